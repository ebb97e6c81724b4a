/*
 * Builds the request that fetches information for one fleet, sending the given id under the key
 * FleetId.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 获取车队信息
 */
public class GetFleetInfoRequest extends DriverHostRequest {

    public GetFleetInfoRequest(Context context, String fleetId){
        super(context);
        addParam("FleetId", fleetId);
    }

    @Override
    public String getUrl() {
        return "tFleet/selectFleetId";
    }

}
