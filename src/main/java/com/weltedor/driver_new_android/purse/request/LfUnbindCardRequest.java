/*
 * Asks tBankPlat/delBindCard to remove the user's bound card, sending userId and, only when one is
 * given, a verification code.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

public class LfUnbindCardRequest extends DriverHostRequest {

    public LfUnbindCardRequest(Context context, String code) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        // When DataUtils.isNullString reports the code as empty, the code key is left out and the
        // body carries only userId.
        if(!DataUtils.isNullString(code))
            addParam("code", code);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/delBindCard";
    }
}
