/*
 * Builds a shop-host request to zhaoYou/details for one station, sending its id with the caller's
 * latitude and longitude.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetStationDetailsRequest extends ShopHostRequest {
    public GetStationDetailsRequest(Context context, String id, double latitude, double longitude) {
        super(context);
        addParam("stationId", id);
        // Coordinates go as separate lat and lng numbers here, not as one combined string.
        addParam("lat", latitude);
        addParam("lng", longitude);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/details";
    }
}
