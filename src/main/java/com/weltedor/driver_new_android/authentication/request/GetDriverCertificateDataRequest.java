/*
 * Requests the current driver's certificate data. The driver id is read from UserInfoData once, in
 * the constructor, so a request built earlier keeps the id of that moment.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetDriverCertificateDataRequest extends DriverHostRequest {
    public GetDriverCertificateDataRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "driver/driverCertificate";
    }
}
