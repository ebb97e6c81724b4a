/*
 * Asks the server to remove the car with the given carId from the driver's cars; carId is the only
 * parameter.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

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
