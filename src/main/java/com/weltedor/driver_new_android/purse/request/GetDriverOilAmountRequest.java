/*
 * Requests the oil-amount-to-card sum for the current user, sending only the user id under userId.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetDriverOilAmountRequest extends DriverHostRequest {

    public GetDriverOilAmountRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tBank/driverOilAmountToCardSum";
    }
}
