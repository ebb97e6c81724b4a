/*
 * Sends a state change for one actual-carrier goods record; the caller's type is passed through
 * unchecked as the new state code.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @description: 更新货源状态
 */
public class CarrierPullOffRequest extends DriverHostRequest {

    public final int LIMIT = 10;

    public CarrierPullOffRequest(Context context, int type, String actualCarrierGoodsId) {
        super(context);
        addParam("actualCarrierGoodsId", actualCarrierGoodsId);
        addParam("type", type);
    }

    @Override
    public String getUrl() {
        return "tActualCarrierGoods/updateCarrierGoodsState";
    }
}
