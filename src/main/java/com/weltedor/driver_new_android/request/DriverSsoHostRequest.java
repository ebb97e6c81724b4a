/*
 * Base for requests to the single sign-on server. It sets that host, turns encryption off and,
 * unlike DriverHostRequest, adds no ticket header.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

import com.weltedor.tools.util.net.request.BaseRequest;

public abstract class DriverSsoHostRequest extends BaseRequest {
    public DriverSsoHostRequest(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        return "https://cas.app.example:8090/ssoServer/login/";
    }

    @Override
    public boolean isNeedToEncrypt() {
        return false;
    }
}
