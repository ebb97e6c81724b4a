/*
 * Builds a request that sends only the current user's id as driverId; the withdrawal verification
 * dialog's sendCode uses it to request a code.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 已废弃
 */
@Deprecated
public class DriverBindCardCopyRequest extends DriverHostRequest {

    public DriverBindCardCopyRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tBankPlat/driverBindCardCopy";
    }
}
