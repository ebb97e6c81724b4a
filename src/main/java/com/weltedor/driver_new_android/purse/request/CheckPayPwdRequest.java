/*
 * Builds a payment-password check for the current user. userType is sent as the text "1" for
 * captains and "2" for every other user type.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class CheckPayPwdRequest extends DriverHostRequest {

    public CheckPayPwdRequest(Context context, String payPassword) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("password", payPassword);
        addParam("userType", (UserInfoData.getUserType() == UserType.CAPTAIN ? "1" : "2"));
    }

    @Override
    public String getUrl() {
        return "tBankPlat/checkPayPwd";
    }
}
