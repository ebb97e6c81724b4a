/*
 * Searches drivers or carriers by the userInfo text, passing roleType through unchanged.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetDriverAndCarrierRequest extends DriverHostRequest {

    public GetDriverAndCarrierRequest(Context context, String userInfo, int roleType) {
        super(context);
        addParam("userInfo", userInfo);
        addParam("roleType", roleType);
    }

    @Override
    public String getUrl() {
        return "driver/getDriverAndCarrier";
    }

}
