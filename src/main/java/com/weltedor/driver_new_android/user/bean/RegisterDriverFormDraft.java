/*
 * Mutable snapshot of the driver form kept in the registration draft. It holds driving-licence
 * photos, numbers, dates and the issuing authority, plus qualification-certificate fields. The
 * String fields start as null and the two boolean flags as false. Each field is read and written
 * only through its own getter and setter with no validation, so every value is the text the form
 * supplied.
 */
package com.weltedor.driver_new_android.user.bean;

/**
 * 入驻草稿：驾驶员表单快照。
 */
public class RegisterDriverFormDraft {
    // 驾驶证正面
    private String jsPicUrl;
    // 驾驶证反面
    private String jsBackPicUrl;
    // 从业资格证图片
    private String driverCertificatePicUrl;
    // 驾驶证编号
    private String driverJiashizhengNumber;
    // 加密后的驾驶证编号
    private String encrytionDriverJiashizhengNumber;
    // 驾驶证类型
    private String driverJiashizhengType;
    // 档案编号
    private String driverJiashizhengFileNumber;
    // 驾驶证日期
    private String driverJiashizhengDate;
    // 有效期始
    private String driverJiashizhengStartdate;
    /**
     * This second end-date field sits beside driverJiashizhengEnddate below. The two have separate
     * accessors, and nothing here keeps them in step.
     */
    private String driverJiashizhengDateEnd;
    // 有效期止
    private String driverJiashizhengEnddate;
    // 是否识别为电子驾驶证
    private boolean isElectronicDriverLicense;
    // 当前证件需手动补录证号
    private boolean licenseNumberNeedManual;
    // 发证机关
    private String jsFzjg;
    // 从业资格证编号
    private String qualificationNumber;
    // 从业资格证开始日期
    private String driverCertificateStartdate;
    // 从业资格证结束日期
    private String driverCertificateEnddate;
    // 从业资格证类别
    private String driverCertificateType;
    // 从业资格证初次领证日期
    private String driverCertificateDate;
    // 从业资格证发证日期
    private String qualificationLearnData;
    // 从业资格证级别
    private String qualificationLevelInfor;

    public String getJsPicUrl() {
        return jsPicUrl;
    }

    public void setJsPicUrl(String jsPicUrl) {
        this.jsPicUrl = jsPicUrl;
    }

    public String getJsBackPicUrl() {
        return jsBackPicUrl;
    }

    public void setJsBackPicUrl(String jsBackPicUrl) {
        this.jsBackPicUrl = jsBackPicUrl;
    }

    public String getDriverCertificatePicUrl() {
        return driverCertificatePicUrl;
    }

    public void setDriverCertificatePicUrl(String driverCertificatePicUrl) {
        this.driverCertificatePicUrl = driverCertificatePicUrl;
    }

    public String getDriverJiashizhengNumber() {
        return driverJiashizhengNumber;
    }

    public void setDriverJiashizhengNumber(String driverJiashizhengNumber) {
        this.driverJiashizhengNumber = driverJiashizhengNumber;
    }

    /**
     * The encrypted licence number is stored apart from the plain number above, and setting one
     * does not update the other.
     */
    public String getEncrytionDriverJiashizhengNumber() {
        return encrytionDriverJiashizhengNumber;
    }

    public void setEncrytionDriverJiashizhengNumber(String encrytionDriverJiashizhengNumber) {
        this.encrytionDriverJiashizhengNumber = encrytionDriverJiashizhengNumber;
    }

    public String getDriverJiashizhengType() {
        return driverJiashizhengType;
    }

    public void setDriverJiashizhengType(String driverJiashizhengType) {
        this.driverJiashizhengType = driverJiashizhengType;
    }

    /**
     * From here the accessors do not follow the order in which the fields are declared: the start
     * and end dates come before the date and file-number accessors.
     */
    public String getDriverJiashizhengStartdate() {
        return driverJiashizhengStartdate;
    }

    public void setDriverJiashizhengStartdate(String driverJiashizhengStartdate) {
        this.driverJiashizhengStartdate = driverJiashizhengStartdate;
    }

