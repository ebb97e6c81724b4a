/*
 * Fetches all personal data for the current user, sending the stored user id and user type read
 * through the given context.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @desc 获取基础信息请求类
 */
public final class GetUserInfoRequest extends DriverHostRequest {

    public GetUserInfoRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId(context));
        // The type is sent as stored, so every role hits this same endpoint.
        addParam("userType", UserInfoData.getUserType(context));
    }

    @Override
    public String getUrl() {
        return "driver/getAllPersonalData";
    }
}
