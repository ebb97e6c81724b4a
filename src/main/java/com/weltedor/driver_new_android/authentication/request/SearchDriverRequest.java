/*
 * Searches for a driver by name or phone number. roleType is always sent as 1.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SearchDriverRequest extends DriverHostRequest {

    public SearchDriverRequest(Context context, String nameOrPhone) {
        super(context);
        addParam("nameOrPhone", nameOrPhone);
        addParam("roleType", 1);
    }

    @Override
    public String getUrl() {
        return "tDriverBindCar/getDriver";
    }
    
}
