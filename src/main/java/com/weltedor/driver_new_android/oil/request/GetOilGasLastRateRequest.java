/*
 * Builds a shop-host request to zhaoYou/getOilGasLastRate with no parameters of its own; the class
 * is marked deprecated.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

@Deprecated
public class GetOilGasLastRateRequest extends ShopHostRequest {
    public GetOilGasLastRateRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getOilGasLastRate";
    }
}
