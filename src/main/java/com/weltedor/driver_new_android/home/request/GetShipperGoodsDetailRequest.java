/*
 * Requests one shipper goods entry by its id from getShipperGoodsById. The caller's fleet flag is
 * forwarded under the key orderIsFleet.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 获取货源的详情
 */
public class GetShipperGoodsDetailRequest extends DriverHostRequest {
    public GetShipperGoodsDetailRequest(Context context, String shipperGoodsId, String orderIsfleet) {
        super(context);

        addParam("shipperGoodsId", shipperGoodsId);
        addParam("orderIsFleet",orderIsfleet);
    }

    @Override
    public String getUrl() {
        return "tShipperGoods/getShipperGoodsById";
    }
}
