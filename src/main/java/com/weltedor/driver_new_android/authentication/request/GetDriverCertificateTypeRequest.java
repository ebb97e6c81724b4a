/*
 * Fetches the driver certificate types; the request carries no parameters of its own.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetDriverCertificateTypeRequest extends DriverHostRequest {

    public GetDriverCertificateTypeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "driver/getDriverCertificateType";
    }
}
