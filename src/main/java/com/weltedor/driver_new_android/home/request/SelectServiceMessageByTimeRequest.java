/*
 * Driver-host request to tServiceMessage/selectServiceMessageByTime for the logged-in user with
 * userType 1. The start and end times are passed through as given, with no check of their format
 * or order here.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SelectServiceMessageByTimeRequest extends DriverHostRequest {

    public SelectServiceMessageByTimeRequest(Context context,String startTime,String endTime) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("userType", 1);
        addParam("startTime", startTime);
        addParam("endTime", endTime);
    }
    @Override
    public String getUrl() {
        return "tServiceMessage/selectServiceMessageByTime";
    }
}
