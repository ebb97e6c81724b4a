/*
 * Builds the request that removes a driver from a fleet. It sends both ids and a type based on the
 * stored user type.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

/**
 * 退出车队请求
 *
 */
public class QuitFleetRequest extends DriverHostRequest {

    public QuitFleetRequest(Context context, String driverId, String fleetId){
        super(context);
        // Type "1" is sent when the stored user is a captain and "2" otherwise, so one endpoint
        // handles both cases.
        if(UserInfoData.getUserType()==UserType.CAPTAIN){
            addParam("type", "1");
        }else{
            addParam("type", "2");
        }
        addParam("driverId", driverId);
        addParam("fleetId", fleetId);
    }

    @Override
    public String getUrl() {
        return "tFleetDriver/quitFleet";
    }

}
