/*
 * Requests the captain list for the given carrierId, optionally narrowed by a userInfo filter.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

public class CarrierCaptainListRequest extends DriverHostRequest {

    public CarrierCaptainListRequest(Context context, String carrierId, String userInfo) {
        super(context);
        addParam("carrierId", carrierId);
        // userInfo is added only when non-empty, so a blank search sends carrierId alone.
        if (!DataUtils.isNullString(userInfo)) {
            addParam("userInfo", userInfo);
        }
    }

    @Override
    public String getUrl() {
        return "driver/carrierCaptainList";
    }
}
