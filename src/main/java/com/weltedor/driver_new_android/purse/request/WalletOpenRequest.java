/*
 * Opens a wallet account for the logged-in user. The stored user type decides two things: which
 * parameter key carries the user id, and which open endpoint is called. Platform, account type and
 * phone are added afterwards through setters.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class WalletOpenRequest extends DriverHostRequest {

    /**
     * Captured once in the constructor, so getUrl and the id key always agree even if the stored
     * type changes later.
     */
    private final int USER_TYPE;
    public WalletOpenRequest(Context context) {
        super(context);
        USER_TYPE = UserInfoData.getUserType();
        String userId = UserInfoData.getUserId();
        // The literal 2 marks a captain here, so the id is sent as captainId; any other type is
        // sent as driverId.
        if(USER_TYPE == 2) {
            // 队长
            addParam("captainId", userId);
        } else {
            // 司机或货主
            addParam("driverId", userId);
        }
    }

    public void setExtraInfo(String platformId, String accountType) {
        addParam("platformId", platformId);
        addParam("accountType", accountType);
    }

    public void setPhone(String phone) {
        addParam("phone", phone);
    }

    @Override
    public int retryCount() {
        return 0;
    }

    @Override
    public String getUrl() {
        return USER_TYPE == 2 ? "tBankPlat/captainAccountOpen" : "tBankPlat/driverAccountOpen";
    }

}
