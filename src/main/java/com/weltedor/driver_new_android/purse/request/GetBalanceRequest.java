/*
 * Queries the current user's balance. The stored user type is sent unchanged except that 3 becomes
 * 1; e.g. type 2 sends 2, and type 3 sends 1.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetBalanceRequest extends DriverHostRequest {

    public GetBalanceRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        int userType = UserInfoData.getUserType();
        addParam("userType", (userType == 3 ? 1 : userType));
    }

    @Override
    public String getUrl() {
        return "tBank/userBalQuery";
    }

}
