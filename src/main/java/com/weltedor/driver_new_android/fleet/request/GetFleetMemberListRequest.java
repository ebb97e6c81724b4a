/*
 * Builds the request that lists the members of one fleet. It sends only the given fleet id to the
 * fixed selectDriver endpoint.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 获取车队成员列表
 *
 */
public class GetFleetMemberListRequest extends DriverHostRequest {

    public GetFleetMemberListRequest(Context context, String fleetId){
        super(context);
        addParam("fleetId", fleetId);
    }

    @Override
    public String getUrl() {
        return "tFleetDriver/selectDriver";
    }

}
