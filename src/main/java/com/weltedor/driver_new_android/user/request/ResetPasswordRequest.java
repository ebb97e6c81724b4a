/*
 * Sets a new password during forgotten-password recovery. Callers chain setPhone, setCode and
 * setPassword to fill in the phone, the verification code and the new password before sending.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @desc 忘记密码时 修改密码
 */
public final class ResetPasswordRequest extends DriverHostRequest {

    /**
     * Adds no parameters; all three values come from the chained setters.
     */
    public ResetPasswordRequest(Context context) {
        super(context);
    }

    public ResetPasswordRequest setPhone(String phone) {
        addParam("phone", phone);
        return this;
    }

    public ResetPasswordRequest setCode(String code) {
        addParam("code", code);
        return this;
    }

    public ResetPasswordRequest setPassword(String password) {
        addParam("password", password);
        return this;
    }

    @Override
    public String getUrl() {
        return "driver/findPassword";
    }
}
