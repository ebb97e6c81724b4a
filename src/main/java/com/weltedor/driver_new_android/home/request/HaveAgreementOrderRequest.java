/*
 * Driver-host request to tOrder/isHaveAgreementOrder. It reads the logged-in user's ID once and
 * sends that same value as both orderDriverId and orderProxyDriverId.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class HaveAgreementOrderRequest extends DriverHostRequest {
    public HaveAgreementOrderRequest(Context context) {
        super(context);
        String userId = UserInfoData.getUserId();
        addParam("orderDriverId", userId);
        addParam("orderProxyDriverId", userId);
    }

    @Override
    public String getUrl() {
        return "tOrder/isHaveAgreementOrder";
    }

}
