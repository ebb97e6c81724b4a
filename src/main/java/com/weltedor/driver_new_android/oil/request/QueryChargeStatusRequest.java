/*
 * Builds a request to zhaoYou/queryChargeStatus that identifies the charge only by the uniqueStr
 * passed in.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class QueryChargeStatusRequest extends ShopHostRequest {
    public QueryChargeStatusRequest(Context context,String uniqueStr) {
        super(context);
        addParam("uniqueStr", uniqueStr);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/queryChargeStatus";
    }

}
