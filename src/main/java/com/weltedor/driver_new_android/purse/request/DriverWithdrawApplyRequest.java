/*
 * Builds a driver withdrawal application with the user id, amount, payment password and the last
 * argument sent as platformId. The deposit flag stored at construction picks the endpoint. True
 * goes to the deposit withdrawal path; false goes to the ordinary driver withdrawal path.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 已废弃
 */
@Deprecated
public class DriverWithdrawApplyRequest extends DriverHostRequest {
    private final boolean IS_DEPOSIT_WITHDRAW;

    public DriverWithdrawApplyRequest(Context context, String amount, String payPwd,
                                      boolean isDepositWithdraw, String orderNo) {
        super(context);
        IS_DEPOSIT_WITHDRAW = isDepositWithdraw;
        addParam("driverId", UserInfoData.getUserId());
        addParam("amount", amount);
        addParam("password", payPwd);
        addParam("platformId", orderNo);
    }

    @Override
    public String getUrl() {
        return IS_DEPOSIT_WITHDRAW ?
                "tBank/depositWithdrawApply" : "tBank/driverWithdrawApply";
    }

    /**
     * Zero retries, so a failed withdrawal call is not repeated by the network layer.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
