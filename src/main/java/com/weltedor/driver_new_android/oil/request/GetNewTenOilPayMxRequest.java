/*
 * Builds a request to zhaoYou/getNewTenOilPayMx that adds no parameters of its own beyond what the
 * base request sets.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetNewTenOilPayMxRequest extends ShopHostRequest {
    public GetNewTenOilPayMxRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getNewTenOilPayMx";
    }
}
