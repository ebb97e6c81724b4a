/*
 * Requests a verification code for one of four flows chosen by mode: login, registration, password
 * reset or phone change. The mode picks the endpoint in getUrl and, through isCheckToken, decides
 * whether the stored token is sent as a ticket header, which happens only for phone change.
 * setPhone adds the target number.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc 获取验证码
 */
public final class GetCodeRequest extends DriverHostRequest {

    /**
     * 登陆时
     */
    public static final int LOGIN_CODE = 0;
    /**
     * 注册时
     */
    public static final int REGISTER_CODE = 1;
    /**
     * 忘记密码时
     */
    public static final int RESET_PASSWORD_CODE = 2;
    /**
     * 修改手机号时
     */
    public static final int MODIFY_PHONE_CODE = 3;


    @IntDef({
            LOGIN_CODE,
            REGISTER_CODE,
            RESET_PASSWORD_CODE,
            MODIFY_PHONE_CODE
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck {
    }

    private final int MODE;

    public GetCodeRequest(Context context, int mode) {
        super(context);
        MODE = mode;
        // DriverHostRequest asked isCheckToken() before MODE was set, so the ticket is added here.
        if (isCheckToken()) addHeader("ticket", UserInfoData.getToken(context));
    }

    @Override
    public String getUrl() {
        // Modes 0 to 2 map to their own endpoints; 3 and any unlisted value, such as 7, fall into
        // default and get the phone-change endpoint.
        switch (MODE) {
            case GetCodeRequest.LOGIN_CODE:
                return "driverProving/getAddCode";
            case GetCodeRequest.REGISTER_CODE:
                return "driverProving/getRegisterCode";
            case GetCodeRequest.RESET_PASSWORD_CODE:
                return "driverProving/findPasswordCode";
            default:
            case GetCodeRequest.MODIFY_PHONE_CODE:
                return "driverProving/getUpdateNewPhoneCode";
        }
    }

    /**
     * 判断接口是否需要传递 token
     */
    @Override
    protected boolean isCheckToken() {
        // True only for MODIFY_PHONE_CODE, so mode 3 adds the ticket header in the constructor and
        // modes 0 to 2 do not.
        return MODE == MODIFY_PHONE_CODE;
    }

    public GetCodeRequest setPhone(String phone) {
        addParam("phone", phone);
        return this;
    }
}
