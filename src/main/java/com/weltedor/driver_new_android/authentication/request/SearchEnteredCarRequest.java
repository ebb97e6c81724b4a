/*
 * Request that looks up an entered car by plate number, use and VIN on the getHandleCar path.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SearchEnteredCarRequest extends DriverHostRequest {

    public SearchEnteredCarRequest(Context context) {
        super(context);
    }

    /**
     * Adds all three parameters and returns the request, so it can be chained right after the
     * constructor.
     */
    public SearchEnteredCarRequest setParams(String carPlateNum, String carUse, String vin) {
        addParam("carPlateNum", carPlateNum);
        addParam("carUse", carUse);
        addParam("vin", vin);
        return this;
    }

    @Override
    public String getUrl() {
        return "driver/getHandleCar";
    }
}
