/*
 * Builds an oil-amount application that sends the user id, amount, SMS code, platform id and
 * account type. It uses the same endpoint as the password-based oil request.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class LfOilAmountRequest extends DriverHostRequest {

    public LfOilAmountRequest(Context context, String amount, String smsCode,
                              String platformId, int accountType) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("amount", amount);
        addParam("smsCode", smsCode);
        addParam("platformId", platformId);
        addParam("accountType", accountType);
    }

    @Override
    public String getUrl() {
        return "tBank/driverOilAmountApply";
    }

    /**
     * Zero retries, so a failed application call is not repeated by the network layer.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
