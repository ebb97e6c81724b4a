/*
 * Builds the driver/addOrderReceiver call that links an order to a proxy driver id on behalf of
 * the signed-in driver.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class AddOrderReceiverRequest extends DriverHostRequest {

    public AddOrderReceiverRequest(Context context, String orderId, String proxyDriverId) {
        super(context);
        // driverId is read from UserInfoData at construction time, not passed in by the caller.
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderId", orderId);
        addParam("proxyDriverId", proxyDriverId);
    }

    @Override
    public String getUrl() {
        return "driver/addOrderReceiver";
    }
}
