/*
 * Fetches party-member information for the driver whose id is read from stored user data when the
 * request is built.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @desc 获取党员信息
 */
public class GetPartyMemberInfoRequest extends DriverHostRequest {

    public GetPartyMemberInfoRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "driver/getPartyMemberInfo";
    }
}
