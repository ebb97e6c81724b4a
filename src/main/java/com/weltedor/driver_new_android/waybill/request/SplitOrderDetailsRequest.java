/*
 * Loads split details for one order from tOrder/splitOrderDetails. It sends only the orderId and,
 * unlike OrderDetailsRequest, no driverId.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SplitOrderDetailsRequest extends DriverHostRequest {


    public SplitOrderDetailsRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tOrder/splitOrderDetails";
    }
}
