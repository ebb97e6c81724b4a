/*
 * Builds a shop-host request to zhaoYou/getDriving that carries a start point and an end point.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetDrivingRequest extends ShopHostRequest {
    public GetDrivingRequest(Context context, LatLng start,LatLng end) {
        super(context);
        // Longitude is written before latitude, so latitude 39.9 with longitude 116.4 goes out as
        // "116.4,39.9". toLonLat below uses the same order.
        addParam("formLonLat", start.longitude + "," + start.latitude);
        addParam("toLonLat", end.longitude + "," + end.latitude);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getDriving";
    }
}
