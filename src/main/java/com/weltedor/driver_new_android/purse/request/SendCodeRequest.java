/*
 * Requests a verification code from tBankPlat/sendCode for recovering either the network password
 * or the payment password, identified only by phone.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Description 找回交易密码 、忘记网络密码 -> 获取验证码
 */
public class SendCodeRequest extends DriverHostRequest {

    public SendCodeRequest(Context context, String phone, int findPaymentOrPassword) {
        super(context);
        addParam("phone", phone);
        // 0找回网络密码  1找回交易密码
        addParam("type", findPaymentOrPassword > 0 ? 2 : 1);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/sendCode";
    }
}
