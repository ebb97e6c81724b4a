/*
 * Reads an order's agreement from tOrder/getOrderAgreement. It sends the signed-in driver's id
 * from UserInfoData together with the caller's orderId.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetOrderAgreementRequest extends DriverHostRequest {

    public GetOrderAgreementRequest(Context context, String orderId) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tOrder/getOrderAgreement";
    }
}
