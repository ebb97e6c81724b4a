/*
 * Updates an order's car and goods pictures; orderId is set in the constructor. shipperUrl and
 * driverUrl are added only when their setter is called, so either can be sent alone.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 用于更新订单的车货图片
 */
@Deprecated
public class UpdateOrderCarGoodsPicRequest extends DriverHostRequest {

    public UpdateOrderCarGoodsPicRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
    }

    public void setShipperUrl(String shipperUrl) {
        addParam("shipperUrl", shipperUrl);
    }

    public void setDriverUrl(String driverUrl) {
        addParam("driverUrl", driverUrl);
    }

    @Override
    public String getUrl() {
        return "tOrder/updateOrderCarGoodsPic";
    }
}
