/*
 * Collects the driving licence fields for the logged-in driver and submits them to
 * driverLicenseAuth. driverId is added in the constructor. Each void setter adds one parameter
 * under its own key, and any field left unset is omitted.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 驾驶证 — 提交基本信息
 */
public class SubmitDriverLicenseAuthRequest extends DriverHostRequest {

    public SubmitDriverLicenseAuthRequest(Context context) {
        super(context);
        // The driver id is read from UserInfoData once, when the request is built.
        addParam("driverId", UserInfoData.getUserId());
    }

    /**
     * The picture value is stored exactly as passed; none of these setters checks for null or
     * empty.
     */
    public void setDriverLicensePic(String driverLicensePic) {
        addParam("driverLicensePic", driverLicensePic);
    }

    public void setDriverLicenseNum(String driverLicenseNum) {
        addParam("driverLicenseNum", driverLicenseNum);
    }

    public void setDriverLicenseType(String driverLicenseType) {
        addParam("driverLicenseType", driverLicenseType);
    }

    public void setDriverLicenseName(String driverLicenseName) {
        addParam("driverLicenseName", driverLicenseName);
    }

    public void setDriverLicenseAddress(String driverLicenseAddress) {
        addParam("driverLicenseAddress", driverLicenseAddress);
    }

    public void setDriverLicenseWide(String driverLicenseWide) {
        addParam("driverLicenseWide", driverLicenseWide);
    }

    /**
     * Stores the value under the key driverLicenseZuCheng, spelled exactly as the setter name.
     */
    public void setDriverLicenseZuCheng(String driverLicenseZuCheng) {
        addParam("driverLicenseZuCheng", driverLicenseZuCheng);
    }

    public void setDriverLicenseStartDate(String driverLicenseStartDate) {
        addParam("driverLicenseStartDate", driverLicenseStartDate);
    }

    public void setDriverLicenseEndDate(String driverLicenseEndDate) {
        addParam("driverLicenseEndDate", driverLicenseEndDate);
    }

    @Override
    public String getUrl() {
        return "driver/driverLicenseAuth";
    }

}
