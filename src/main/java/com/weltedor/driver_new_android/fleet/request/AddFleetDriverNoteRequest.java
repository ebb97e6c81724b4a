/*
 * Builds the request that attaches a note to one fleet member. The constructor stores the member
 * id and the note text as parameters, and getUrl gives the fixed endpoint path.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 添加车队成员备注
 */
public class AddFleetDriverNoteRequest extends DriverHostRequest {

    public AddFleetDriverNoteRequest(Context context, String fleetDriverId, String note){
        super(context);
        addParam("fleetDriverId", fleetDriverId);
        addParam("note", note);
    }

    @Override
    public String getUrl() {
        return "tFleetDriver/addFleetDriverNote";
    }

}
