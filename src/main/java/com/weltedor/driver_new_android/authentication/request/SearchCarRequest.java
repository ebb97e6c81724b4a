/*
 * Searches for a car by plate number for the binding flow.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SearchCarRequest extends DriverHostRequest {

    public SearchCarRequest(Context context, String carPlateNumber) {
        super(context);
        addParam("carPlateNumber", carPlateNumber);
    }

    @Override
    public String getUrl() {
        return "tDriverBindCar/getCar";
    }

}
