/*
 * Builds a driver-host request to the tBank/driverPayPlatformFeeOil path carrying the stored user
 * id as driverId, the given order ids and an SMS code.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DriverPayPlatformFeeOilRequest extends DriverHostRequest {
    public DriverPayPlatformFeeOilRequest(Context context, String orderIds, String smsCode) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderIds", orderIds);
        addParam("smsCode", smsCode);
    }


    @Override
    public String getUrl() {
        return "tBank/driverPayPlatformFeeOil";
    }

    /**
     * Returns zero retries for this payment call, replacing the base class's count.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
