/*
 * Asks the driver host's checkIncomeByWithdraw endpoint about withdrawable income for the
 * logged-in driver. The driver id comes from stored user info; the platform id and account type
 * come from the caller.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CheckIncomeByWithdrawRequest extends DriverHostRequest {
    
    public CheckIncomeByWithdrawRequest(Context context, final String platformMd5, 
                                        final int accountType) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("platformId", platformMd5);
        addParam("accountType", accountType);
    }

    @Override
    public String getUrl() {
        return "tBank/checkIncomeByWithdraw";
    }
}
