/*
 * Unbinds one car from the logged-in user, sending the car id, the user id and the caller's data
 * string as "str".
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @description: 解绑车辆
 */
public class UnbindActualCarrierCarRequest extends DriverHostRequest {

    public UnbindActualCarrierCarRequest(Context context,String carId,String data) {
        super(context);
        addParam("carId", carId);
        // This request sends the user id as "userId", while the bind request sends the same id as
        // "carrierId".
        addParam("userId", UserInfoData.getUserId());
        addParam("str", data);
    }

    @Override
    public String getUrl() {
        return "tActualCarrier/unbindActualCarrier";
    }
}
