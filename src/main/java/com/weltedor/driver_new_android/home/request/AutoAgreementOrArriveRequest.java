/*
 * Builds the driver auto accept-or-arrive request from the stored driver id and current position,
 * and overrides the retry count to 0.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Description: 司机自动接（到）单
 */
public class AutoAgreementOrArriveRequest extends DriverHostRequest {

    public AutoAgreementOrArriveRequest(Context context, double latitude, double longitude) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        // Longitude goes first, so latitude 31.2 and longitude 121.5 give "121.5,31.2".
        addParam("lonLat", longitude + "," + latitude);
    }

    @Override
    public int retryCount() {
        return 0;
    }

    @Override
    public String getUrl() {
        return "tOrder/autoAgreementOrArrive";
    }
}
