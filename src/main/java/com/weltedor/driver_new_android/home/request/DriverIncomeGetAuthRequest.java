/*
 * Driver-host request to yunQi/getAuthResult that reads the logged-in user's ID once, at
 * construction, and sends it under the key driverIds.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

@Deprecated
public class DriverIncomeGetAuthRequest extends DriverHostRequest {

    public DriverIncomeGetAuthRequest(Context context) {
        super(context);
        addParam("driverIds", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "yunQi/getAuthResult";
    }

    @Override
    public int retryCount() {
        // Zero replaces whatever retry count the base request would otherwise use.
        return 0;
    }
}
