/*
 * Looks up one shipper goods record by its code, sent as shipperGoodsCode to
 * tShipperGoods/getShipperGoodsByCode.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Describe 根据货源编码获取货源信息
 */
public class GetShipperGoodsByCodeRequest extends DriverHostRequest {

    public GetShipperGoodsByCodeRequest(Context context, String shipperGoodsCode) {
        super(context);
        addParam("shipperGoodsCode", shipperGoodsCode);
    }

    @Override
    public String getUrl() {
        return "tShipperGoods/getShipperGoodsByCode";
    }
}
