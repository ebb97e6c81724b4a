/*
 * Sends only the signed-in user's id as driverId to tOrderEvaluate/getDriverTime. The class has no
 * setters, so no other parameter can be added.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class EvaluateDriverTimeRequest extends DriverHostRequest {

    public EvaluateDriverTimeRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tOrderEvaluate/getDriverTime";
    }
}
