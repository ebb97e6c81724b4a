/*
 * Calls tOrder/getOverTon and adds no parameters itself. The constructor only passes the context
 * to DriverHostRequest.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetOverTonRequest extends DriverHostRequest {

    public GetOverTonRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "tOrder/getOverTon";
    }
}
