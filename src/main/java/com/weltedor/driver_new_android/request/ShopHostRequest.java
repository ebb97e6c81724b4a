/*
 * Base for requests to the shopping service. Subclasses inherit its host and send unencrypted, and
 * unlike DriverHostRequest this class adds no ticket header.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

import com.weltedor.tools.util.net.request.BaseRequest;

public abstract class ShopHostRequest extends BaseRequest {
    private static final int LOCAL_HOST_STATUS = 0;

    public ShopHostRequest(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        return "https://shopping.app.example:8183/fr-shopping/";
    }

    @Override
    public boolean isNeedToEncrypt() {
        return false;
    }
}
