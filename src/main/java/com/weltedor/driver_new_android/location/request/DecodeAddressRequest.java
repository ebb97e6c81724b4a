/*
 * Describes the reverse-geocoding call to the driver host, sending lat and lon as parameters to
 * the relative path gps/decodeAddressTianDiTu.
 */
package com.weltedor.driver_new_android.location.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DecodeAddressRequest extends DriverHostRequest {


    public DecodeAddressRequest(Context context, double latitude, double longitude) {
        super(context);
        addParam("lat", latitude);
        addParam("lon", longitude);
    }

    @Override
    public String getUrl() {
        return "gps/decodeAddressTianDiTu";
    }
}
