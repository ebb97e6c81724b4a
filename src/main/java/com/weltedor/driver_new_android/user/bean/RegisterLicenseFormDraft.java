/*
 * Holds a driver license registration form as nine plain strings, each with its own getter and
 * setter pair. No setter checks, trims or converts its argument. Empty or malformed input is
 * stored exactly as passed, and any field whose setter has not run stays null.
 */
package com.weltedor.driver_new_android.user.bean;

public class RegisterLicenseFormDraft {

    /**
     * Stored as an opaque string; nothing in this class reads, checks or resolves its content.
     */
    private String driverLicensePic;
    private String driverLicenseNum;
    private String driverLicenseName;
    private String driverLicenseType;
    private String driverLicenseAddress;
    private String driverLicenseZuCheng;
    /**
     * Both dates are free strings with no format check. Nothing requires the start to come before
     * the end, so an end date earlier than the start date is accepted here.
     */
    private String driverLicenseStartDate;
    private String driverLicenseEndDate;
    private String driverLicenseWide;

    /**
     * Getters hand back the stored reference directly, so reading a field that was never set
     * yields null rather than an empty string.
     */
    public String getDriverLicensePic() {
        return driverLicensePic;
    }

    public void setDriverLicensePic(String driverLicensePic) {
        this.driverLicensePic = driverLicensePic;
    }

    public String getDriverLicenseNum() {
        return driverLicenseNum;
    }

    public void setDriverLicenseNum(String driverLicenseNum) {
        this.driverLicenseNum = driverLicenseNum;
    }

    public String getDriverLicenseName() {
        return driverLicenseName;
    }

    public void setDriverLicenseName(String driverLicenseName) {
        this.driverLicenseName = driverLicenseName;
    }

    public String getDriverLicenseType() {
        return driverLicenseType;
    }

    public void setDriverLicenseType(String driverLicenseType) {
        this.driverLicenseType = driverLicenseType;
    }

    public String getDriverLicenseAddress() {
        return driverLicenseAddress;
    }

    public void setDriverLicenseAddress(String driverLicenseAddress) {
        this.driverLicenseAddress = driverLicenseAddress;
    }

    public String getDriverLicenseZuCheng() {
        return driverLicenseZuCheng;
    }

    public void setDriverLicenseZuCheng(String driverLicenseZuCheng) {
        this.driverLicenseZuCheng = driverLicenseZuCheng;
    }

    public String getDriverLicenseStartDate() {
        return driverLicenseStartDate;
    }

    public void setDriverLicenseStartDate(String driverLicenseStartDate) {
        this.driverLicenseStartDate = driverLicenseStartDate;
    }

    public String getDriverLicenseEndDate() {
        return driverLicenseEndDate;
    }

    public void setDriverLicenseEndDate(String driverLicenseEndDate) {
        this.driverLicenseEndDate = driverLicenseEndDate;
    }

    public String getDriverLicenseWide() {
        return driverLicenseWide;
    }

    public void setDriverLicenseWide(String driverLicenseWide) {
        this.driverLicenseWide = driverLicenseWide;
    }
}
