/*
 * Builds a request to the zhaoYou/queryStopCharge path, sending only the uniqueStr passed in.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class StopChargeRequest extends ShopHostRequest {
    public StopChargeRequest(Context context,String uniqueStr) {
        super(context);
        addParam("uniqueStr", uniqueStr);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/queryStopCharge";
    }

}
