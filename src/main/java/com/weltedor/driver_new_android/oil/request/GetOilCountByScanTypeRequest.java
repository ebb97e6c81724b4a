/*
 * Builds a request to zhaoYou/getOilCountByScanType for one oil or gas id, sending the platform
 * argument as amountOrCount.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetOilCountByScanTypeRequest extends ShopHostRequest {
    public GetOilCountByScanTypeRequest(Context context, String oilGasId,int keepAccounts, String platform) {
        super(context);
        addParam("oilGasId", oilGasId);
        // scanType is fixed at 2 for every instance.
        addParam("scanType", 2);
        addParam("keepAccounts", keepAccounts);
        addParam("amountOrCount", platform);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getOilCountByScanType";
    }
}
