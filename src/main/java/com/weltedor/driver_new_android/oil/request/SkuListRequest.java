/*
 * Builds a shop-host request to zhaoYou/skuList. The constructor sends nothing, and a station id
 * is attached only if setStationId is called.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class SkuListRequest extends ShopHostRequest {
    public SkuListRequest(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SkuListRequest setStationId(String expr) {
        addParam("stationId",expr);
        return this;
    }

    @Override
    public String getUrl() {
        return "zhaoYou/skuList";
    }
}
