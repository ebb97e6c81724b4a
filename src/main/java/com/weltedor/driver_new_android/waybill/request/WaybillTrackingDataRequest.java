/*
 * Fetches the recorded location list for one order from tOrderRealtimeLocation/getlist, sending
 * only its orderId.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class WaybillTrackingDataRequest extends DriverHostRequest {

    public WaybillTrackingDataRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tOrderRealtimeLocation/getlist";
    }
}
