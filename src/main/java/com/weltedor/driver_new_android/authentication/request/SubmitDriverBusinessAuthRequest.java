/*
 * Collects the fields of the road transport certificate for the logged-in driver and submits them
 * to driverBusinessAuth. The constructor adds driverId, then each setter adds one parameter under
 * its own key. The setters return void, so they cannot be chained. Any field whose setter is never
 * called is left out of the request.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 道路运输证 — 提交基本信息
 */
public class SubmitDriverBusinessAuthRequest extends DriverHostRequest {

    public SubmitDriverBusinessAuthRequest(Context context) {
        super(context);
        // The driver id is taken from UserInfoData when the request is built, not when it is sent.
        addParam("driverId", UserInfoData.getUserId());
    }
    
    /**
     * Stores the picture value under businessCertificatePic exactly as passed, with no check for
     * null or empty.
     */
    public void setBusinessCertificatePic(String businessCertificatePic) {
        addParam("businessCertificatePic", businessCertificatePic);
    }

    public void setBusinessCertificateNum(String businessCertificateNum) {
        addParam("businessCertificateNum", businessCertificateNum);
    }

    public void setBusinessCertificateName(String businessCertificateName) {
        addParam("businessCertificateName", businessCertificateName);
    }

    public void setBusinessCertificateAddress(String businessCertificateAddress) {
        addParam("businessCertificateAddress", businessCertificateAddress);
    }

    public void setBusinessCertificateWide(String businessCertificateWide) {
        addParam("businessCertificateWide", businessCertificateWide);
    }

    public void setBusinessCertificateIssuing(String businessCertificateIssuing) {
        addParam("businessCertificateIssuing", businessCertificateIssuing);
    }

    /**
     * The date setters pass their strings through unchanged; no date format is checked here.
     */
    public void setBusinessCertificateApprovalDate(String businessCertificateApprovalDate) {
        addParam("businessCertificateApprovalDate", businessCertificateApprovalDate);
    }

    public void setBusinessCertificateStartDate(String businessCertificateStartDate) {
        addParam("businessCertificateStartDate", businessCertificateStartDate);
    }

    public void setBusinessCertificateEndDate(String businessCertificateEndDate) {
        addParam("businessCertificateEndDate", businessCertificateEndDate);
    }

    @Override
    public String getUrl() {
        return "driver/driverBusinessAuth";
    }

}
