/*
 * Builds the call that submits a code for a receiver's pay-proxy authorisation on one platform and
 * account type. All four values come straight from the constructor's arguments, and the host and
 * encryption come from DriverHostRequest.
 */
package com.weltedor.driver_new_android.receiver.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DriverPayProxyAuthRequest extends DriverHostRequest {
    public DriverPayProxyAuthRequest(Context context, String receiverId, String code, String platformId, int accountType) {
        super(context);
        addParam("receiverId", receiverId);
        addParam("code", code);
        addParam("platformId", platformId);
        addParam("accountType", accountType);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/driverPayProxyAuth";
    }
}
