/*
 * Sets the driver-side payment password through tBank/setDriverPaymentPwd, sending userId, a type
 * derived from the stored user type, and the password value.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class SetPaymentPasswordRequest extends DriverHostRequest {

    /**
     * 设置交易密码
     */
    public SetPaymentPasswordRequest(Context context, String paymentPwd) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        // Captains send "2" and everyone else sends "1".
        if(UserInfoData.getUserType() == UserType.CAPTAIN) {
            addParam("type", "2");
        } else {
            addParam("type", "1");
        }
        addParam("paymentPwd", paymentPwd);
    }

    @Override
    public String getUrl() {
        return "tBank/setDriverPaymentPwd";
    }

}