    public String getDriverJiashizhengEnddate() {
        return driverJiashizhengEnddate;
    }

    public void setDriverJiashizhengEnddate(String driverJiashizhengEnddate) {
        this.driverJiashizhengEnddate = driverJiashizhengEnddate;
    }

    public String getDriverJiashizhengDate() {
        return driverJiashizhengDate;
    }

    public void setDriverJiashizhengDate(String driverJiashizhengDate) {
        this.driverJiashizhengDate = driverJiashizhengDate;
    }

    /**
     * Reads driverJiashizhengDateEnd, not driverJiashizhengEnddate. The two getter names differ
     * only in letter case and word order, so check which field a caller needs.
     */
    public String getDriverJiashizhengDateEnd() {
        return driverJiashizhengDateEnd;
    }

    public void setDriverJiashizhengDateEnd(String driverJiashizhengDateEnd) {
        this.driverJiashizhengDateEnd = driverJiashizhengDateEnd;
    }

    public String getDriverJiashizhengFileNumber() {
        return driverJiashizhengFileNumber;
    }

    public void setDriverJiashizhengFileNumber(String driverJiashizhengFileNumber) {
        this.driverJiashizhengFileNumber = driverJiashizhengFileNumber;
    }

    /**
     * The boolean getter keeps the field name isElectronicDriverLicense, and the setter drops the
     * "is". This follows the JavaBeans pattern for a property named electronicDriverLicense.
     */
    public boolean isElectronicDriverLicense() {
        return isElectronicDriverLicense;
    }

    public void setElectronicDriverLicense(boolean electronicDriverLicense) {
        isElectronicDriverLicense = electronicDriverLicense;
    }

    /**
     * This is a primitive flag, so a draft that never set it reads false, not null.
     */
    public boolean isLicenseNumberNeedManual() {
        return licenseNumberNeedManual;
    }

    public void setLicenseNumberNeedManual(boolean licenseNumberNeedManual) {
        this.licenseNumberNeedManual = licenseNumberNeedManual;
    }

    /**
     * Holds the licence's issuing-authority text, separate from the qualification-certificate
     * fields below.
     */
    public String getJsFzjg() {
        return jsFzjg;
    }

    public void setJsFzjg(String jsFzjg) {
        this.jsFzjg = jsFzjg;
    }

    /**
     * The qualification-certificate fields start here. They are independent of the licence fields
     * above, with no checks across fields.
     */
    public String getQualificationNumber() {
        return qualificationNumber;
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    /**
     * The start and end dates are separate strings, and nothing enforces their order or format.
     */
    public String getDriverCertificateStartdate() {
        return driverCertificateStartdate;
    }

    public void setDriverCertificateStartdate(String driverCertificateStartdate) {
        this.driverCertificateStartdate = driverCertificateStartdate;
    }

    public String getDriverCertificateEnddate() {
        return driverCertificateEnddate;
    }

    public void setDriverCertificateEnddate(String driverCertificateEnddate) {
        this.driverCertificateEnddate = driverCertificateEnddate;
    }

    public String getDriverCertificateType() {
        return driverCertificateType;
    }

    public void setDriverCertificateType(String driverCertificateType) {
        this.driverCertificateType = driverCertificateType;
    }

    /**
     * The first-issue date (driverCertificateDate) and the issue date (qualificationLearnData) are
     * different fields with unrelated names, so pair each one with its own accessor.
     */
    public String getDriverCertificateDate() {
        return driverCertificateDate;
    }

    public void setDriverCertificateDate(String driverCertificateDate) {
        this.driverCertificateDate = driverCertificateDate;
    }

    public String getQualificationLearnData() {
        return qualificationLearnData;
    }

    public void setQualificationLearnData(String qualificationLearnData) {
        this.qualificationLearnData = qualificationLearnData;
    }

    public String getQualificationLevelInfor() {
        return qualificationLevelInfor;
    }

    /**
     * This is the last setter. Like all the others, it overwrites its field without checks and
     * accepts null.
     */
    public void setQualificationLevelInfor(String qualificationLevelInfor) {
        this.qualificationLevelInfor = qualificationLevelInfor;
    }
}
