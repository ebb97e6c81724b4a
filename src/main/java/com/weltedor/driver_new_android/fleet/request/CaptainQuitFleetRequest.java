/*
 * Builds the request a captain uses to answer a driver's application to quit a fleet. It names the
 * service message, the driver and the fleet, and passes an int type.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 处理司机退出车队申请
 */
public class CaptainQuitFleetRequest extends DriverHostRequest {

    public CaptainQuitFleetRequest(Context context, String serviceMessageId, String driverId, String fleetId, int type){
        super(context);
        addParam("serviceMessageId", serviceMessageId);
        addParam("driverId", driverId);
        addParam("fleetId", fleetId);
        // The type is added as an int without any range check, unlike the string type values built
        // in the join and quit requests.
        addParam("type", type);
    }

    @Override
    public String getUrl() {
        return "tFleetDriver/agreeQuitFleet";
    }

}
