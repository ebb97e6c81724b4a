/*
 * Builds a captain withdrawal request carrying the current user's id as captainId, the amount, the
 * payment password, the platform id and the integer account type.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CaptainWithdrawApplyRequest extends DriverHostRequest {

    public CaptainWithdrawApplyRequest(Context context,
                                       String amount, String payPwd,
                                       String platformId, int accountType) {
        super(context);
        addParam("captainId", UserInfoData.getUserId());
        addParam("amount", amount);
        addParam("password", payPwd);
        addParam("platformId", platformId);
        addParam("accountType", accountType);
    }

    @Override
    public String getUrl() {
        return "tBank/captainWithdrawApply";
    }

    /**
     * Zero retries, so the network layer is not asked to repeat this payment call after a failure.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
