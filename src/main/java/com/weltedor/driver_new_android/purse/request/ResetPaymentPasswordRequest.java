/*
 * Resets the payment password through tBank/updatePassword. The constructor fills userId and
 * userType, and the caller then adds name, ID number, phone, code and the new password through
 * separate void setters before sending.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class ResetPaymentPasswordRequest extends DriverHostRequest {

    public ResetPaymentPasswordRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        // The string "1" is sent for captains and "2" for every other user type.
        if(UserInfoData.getUserType() == UserType.CAPTAIN) {
            addParam("userType", "1");
        } else {
            addParam("userType", "2");
        }
    }

    /**
     * The setters return void, so each one is called as its own statement instead of being
     * chained.
     */
    public void setUserName(String userName) {
        addParam("userName", userName);
    }

    public void setIdNumber(String idNumber) {
        addParam("idNumber", idNumber);
    }

    public void setPhone(String phone) {
        addParam("phone", phone);
    }

    public void setCode(String code) {
        addParam("code", code);
    }

    public void setPassword(String password) {
        addParam("password", password);
    }

    @Override
    public String getUrl() {
        return "tBank/updatePassword";
    }
}
