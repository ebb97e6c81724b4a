/*
 * Builds a request to the power/getStationRealAmount path that sends a station id and an amount,
 * with the amount under the llyAmount key.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class ChargeStationCalculateRealAmountRequest extends ShopHostRequest {
    public ChargeStationCalculateRealAmountRequest(Context context, String stationId, String amount) {
        super(context);
        addParam("stationId", stationId);
        addParam("llyAmount", amount);
    }

    @Override
    public String getUrl() {
        return "power/getStationRealAmount";
    }
}
