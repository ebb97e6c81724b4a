/*
 * Fetches the current user's bound cards. Captains send userType as the text "1" and every other
 * type sends "2", the same mapping as the payment-password check.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class GetBindCardListRequest extends DriverHostRequest {

    public GetBindCardListRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());

        addParam("userType", (UserInfoData.getUserType() == UserType.CAPTAIN ? "1" : "2"));
    }

    @Override
    public String getUrl() {
        return "tBankPlat/getBindCardList";
    }
}
