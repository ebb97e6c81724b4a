/*
 * Asks the hotmap service's Hotimg/isPublishWindow endpoint whether to publish a window. It always
 * sends sort and phone as the string "1", and it inherits the environment-based host and disabled
 * encryption.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public class IsPublishWindowRequest extends HotMapHostRequest {
    public IsPublishWindowRequest(Context context) {
        super(context);
        addParam("sort", "1");
        addParam("phone", "1");
    }

    @Override
    public String getUrl() {
        return "Hotimg/isPublishWindow";
    }
    // 不需要Token校验
    @Override
    protected boolean isCheckToken() {
        return false;
    }
}
