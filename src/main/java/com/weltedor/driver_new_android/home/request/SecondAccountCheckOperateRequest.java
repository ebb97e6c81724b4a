/*
 * Bank-host request to secondAccount/chekOperate that sends the logged-in user's ID as userId and
 * a fixed userType of 1.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.BankHostRequest;

@Deprecated
public class SecondAccountCheckOperateRequest extends BankHostRequest {
    public SecondAccountCheckOperateRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("userType", 1);
    }

    @Override
    public String getUrl() {
        return "secondAccount/chekOperate";
    }
}
