/*
 * Builds a request to gasNotify/getOrderOliPay that sends a single id parameter as given.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetOrderOliPayRequest extends ShopHostRequest {
    public GetOrderOliPayRequest(Context context, String id) {
        super(context);
        addParam("id", id);
    }

    @Override
    public String getUrl() {
        return "gasNotify/getOrderOliPay";
    }
}
