/*
 * Serves two binding flows with one request type. Whichever set-up method is called first fixes
 * mType and the parameters, and getUrl picks the endpoint from mType.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class BindCarRequest extends DriverHostRequest {

    private int mType = -1;

    public BindCarRequest(Context context) {
        super(context);
    }

    public void driverRequestBindCar(String CarId) {
        // Once a flow is chosen, later set-up calls are ignored, so the parameters of the two
        // flows are never mixed.
        if (mType != -1) {
            return;
        }
        mType = 1;
        addParam("driverId", UserInfoData.getUserId());
        addParam("carId", CarId);
    }

    public void carOwnerRequestBindCar(String carId, String driverId) {
        if (mType != -1) {
            return;
        }
        mType = 0;
        addParam("useId", UserInfoData.getUserId());
        addParam("carId", carId);
        addParam("driverId", driverId);
    }

    @Override
    public String getUrl() {
        // mType 1 selects bindCar. mType 0, and also -1 when no set-up method ran, selects
        // useBindCar.
        return mType > 0 ? "tDriverBindCar/bindCar" : "tDriverBindCar/useBindCar";
    }

}
