/*
 * Sends a single orderId to tOrder/cancelWaitAgreementOrder. The constructor adds no other
 * parameter, and the class has no setters.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CancelOrderRequest extends DriverHostRequest {

    public CancelOrderRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tOrder/cancelWaitAgreementOrder";
    }
}
