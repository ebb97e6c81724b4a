/*
 * Submits the driver's agreement to sign, sending the stored user id as driverId to the
 * driver/register path.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 提交同意签约
 */
public class DriverAgreeSignRequest extends DriverHostRequest {
    public DriverAgreeSignRequest(Context context) {
        super(context);

        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "driver/register";
    }
}
