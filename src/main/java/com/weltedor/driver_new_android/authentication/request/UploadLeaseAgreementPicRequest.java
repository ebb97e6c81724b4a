/*
 * Sends a car id and its lease agreement picture value as two parameters to a fixed driver
 * endpoint path, with both values set once in the constructor.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class UploadLeaseAgreementPicRequest extends DriverHostRequest {

    public UploadLeaseAgreementPicRequest(Context mContext, String carId, String leaseAgreementPic) {
        super(mContext);
        addParam("carId", carId);
        addParam("leaseAgreementPic", leaseAgreementPic);
    }

    @Override
    public String getUrl() {
        return "driver/uploadLeaseAgreementPic";
    }
}
