/*
 * Builds a request to tOrder/getDriverRandom on the DriverHostRequest host, sending the stored
 * user id under the name driverId as its only parameter.
 */
package com.weltedor.driver_new_android.other.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetDriverDeliveryCodeRequest extends DriverHostRequest {

    public GetDriverDeliveryCodeRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tOrder/getDriverRandom";
    }
}
