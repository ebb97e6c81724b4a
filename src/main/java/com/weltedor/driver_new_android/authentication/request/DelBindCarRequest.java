/*
 * Asks the server to delete a driver–car binding, sending the caller's id and delId exactly as
 * given.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DelBindCarRequest extends DriverHostRequest {

    public DelBindCarRequest(Context context, String id, String delId) {
        super(context);
        addParam("id", id);
        addParam("delId", delId);
    }

    @Override
    public String getUrl() {
        return "tDriverBindCar/delBindCar";
    }
    
}
