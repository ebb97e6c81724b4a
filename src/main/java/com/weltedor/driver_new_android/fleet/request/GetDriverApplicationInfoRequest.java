/*
 * Builds the deprecated request for the details of a service message about a driver application.
 * It sends the message, driver and fleet ids unchanged to one fixed endpoint.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 服务消息查看详情
 *
 */
@Deprecated
public class GetDriverApplicationInfoRequest extends DriverHostRequest {

    public GetDriverApplicationInfoRequest(Context context, String serviceMessageId, String driverId, String fleetId){
        super(context);
        addParam("serviceMessageId", serviceMessageId);
        addParam("driverId", driverId);
        addParam("fleetId", fleetId);
    }

    @Override
    public String getUrl() {
        return "tFleetDriver/messageForDriver";
    }

}
