/*
 * Loads an order's details from tOrder/theViewOrderDetails for the signed-in driver. It sends
 * driverId from UserInfoData and the caller's orderId; there are no setters.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class OrderDetailsRequest extends DriverHostRequest {


    public OrderDetailsRequest(Context context, String orderId) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tOrder/theViewOrderDetails";
    }
}
