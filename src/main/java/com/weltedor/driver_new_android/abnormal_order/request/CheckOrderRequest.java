/*
 * Request to re-check an order; unlike the other order requests here it sends the key orderId
 * rather than orderNum.
 */
package com.weltedor.driver_new_android.abnormal_order.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 重新检查订单
 */
public class CheckOrderRequest extends DriverHostRequest {
    public CheckOrderRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tOrder/checkOrder";
    }
}
