/*
 * Builds a driver's reply to a fleet invitation. The type given to the constructor is not sent as
 * a parameter; getUrl uses it to choose between two endpoints.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 司机同意或拒绝车队成员处理
 *
 */
public class DriverJoinFleetRequest extends DriverHostRequest {
    private final int TYPE;

    public DriverJoinFleetRequest(Context context, String serviceMessageId, String driverId, String fleetId, int type) {
        super(context);
        this.TYPE = type;
        addParam("serviceMessageId", serviceMessageId);
        addParam("driverId", driverId);
        addParam("fleetId", fleetId);
    }

    @Override
    public String getUrl() {
        // Only 1 selects agreeJoinFleet; any other value, such as 0 or 2, selects refuseJoinFleet.
        if(TYPE==1){
            return "tFleetDriver/agreeJoinFleet";
        }else{
            return "tFleetDriver/refuseJoinFleet";
        }
    }
}
