/*
 * Holds a logged-in user's profile as plain fields, with HostDataBean as its base. Each String
 * getter normalizes on the way out: when DataUtils.isNullString accepts the raw value it returns a
 * fixed fallback ("" for most, "0" for agreeSign), otherwise the value trimmed of leading and
 * trailing whitespace. Int getters return the stored value, which is 0 until set, except userType,
 * which starts at -1. Five role and certificate fields have getters but no setters here.
 */
package com.weltedor.driver_new_android.user.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * 登录用户信息
 *
 */
public class LoginDataBean extends HostDataBean {

    // role and certificate states the role helpers read
    private int roleType;
    /**
     * Like roleType above, this and the next three fields have a getter but no setter in this
     * class, so each holds the int default 0 unless assigned by some means other than these
     * methods.
     */
    private int isDriver;
    private int signatureHandleState;
    private int driverLicenseAuth;
    private int businessCertificateAuth;

    /**
     * Initialized to -1 rather than the int default, so getUserType returns -1 until setUserType
     * is called, while every other int field here reads 0 in that state.
     */
    private int userType = -1;
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String driverPhoto;
    private String driverIdNumber;
    private int driverRealnameAuth;
    private int driverJiashizhengAuth;
    private int driverCertificateState;
    private String jsEndDate;
    private int jsIsLong;
    private String agreeSign;
    private int isPartyMember;
    private int start;
    private String idEndDate;
    private int idIsLong;
    private int accountProgress;

    private String captainId;
    private String captainName;
    private String captainPhone;
    private String captainPhoto;
    private String captainIdNumber;
    private int captainRealnameAuth;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getDriverId() {
        // Example: a stored " 1024 " comes back as "1024", and a null field, or any value
        // DataUtils.isNullString accepts, comes back as "", so the result can be used without a
        // null check. The other String getters here follow the same rule.
        return DataUtils.isNullString(driverId) ? "" : driverId.trim();
    }

    public void setDriverId(String driverId) {
        // Stores the value as given, without trimming; trimming happens only in the getter, so the
        // raw field may keep surrounding whitespace.
        this.driverId = driverId;
    }

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return DataUtils.isNullString(driverPhone) ? "" : driverPhone.trim();
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverPhoto() {
        return DataUtils.isNullString(driverPhoto) ? "" : driverPhoto.trim();
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getDriverIdNumber() {
        return DataUtils.isNullString(driverIdNumber) ? "" : driverIdNumber.trim();
    }

    public void setDriverIdNumber(String driverIdNumber) {
        this.driverIdNumber = driverIdNumber;
    }

    public int getDriverRealnameAuth() {
        return driverRealnameAuth;
    }

    public void setDriverRealnameAuth(int driverRealnameAuth) {
        this.driverRealnameAuth = driverRealnameAuth;
    }

    public int getDriverJiashizhengAuth() {
        return driverJiashizhengAuth;
    }

    public void setDriverJiashizhengAuth(int driverJiashizhengAuth) {
        this.driverJiashizhengAuth = driverJiashizhengAuth;
    }

    public int getDriverCertificateState() {
        return driverCertificateState;
    }

    public void setDriverCertificateState(int driverCertificateState) {
        this.driverCertificateState = driverCertificateState;
    }

    public String getJsEndDate() {
        // Returns the date as trimmed text with no parsing or format check; an unset value yields
        // "" rather than a date.
        return DataUtils.isNullString(jsEndDate) ? "" : jsEndDate.trim();
    }

    public void setJsEndDate(String jsEndDate) {
        this.jsEndDate = jsEndDate;
    }

    public int getJsIsLong() {
        return jsIsLong;
    }

    public void setJsIsLong(int jsIsLong) {
        this.jsIsLong = jsIsLong;
    }

    public String getAgreeSign() {
        // The fallback here is "0" rather than an empty string, so an unset or rejected agreeSign
        // reads "0", while a stored " 1 " reads "1".
        return DataUtils.isNullString(agreeSign) ? "0" : agreeSign.trim();
    }

    public void setAgreeSign(String agreeSign) {
        this.agreeSign = agreeSign;
    }

    public int getIsPartyMember() {
        return isPartyMember;
    }

    public void setIsPartyMember(int isPartyMember) {
        this.isPartyMember = isPartyMember;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getIdEndDate() {
        return DataUtils.isNullString(idEndDate) ? "" : idEndDate.trim();
    }

    public void setIdEndDate(String idEndDate) {
        this.idEndDate = idEndDate;
    }

    public int getIdIsLong() {
        return idIsLong;
    }

    public void setIdIsLong(int idIsLong) {
        this.idIsLong = idIsLong;
    }

    public int getAccountProgress() {
        return accountProgress;
    }

    public void setAccountProgress(int accountProgress) {
        this.accountProgress = accountProgress;
    }

    public String getCaptainId() {
        // Captain getters use the same normalization as the driver getters, so a bean without
        // captain values yields "" for each of them.
        return DataUtils.isNullString(captainId) ? "" : captainId.trim();
    }

    public void setCaptainId(String captainId) {
        this.captainId = captainId;
    }

    public String getCaptainName() {
        return DataUtils.isNullString(captainName) ? "" : captainName.trim();
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public String getCaptainPhone() {
        return DataUtils.isNullString(captainPhone) ? "" : captainPhone.trim();
    }

    public void setCaptainPhone(String captainPhone) {
        this.captainPhone = captainPhone;
    }

    public String getCaptainPhoto() {
        return DataUtils.isNullString(captainPhoto) ? "" : captainPhoto.trim();
    }

    public void setCaptainPhoto(String captainPhoto) {
        this.captainPhoto = captainPhoto;
    }

    public String getCaptainIdNumber() {
        return DataUtils.isNullString(captainIdNumber) ? "" : captainIdNumber.trim();
    }

    public void setCaptainIdNumber(String captainIdNumber) {
        this.captainIdNumber = captainIdNumber;
    }

    public int getCaptainRealnameAuth() {
        return captainRealnameAuth;
    }

    public void setCaptainRealnameAuth(int captainRealnameAuth) {
        this.captainRealnameAuth = captainRealnameAuth;
    }

    /**
     * With no setter in this class, the value is 0 unless the field is assigned outside these
     * methods.
     */
    public int getRoleType() {
        return roleType;
    }

    public int getIsDriver() {
        return isDriver;
    }

    public int getSignatureHandleState() {
        return signatureHandleState;
    }

    public int getDriverLicenseAuth() {
        return driverLicenseAuth;
    }

    public int getBusinessCertificateAuth() {
        return businessCertificateAuth;
    }
}
