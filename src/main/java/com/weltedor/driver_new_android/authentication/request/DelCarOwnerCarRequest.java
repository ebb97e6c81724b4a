/*
 * Deletes a car from the logged-in car owner's list. isCarrier is fixed at 0 and carOwnerId is
 * always the current user, so only carId varies between calls.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DelCarOwnerCarRequest extends DriverHostRequest {

    public DelCarOwnerCarRequest(Context context, String carId) {
        super(context);
        addParam("isCarrier", 0);
        addParam("carId", carId);
        addParam("carOwnerId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "driver/delCarOwnerCar";
    }

}
