/*
 * Builds a request to sChargingStation/wxDetails for one station's details, sending its id
 * together with a latitude and longitude under the lat and lng keys.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class ChargeStationDetailsRequest extends ShopHostRequest {
    public ChargeStationDetailsRequest(Context context, String stationId, double latitude, double longitude) {
        super(context);
        addParam("stationId", stationId);
        addParam("lat", latitude);
        addParam("lng", longitude);
    }

    @Override
    public String getUrl() {
        return "sChargingStation/wxDetails";
    }

}
