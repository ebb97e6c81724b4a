/*
 * Requests the state from the lfOpenState endpoint for the current user, sending only the user id
 * as driverId.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class LfOpenStateRequest extends DriverHostRequest {

    public LfOpenStateRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tBankPlat/lfOpenState";
    }
}
