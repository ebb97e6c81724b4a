/*
 * Fetches use-car details for a single carId; carId is the only parameter.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetUseCarByCarIdRequest extends DriverHostRequest {

    public GetUseCarByCarIdRequest(Context context, String carId) {
        super(context);
        addParam("carId", carId);
    }

    @Override
    public String getUrl() {
        return "driver/getUseCarByCarId";
    }
    
}
