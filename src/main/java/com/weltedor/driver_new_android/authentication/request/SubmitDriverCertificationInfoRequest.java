/*
 * Builds the driver-licence certification request for the current driver. The constructor fixes
 * driverId and two flags, the setters add licence fields, and isModify chooses between the edit
 * endpoint and the first-submission endpoint.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SubmitDriverCertificationInfoRequest extends DriverHostRequest {

    private final boolean IS_MODIFY;

    public SubmitDriverCertificationInfoRequest(Context context, boolean isModify) {
        super(context);
        this.IS_MODIFY = isModify;
        addParam("driverId", UserInfoData.getUserId());
        // Both flags are always sent as "1"; no setter changes them.
        addParam("jsIsRight", "1");
        addParam("cyIsRight", "1");
    }

    /**
     * Several keys differ from the setter names, such as jsPicUrl here and jsFzjg below, so match
     * server fields by key rather than by method name.
     */
    public void setJszPicUrl(String jszPicUrl) {
        addParam("jsPicUrl", jszPicUrl);
    }

    public void setDriverCerPicUrl(String driverCerPicUrl) {
        addParam("driverCertificatePicUrl", driverCerPicUrl);
    }

    /**
     * Each setter adds exactly one key, so a field whose setter is never called is simply absent
     * from the request rather than sent empty.
     */
    public void setDriverJszNumber(String driverJszNumber) {
        addParam("driverJiashizhengNumber", driverJszNumber);
    }

    public void setDriverJszType(String driverJszType) {
        addParam("driverJiashizhengType", driverJszType);
    }

    public void setDriverJszDate(String driverJszDate) {
        addParam("driverJiashizhengDate", driverJszDate);
    }

    public void setDriverJszStartDate(String driverJszStartDate) {
        addParam("driverJiashizhengStartdate", driverJszStartDate);
    }

    public void setDriverJszEndDate(String driverJszEndDate) {
        addParam("driverJiashizhengEnddate", driverJszEndDate);
    }

    public void setDriverJszFzjg(String driverJszFzjg) {
        addParam("jsFzjg", driverJszFzjg);
    }

    public void setQualificationNumber(String qualificationNumber) {
        addParam("qualificationNumber", qualificationNumber);
    }

    @Override
    public String getUrl() {
        // true gives driver/driverJSEdit, false gives driver/driverAuthentication.
        return IS_MODIFY ? "driver/driverJSEdit" : "driver/driverAuthentication";
    }
}
