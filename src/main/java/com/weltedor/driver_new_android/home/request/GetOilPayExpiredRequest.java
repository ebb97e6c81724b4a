/*
 * Request for the fuel-payment expiry time, sent to a path relative to the driver host and
 * carrying only the stored driver id.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Description: 加油单过期时间请求
 */
public class GetOilPayExpiredRequest extends DriverHostRequest {

    public GetOilPayExpiredRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tOrder/getOilPayExpired";
    }
}
