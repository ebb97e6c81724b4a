/*
 * Builds a request to the gaoDeng/getPic path, sending the order id under platformId and the
 * request number under thirdOrderId.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GaoDengReWriteOffRequest extends ShopHostRequest {
    public GaoDengReWriteOffRequest(Context context, int orderId, String requestNo) {
        super(context);
        addParam("platformId", orderId);
        addParam("thirdOrderId", requestNo);
    }

    @Override
    public String getUrl() {
        return "gaoDeng/getPic";
    }
}
