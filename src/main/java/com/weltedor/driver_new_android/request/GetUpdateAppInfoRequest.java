/*
 * Asks the driver host for app version info, sending the installed version name with two fixed
 * values. It skips the ticket header, so it needs no stored login.
 */
package com.weltedor.driver_new_android.request;

import android.content.Context;

import com.weltedor.tools.util.AppToolsUtils;

public class GetUpdateAppInfoRequest extends DriverHostRequest {
    public GetUpdateAppInfoRequest(Context context) {
        super(context);
        // phone and sort are always the string "1", whatever the caller does.
        addParam("phone", "1");
        addParam("sort", "1");
        addParam("version", AppToolsUtils.getAppVersionName(context));
    }

    @Override
    public String getUrl() {
        return "tPhoneUpdate/selectVersion";
    }

    @Override
    protected boolean isCheckToken() {
        return false;
    }
}
