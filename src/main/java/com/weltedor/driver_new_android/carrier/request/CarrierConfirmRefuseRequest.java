/*
 * Posts the carrier's accept-or-refuse decision on one goods record, with type choosing the
 * decision and an optional price.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;
import android.text.TextUtils;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @description: 承运人确认或拒绝货源
 */
public class CarrierConfirmRefuseRequest extends DriverHostRequest {

    public final int LIMIT = 10;

    public CarrierConfirmRefuseRequest(Context context, int type, String actualCarrierGoodsId,String price) {
        super(context);
        addParam("actualCarrierGoodsId", actualCarrierGoodsId);
        addParam("type", type);
        // TextUtils.isEmpty is true for null and for "", so either leaves "price" unset; any other
        // text, spaces included, is sent.
        if(!TextUtils.isEmpty(price)){
            addParam("price", price);
        }
    }

    @Override
    public String getUrl() {
        return "tActualCarrierGoods/updateCarrierGoodsAuditState";
    }
}
