/*
 * A request bean that holds a driver's certification details as strings and turns them into form
 * parameters for upload. It inherits the contract from UploadInfoDataBean: callers fill the fields
 * through the setters, then call generateHttpParams once to get the parameter set to send. There
 * is no validation or shared state beyond the fields. Each field becomes exactly one parameter, so
 * the bean carries 18 fields and the method writes 18 keys.
 */
package com.weltedor.driver_new_android.authentication.bean.upload_data;

import com.lzy.okgo.model.HttpParams;

/**
 * A plain mutable holder with no checks. The setters store whatever they are given, including
 * null, and generateHttpParams reads the current values when it is called.
 */
public class UploadDriverCertificationInfoDataBean extends UploadInfoDataBean {
    /**
     * Every field starts as "". A bean whose setters are never called still produces all 18 keys,
     * each with an empty value, instead of leaving keys out.
     */
    private String jsPicUrl = "";
    private String jsBackPicUrl = "";
    private String driverCertificatePicUrl = "";
    private String driverJiaShiZhengNumber = "";
    private String driverJiaShiZhengType = "";
    private String driverJiaShiZhengDate = "";
    private String driverJiaShiZhengStartDate = "";
    /**
     * driverJiaShiZhengEndDate and driverJiaShiZhengDateEnd are two separate fields. They go out
     * under two different keys, "driverJiashizhengEnddate" and "driverJiashizhengDateEnd", so
     * setting one does not fill the other.
     */
    private String driverJiaShiZhengEndDate = "";
    private String driverJiaShiZhengDateEnd = "";
    private String jsFzjg = "";
    private String driverJiaShiZhengFileNumber = "";
    private String qualificationNumber = "";
    private String driverCertificateType = "";
    private String driverCertificateDate = "";
    private String driverCertificateStartDate = "";
    private String driverCertificateEndDate = "";
    private String qualificationLearnData = "";
    /**
     * On the wire this value is sent under "qualificationLevelInfor", not under the field name.
     */
    private String qualificationLevelInfoR = "";

    public String getJsPicUrl() {
        return this.jsPicUrl;
    }

    public void setJsPicUrl(String jsPicUrl) {
        this.jsPicUrl = jsPicUrl;
    }

    public String getJsBackPicUrl() {
        return this.jsBackPicUrl;
    }

    public void setJsBackPicUrl(String jsBackPicUrl) {
        this.jsBackPicUrl = jsBackPicUrl;
    }

    public String getDriverCertificatePicUrl() {
        return this.driverCertificatePicUrl;
    }

    public void setDriverCertificatePicUrl(String driverCertificatePicUrl) {
        this.driverCertificatePicUrl = driverCertificatePicUrl;
    }

    public String getDriverJiaShiZhengNumber() {
        return this.driverJiaShiZhengNumber;
    }

    public void setDriverJiaShiZhengNumber(String driverJiaShiZhengNumber) {
        this.driverJiaShiZhengNumber = driverJiaShiZhengNumber;
    }

    public String getDriverJiaShiZhengType() {
        return this.driverJiaShiZhengType;
    }

    public void setDriverJiaShiZhengType(String driverJiaShiZhengType) {
        this.driverJiaShiZhengType = driverJiaShiZhengType;
    }

    public String getDriverJiaShiZhengDate() {
        return this.driverJiaShiZhengDate;
    }

    public void setDriverJiaShiZhengDate(String driverJiaShiZhengDate) {
        this.driverJiaShiZhengDate = driverJiaShiZhengDate;
    }

    public String getDriverJiaShiZhengStartDate() {
        return this.driverJiaShiZhengStartDate;
    }

    public void setDriverJiaShiZhengStartDate(String driverJiaShiZhengStartDate) {
        this.driverJiaShiZhengStartDate = driverJiaShiZhengStartDate;
    }

    public String getDriverJiaShiZhengEndDate() {
        return this.driverJiaShiZhengEndDate;
    }

    public void setDriverJiaShiZhengEndDate(String driverJiaShiZhengEndDate) {
        this.driverJiaShiZhengEndDate = driverJiaShiZhengEndDate;
    }

    public String getDriverJiaShiZhengDateEnd() {
        return this.driverJiaShiZhengDateEnd;
    }

    public void setDriverJiaShiZhengDateEnd(String driverJiaShiZhengDateEnd) {
        this.driverJiaShiZhengDateEnd = driverJiaShiZhengDateEnd;
    }

    public String getJsFzjg() {
        return this.jsFzjg;
    }

