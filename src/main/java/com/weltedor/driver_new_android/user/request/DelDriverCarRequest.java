/*
 * Request that deletes one of the driver's certified cars, identified only by the carId passed to
 * the constructor.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @desc 删除司机认证车辆
 */
public class DelDriverCarRequest extends DriverHostRequest {

    public DelDriverCarRequest(Context context, String carId) {
        super(context);
        addParam("carId", carId);
    }

    @Override
    public String getUrl() {
        return "driver/delDriverCar";
    }
}
