/*
 * Requests home-page notice messages, with a fixed type of 1, a fixed messageType of "100", and a
 * userType derived from the stored role.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

/**
 * 获取主页交易提醒等公告红点数据
 */

public class GetNoticeMessageRequest extends DriverHostRequest {
    public GetNoticeMessageRequest(Context context) {
        super(context);
        addParam("type", 1);
        addParam("messageType", "100");
        int userType;
        // Captains are sent as userType 2 and every other role as 1, so a receiver is reported the
        // same way as a driver.
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            userType = 2;
        } else {
            userType = 1;
        }
        addParam("userType", userType);
    }

    @Override
    public String getUrl() {
        return "tServiceMessage/getNoticeMessage";
    }
}