    public void setJsFzjg(String jsFzjg) {
        this.jsFzjg = jsFzjg;
    }

    public String getDriverJiaShiZhengFileNumber() {
        return this.driverJiaShiZhengFileNumber;
    }

    public void setDriverJiaShiZhengFileNumber(String driverJiaShiZhengFileNumber) {
        this.driverJiaShiZhengFileNumber = driverJiaShiZhengFileNumber;
    }

    public String getQualificationNumber() {
        return this.qualificationNumber;
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    public String getDriverCertificateType() {
        return this.driverCertificateType;
    }

    public void setDriverCertificateType(String driverCertificateType) {
        this.driverCertificateType = driverCertificateType;
    }

    public String getDriverCertificateDate() {
        return this.driverCertificateDate;
    }

    public void setDriverCertificateDate(String driverCertificateDate) {
        this.driverCertificateDate = driverCertificateDate;
    }

    public String getDriverCertificateStartDate() {
        return this.driverCertificateStartDate;
    }

    public void setDriverCertificateStartDate(String driverCertificateStartDate) {
        this.driverCertificateStartDate = driverCertificateStartDate;
    }

    public String getDriverCertificateEndDate() {
        return this.driverCertificateEndDate;
    }

    public void setDriverCertificateEndDate(String driverCertificateEndDate) {
        this.driverCertificateEndDate = driverCertificateEndDate;
    }

    public String getQualificationLearnData() {
        return this.qualificationLearnData;
    }

    public void setQualificationLearnData(String qualificationLearnData) {
        this.qualificationLearnData = qualificationLearnData;
    }

    public String getQualificationLevelInfoR() {
        return this.qualificationLevelInfoR;
    }

    public void setQualificationLevelInfoR(String qualificationLevelInfoR) {
        this.qualificationLevelInfoR = qualificationLevelInfoR;
    }

    @Override
    public HttpParams generateHttpParams() {
        // A new HttpParams is built on every call, so calling this twice gives two independent
        // parameter sets that reflect the field values at each moment.
        HttpParams httpParams = new HttpParams();
        // Passing an empty boolean array gives no replace flag to OkGo's varargs put, so the
        // library's default handling of a repeated key applies. No key repeats in this method.
        httpParams.put("jsPicUrl", getJsPicUrl(), new boolean[0]);
        httpParams.put("jsBackPicUrl", getJsBackPicUrl(), new boolean[0]);
        httpParams.put("driverCertificatePicUrl", getDriverCertificatePicUrl(), new boolean[0]);
        // Wire keys do not always match field casing. Fields spelled "JiaShiZheng" are sent as
        // "Jiashizheng", and the StartDate/EndDate fields below are sent as "Startdate"/"Enddate",
        // so a server-side rename must be mirrored here and not in the getters.
        httpParams.put("driverJiashizhengNumber", getDriverJiaShiZhengNumber(), new boolean[0]);
        httpParams.put("driverJiashizhengType", getDriverJiaShiZhengType(), new boolean[0]);
        httpParams.put("driverJiashizhengDate", getDriverJiaShiZhengDate(), new boolean[0]);
        httpParams.put("driverJiashizhengStartdate", getDriverJiaShiZhengStartDate(), new boolean[0]);
        httpParams.put("driverJiashizhengEnddate", getDriverJiaShiZhengEndDate(), new boolean[0]);
        httpParams.put("driverJiashizhengDateEnd", getDriverJiaShiZhengDateEnd(), new boolean[0]);
        httpParams.put("jsFzjg", getJsFzjg(), new boolean[0]);
        httpParams.put("driverJiashizhengFileNumber", getDriverJiaShiZhengFileNumber(), new boolean[0]);
        httpParams.put("qualificationNumber", getQualificationNumber(), new boolean[0]);
        httpParams.put("driverCertificateType", getDriverCertificateType(), new boolean[0]);
        httpParams.put("driverCertificateDate", getDriverCertificateDate(), new boolean[0]);
        // The certificate start and end dates use the same lowercase "date" suffix as the driver
        // dates above: "driverCertificateStartdate" and "driverCertificateEnddate".
        httpParams.put("driverCertificateStartdate", getDriverCertificateStartDate(), new boolean[0]);
        httpParams.put("driverCertificateEnddate", getDriverCertificateEndDate(), new boolean[0]);
        httpParams.put("qualificationLearnData", getQualificationLearnData(), new boolean[0]);
        httpParams.put("qualificationLevelInfor", getQualificationLevelInfoR(), new boolean[0]);
        return httpParams;
    }
}
