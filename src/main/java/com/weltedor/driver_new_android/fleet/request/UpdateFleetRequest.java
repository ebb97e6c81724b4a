/*
 * Builds the request that edits a fleet, sending the fleet id and a new introduction. No other
 * fleet field is sent.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 修改车队
 *
 */
public class UpdateFleetRequest extends DriverHostRequest {

    public UpdateFleetRequest(Context context, String fleetId, String fleetIntroduce) {
        super(context);
        addParam("fleetId", fleetId);
        addParam("fleetIntroduce", fleetIntroduce);
    }

    @Override
    public String getUrl() {
        return "tFleet/updateFleet";
    }

}
