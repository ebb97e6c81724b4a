/*
 * Builds a driver oil-amount application with the current user's id, the amount and the payment
 * password. The last argument is sent under the platformId key.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 已废弃
 */
@Deprecated
public class DriverOilAmountApplyRequest extends DriverHostRequest {

    public DriverOilAmountApplyRequest(Context context,
                                       String amount, String payPwd, String orderNo) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("amount", amount);
        addParam("password", payPwd);
        addParam("platformId", orderNo);
    }

    @Override
    public String getUrl() {
        return "tBank/driverOilAmountApply";
    }
}
