/*
 * Looks up a car by plate number on behalf of the logged-in driver, whose id is read from
 * UserInfoData when the request is built.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetByCarPlateNumberRequest extends DriverHostRequest {

    public GetByCarPlateNumberRequest(Context context, String carPlateNumber) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("carPlateNumber", carPlateNumber);
    }

    @Override
    public String getUrl() {
        return "driver/getByCarPlateNumber";
    }
    
}
