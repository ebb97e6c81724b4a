/*
 * Queries the chekOperate endpoint for the stored user's id, with userType fixed at 1 on every
 * request.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CheckOperateRequest extends DriverHostRequest {
    
    public CheckOperateRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("userType", 1);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/chekOperate";
    }
}
