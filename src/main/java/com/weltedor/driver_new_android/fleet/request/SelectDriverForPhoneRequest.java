/*
 * Builds the request that searches one fleet for members by phone number. It sends the fleet id
 * and the phone text as given.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 搜索成员
 *
 */
public class SelectDriverForPhoneRequest extends DriverHostRequest {

    public SelectDriverForPhoneRequest(Context context, String fleetId, String phone){
        super(context);
        addParam("fleetId", fleetId);
        addParam("phone", phone);
    }

    @Override
    public String getUrl() {
        return "tFleetDriver/selectDriverForPhone";
    }

}
