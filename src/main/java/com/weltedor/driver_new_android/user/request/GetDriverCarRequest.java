/*
 * Fetches the logged-in driver's certified car data, always scoped by the stored user id; setCarId
 * can narrow it to one car.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @desc 获取司机认证车辆信息
 */
public class GetDriverCarRequest extends DriverHostRequest {

    public GetDriverCarRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    /**
     * Chainable; adds carId next to the driverId set in the constructor.
     */
    public GetDriverCarRequest setCarId(String carId) {
        addParam("carId", carId);
        return this;
    }

    @Override
    public String getUrl() {
        return "driver/getDriverCar";
    }
}
