/*
 * Marks all messages of one type as read for the stored user. Captains are sent as userType 2 and
 * everyone else as 1.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class ReadAllMessageRequest extends DriverHostRequest {
    public ReadAllMessageRequest(Context context, int messageType) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        int userType;
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            userType = 2;
        } else {
            userType = 1;

        }
        addParam("userType", userType);
        // messageType is taken from the caller without any check.
        addParam("messageType", messageType);
    }

    @Override
    public String getUrl() {
        return "tServiceMessage/readAll";
    }


}
