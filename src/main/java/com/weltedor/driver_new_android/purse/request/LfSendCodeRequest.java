/*
 * Builds the request that asks the tBankPlat/lfSendCode endpoint to send a verification code for
 * one bank-platform operation. The constructor always puts userId, userType, phone and the
 * operation type into the parameters. The fluent setters add optional platformId, accountType and
 * bindCard values and return the same request, so they can be chained before the request is sent.
 * TypeCheck limits the type argument to the constants listed here.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import androidx.annotation.IntDef;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description 联付通 -> 获取验证码
 */
public class LfSendCodeRequest extends DriverHostRequest {

    //首次绑卡并检查是否已注册
    public static final int TYPE_FIRST_BIND_CARD = 1;
    //解绑并注销
    public static final int TYPE_UNBIND_CARD = 2;
    //绑卡并注册
    public static final int TYPE_BIND_CARD = 3;
    //注销账户
    public static final int TYPE_CANCEL_ACCOUNT = 4;
    //修改手机号
    public static final int TYPE_CHANGE_MOBILE_NUM = 5;
    //信息变更
    public static final int TYPE_CHANGE_INFO = 6;
    //充值
    public static final int TYPE_RECHARGE = 7;
    //提现
    public static final int TYPE_WITHDRAW = 8;
    //收款人压车身份校验验证码类型
    public static final int TYPE_RECEIVER_AUTH = 10;
    /**
     * Source retention means this check exists only for lint at compile time, so nothing stops
     * another int from reaching the server at runtime.
     */
    @IntDef({
        TYPE_FIRST_BIND_CARD,
        TYPE_UNBIND_CARD,
        TYPE_BIND_CARD,
        TYPE_RECEIVER_AUTH,
        TYPE_CANCEL_ACCOUNT,
        TYPE_CHANGE_INFO,
        TYPE_CHANGE_MOBILE_NUM,
        TYPE_RECHARGE,
        TYPE_WITHDRAW
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeCheck {

    }

    public LfSendCodeRequest(Context context, String phone, @TypeCheck int type) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        // Captains are sent as 2 and every other user type as 1; for example, a driver yields
        // userType 1.
        addParam("userType", UserInfoData.getUserType() != UserType.CAPTAIN ? 1 : 2);
        addParam("phone", phone);
        addParam("type", type);
    }

    public LfSendCodeRequest setPlatformId(String platformId) {
        addParam("platformId", platformId);
        return this;
    }

    public LfSendCodeRequest setAccountType(int accountType) {
        addParam("accountType", accountType);
        return this;
    }

    /**
     * This overload writes the same accountType key as the int version, but sends the value as a
     * string.
     */
    public LfSendCodeRequest setAccountType(String accountType) {
        addParam("accountType", accountType);
        return this;
    }

    public LfSendCodeRequest setBindCard(String bindCard) {
        addParam("bindCard", bindCard);
        return this;
    }

    @Override
    public String getUrl() {
        return "tBankPlat/lfSendCode";
    }

}
