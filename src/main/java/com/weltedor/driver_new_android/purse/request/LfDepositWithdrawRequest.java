/*
 * Builds a deposit withdrawal application carrying the current user's id as driverId, plus the
 * amount, SMS code, platform id and account type. setOrderIds optionally adds order ids for a
 * per-order withdrawal and returns the request for chaining.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class LfDepositWithdrawRequest extends DriverHostRequest {

    public LfDepositWithdrawRequest(Context context, String amount, String smsCode,
                                    String platformId, int accountType) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("amount", amount);
        addParam("smsCode", smsCode);
        addParam("platformId", platformId);
        addParam("accountType", accountType);
    }

    /**
     * 按订单提现：以逗号分隔的订单id
     */
    public LfDepositWithdrawRequest setOrderIds(String orderIds) {
        addParam("orderIds", orderIds);
        return this;
    }

    @Override
    public String getUrl() {
        return "tBank/depositWithdrawApply";
    }

    /**
     * Zero retries, so a failed withdrawal call is not repeated by the network layer.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
