/*
 * Sends userId and the new phone number to tBankPlat/updateBankPhone to change the phone number
 * the bank keeps on file. A verification code is attached only when one is present.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

/**
 * @Description 联付通 -> 修改银行预留手机号
 */
public class LfUpdateBankPhoneRequest extends DriverHostRequest {


    public LfUpdateBankPhoneRequest(Context context, String phone, String code) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("phone", phone);
        // An empty code is not sent as a blank value; the key is left out entirely.
        if(!DataUtils.isNullString(code))
            addParam("code", code);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/updateBankPhone";
    }
}
