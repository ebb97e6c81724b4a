/*
 * Account-cancellation request whose parameter name and endpoint both depend on the stored user
 * type. Captains use the captain endpoint with captainId, and every other type uses the driver
 * endpoint with driverId.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

/**
 * 账号注销
 */
public class CancelAccountRequest extends DriverHostRequest {

    // 用户类型
    private final int USER_TYPE = UserInfoData.getUserType();

    public CancelAccountRequest(Context context) {
        super(context);
        String userId = UserInfoData.getUserId();
        // Field initializers run after super() and before this body, so USER_TYPE is already read
        // here, and the constructor and getUrl use the same snapshot.
        if (USER_TYPE == UserType.CAPTAIN) {
            addParam("captainId", userId);
        } else {
            addParam("driverId", userId);
        }
    }

    @Override
    public String getUrl() {
        return USER_TYPE == UserType.CAPTAIN ? "tCaptain/captainLogsOff" : "driver/driverCancellation";
    }
}
