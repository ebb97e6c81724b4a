/*
 * Fetches the platform dictionary from the driver host with no parameters, using the inherited
 * host and encryption.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public class GetPlatformRequest extends DriverHostRequest {
    public GetPlatformRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "tDic/getPlatform";
    }
}
