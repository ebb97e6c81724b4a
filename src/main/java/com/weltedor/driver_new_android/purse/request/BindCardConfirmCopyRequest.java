/*
 * Builds a card-binding confirmation request that sends the current user's id as driverId,
 * together with the given order id and SMS code, to a fixed endpoint.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 已废弃
 */
@Deprecated
public class BindCardConfirmCopyRequest extends DriverHostRequest {

    public BindCardConfirmCopyRequest(Context context, String orderId, String smsCode) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderId", orderId);
        addParam("smsCode", smsCode);
    }

    @Override
    public String getUrl() {
        return "tOrder/bindCardConfirmCopy";
    }
}
