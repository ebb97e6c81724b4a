/*
 * Queries tBankPlat/getDriverAccountProgress for one order, sending only its orderId. Unlike most
 * requests here, it adds no driverId.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetDriverAccountProgressRequest extends DriverHostRequest {

    public GetDriverAccountProgressRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/getDriverAccountProgress";
    }
}
