/*
 * Asks for unread message counts for the stored user, sending the user id and a two-valued
 * userType.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class GetUnreadMessageNumRequest extends DriverHostRequest {
    public GetUnreadMessageNumRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        int userType;
        // Only captains map to 2. Drivers, receivers and any other role all map to 1.
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            userType = 2;
        } else {
            userType = 1;
        }
        addParam("userType", userType);
    }

    @Override
    public String getUrl() {
        return "tServiceMessage/noReadCountType";
    }


}
