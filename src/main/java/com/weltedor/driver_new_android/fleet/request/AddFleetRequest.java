/*
 * Builds the request that creates a fleet. It sends the captain id, read from the stored user
 * data, together with the name, introduction and photo passed to the constructor.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 添加车队
 *
 */
public class AddFleetRequest extends DriverHostRequest {

    public AddFleetRequest(Context context, String fleetName, String fleetIntroduce , String fleetPhoto) {
        super(context);
        addParam("captainId", UserInfoData.getUserId());
        addParam("fleetName", fleetName);
        addParam("fleetIntroduce", fleetIntroduce);
        // The notice is always sent as an empty string, because no constructor argument supplies
        // it.
        addParam("fleetNotice", "");
        addParam("fleetPhoto", fleetPhoto);
    }

    @Override
    public String getUrl() {
        return "tFleet/addFleet";
    }

}
