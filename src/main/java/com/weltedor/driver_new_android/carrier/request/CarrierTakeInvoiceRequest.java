/*
 * Applies for an invoice over the given orders for the logged-in carrier, taking orderIds as one
 * caller-built string.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @description: 发票申请
 */
public class CarrierTakeInvoiceRequest extends DriverHostRequest {

    public CarrierTakeInvoiceRequest(Context context, String orderIds) {
        super(context);
        addParam("orderIds", orderIds);
        // The duty number is filled from the stored ID card number, not from a value the caller
        // passes.
        addParam("dutyNumber", UserInfoData.getIdCardNumber());
        addParam("carrierId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tTicketCarrier/applyTicket";
    }
}
