/*
 * Request that binds an already entered car to a driver, sending the user id from UserInfoData
 * together with the given car id to the saveHandleCar path.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class BindEnteredCarRequest extends DriverHostRequest {

    public BindEnteredCarRequest(Context context, String carId) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("carId", carId);
    }

    @Override
    public String getUrl() {
        return "driver/saveHandleCar";
    }
}
