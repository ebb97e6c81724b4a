/*
 * Requests an OSS STS token from the driver host and sends no parameters.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

public class GetOssTokenRequest extends DriverHostRequest {
    public GetOssTokenRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "sts/getToken";
    }

    @Override
    protected boolean isCheckToken() {
        return false;
    }
}
