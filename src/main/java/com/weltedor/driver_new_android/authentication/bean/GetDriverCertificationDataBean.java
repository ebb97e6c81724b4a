/*
 * Holds the certificate details returned for a driver: driving licence, qualification certificate,
 * and a business licence group with a road transport permit group. Every String getter turns a
 * value that DataUtils.isNullString flags into "" and otherwise returns it trimmed, so callers
 * need no null checks. Only the driving licence picture, number, dates, type, issuing office and
 * name, plus the qualification certificate picture and number, have setters; the other fields can
 * only be read through this class. The one int field has no fallback and passes through as stored.
 */
package com.weltedor.driver_new_android.authentication.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * <p>Title:驾驶证和从业资格证资料上传的证书信息接口返回信息类</p>
 */
public class GetDriverCertificationDataBean extends HostDataBean {

    // 营业执照（driverLicense*）和道路运输经营许可证（businessCertificate*）
    private String driverLicensePic;
    /**
     * Fields from here through businessCertificateEndDate have getters but no setters, so this
     * class never changes them.
     */
    private String driverLicenseNum;
    private String driverLicenseType;
    private String driverLicenseName;
    private String driverLicenseAddress;
    private String driverLicenseWide;
    private String driverLicenseZuCheng;
    private String driverLicenseStartDate;
    private String driverLicenseEndDate;
    private String businessCertificatePic;
    private String businessCertificateNum;
    private String businessCertificateName;
    private String businessCertificateAddress;
    private String businessCertificateWide;
    private String businessCertificateIssuing;
    private String businessCertificateApprovalDate;
    private String businessCertificateStartDate;
    private String businessCertificateEndDate;
    private String driverJiashizhengPic;//驾驶证url
    private String jsFzjg;//驾驶证发证机关
    private String driverJiashizhengNumber;//驾驶证号码
    /**
     * driverCertificatePic and qualificationNumber are the only qualification-certificate fields
     * with setters; its type, dates and level are read-only here.
     */
    private String driverCertificatePic;//从业资格证
    private String driverJiashizhengStartdate;//初次领证日期
    private String driverJiashizhengDate;//有效起始日期
    private String driverJiashizhengEnddate;//有效结束日期
    private String qualificationNumber;//从业资格证
    private String driverJsName;//驾驶证姓名
    private String driverJiashizhengType;//驾驶证类型
    private String driverJiashizhengBackPic;//驾驶证副页url
    private String driverJiashizhengFileNumber;//驾驶证档案编号
    private String encrytionDriverJiashizhengNumber;//驾驶证加密号码
    private String driverCertificateType;//从业资格证类型
    private String driverCertificateDate;//从业资格证有效期始
    private String driverCertificateStartdate;//从业资格证起始日期
    private String driverCertificateEnddate;//从业资格证结束日期
    private String qualificationLearnData;//从业资格证初领日期
    private String qualificationLevelInfor;//从业资格证等级
    /**
     * A primitive int, so an absent value reads as 0, which cannot be told apart from an explicit
     * 0; only 1 is documented as long-term.
     */
    private int driverJiashiIsLong;//驾驶证是否长期（1：长期）


    public String getDriverJiashizhengPic() {
        return DataUtils.isNullString(driverJiashizhengPic) ? "" : driverJiashizhengPic.trim();
    }

    /**
     * Setters store the raw value; trimming happens only on read, so the field itself may keep
     * spaces or null.
     */
    public void setDriverJiashizhengPic(String driverJiashizhengPic) {
        this.driverJiashizhengPic = driverJiashizhengPic;
    }

    public String getJsFzjg() {
        return DataUtils.isNullString(jsFzjg) ? "" : jsFzjg.trim();
    }

    public void setJsFzjg(String jsFzjg) {
        this.jsFzjg = jsFzjg;
    }

    /**
     * Example of the shared getter rule: a stored "  AB123 " comes back as "AB123", and any value
     * DataUtils.isNullString flags comes back as "".
     */
    public String getDriverJiashizhengNumber() {
        return DataUtils.isNullString(driverJiashizhengNumber) ? "" : driverJiashizhengNumber.trim();
    }

    public void setDriverJiashizhengNumber(String driverJiashizhengNumber) {
        this.driverJiashizhengNumber = driverJiashizhengNumber;
    }

    public String getDriverCertificatePic() {
        return DataUtils.isNullString(driverCertificatePic) ? "" : driverCertificatePic.trim();
    }

    public void setDriverCertificatePic(String driverCertificatePic) {
        this.driverCertificatePic = driverCertificatePic;
    }

    /**
     * Dates are kept as text in whatever format they arrive; nothing here parses or validates
     * them.
     */
    public String getDriverJiashizhengStartdate() {
        return DataUtils.isNullString(driverJiashizhengStartdate) ? "" : driverJiashizhengStartdate.trim();
    }

    public void setDriverJiashizhengStartdate(String driverJiashizhengStartdate) {
        this.driverJiashizhengStartdate = driverJiashizhengStartdate;
    }

    /**
     * This is the validity start, distinct from driverJiashizhengStartdate, the first-issue date;
     * the two are stored and returned independently.
     */
    public String getDriverJiashizhengDate() {
        return DataUtils.isNullString(driverJiashizhengDate) ? "" : driverJiashizhengDate.trim();
    }

    public void setDriverJiashizhengDate(String driverJiashizhengDate) {
        this.driverJiashizhengDate = driverJiashizhengDate;
    }

    /**
     * Returns "" both for a missing end date and for one DataUtils.isNullString flags, so "" alone
     * does not show why no end date exists; getDriverJiashiIsLong is a separate value.
     */
    public String getDriverJiashizhengEnddate() {
        return DataUtils.isNullString(driverJiashizhengEnddate) ? "" : driverJiashizhengEnddate.trim();
    }

    public void setDriverJiashizhengEnddate(String driverJiashizhengEnddate) {
        this.driverJiashizhengEnddate = driverJiashizhengEnddate;
    }

    public String getQualificationNumber() {
        return DataUtils.isNullString(qualificationNumber) ? "" : qualificationNumber.trim();
    }

    public void setQualificationNumber(String qualificationNumber) {
        this.qualificationNumber = qualificationNumber;
    }

    public String getDriverJsName() {
        return DataUtils.isNullString(driverJsName) ? "" : driverJsName.trim();
    }

    public void setDriverJsName(String driverJsName) {
        this.driverJsName = driverJsName;
    }

    public String getDriverJiashizhengType() {
        return DataUtils.isNullString(driverJiashizhengType) ? "" : driverJiashizhengType.trim();
    }

    public void setDriverJiashizhengType(String driverJiashizhengType) {
        this.driverJiashizhengType = driverJiashizhengType;
    }

    /**
     * Read-only getters for the business licence and road transport permit groups follow, all
     * applying the same null-to-"" and trim rule.
     */
    public String getDriverLicensePic() {
        return DataUtils.isNullString(driverLicensePic) ? "" : driverLicensePic.trim();
    }

    public String getDriverLicenseNum() {
        return DataUtils.isNullString(driverLicenseNum) ? "" : driverLicenseNum.trim();
    }

    public String getDriverLicenseType() {
        return DataUtils.isNullString(driverLicenseType) ? "" : driverLicenseType.trim();
    }

    public String getDriverLicenseName() {
        return DataUtils.isNullString(driverLicenseName) ? "" : driverLicenseName.trim();
    }

    public String getDriverLicenseAddress() {
        return DataUtils.isNullString(driverLicenseAddress) ? "" : driverLicenseAddress.trim();
    }

    public String getDriverLicenseWide() {
        return DataUtils.isNullString(driverLicenseWide) ? "" : driverLicenseWide.trim();
    }

    public String getDriverLicenseZuCheng() {
        return DataUtils.isNullString(driverLicenseZuCheng) ? "" : driverLicenseZuCheng.trim();
    }

    public String getDriverLicenseStartDate() {
        return DataUtils.isNullString(driverLicenseStartDate) ? "" : driverLicenseStartDate.trim();
    }

    public String getDriverLicenseEndDate() {
        return DataUtils.isNullString(driverLicenseEndDate) ? "" : driverLicenseEndDate.trim();
    }

    public String getBusinessCertificatePic() {
        return DataUtils.isNullString(businessCertificatePic) ? "" : businessCertificatePic.trim();
    }

    public String getBusinessCertificateNum() {
        return DataUtils.isNullString(businessCertificateNum) ? "" : businessCertificateNum.trim();
    }

    public String getBusinessCertificateName() {
        return DataUtils.isNullString(businessCertificateName) ? "" : businessCertificateName.trim();
    }

    public String getBusinessCertificateAddress() {
        return DataUtils.isNullString(businessCertificateAddress) ? "" : businessCertificateAddress.trim();
    }

    public String getBusinessCertificateWide() {
        return DataUtils.isNullString(businessCertificateWide) ? "" : businessCertificateWide.trim();
    }

    public String getBusinessCertificateIssuing() {
        return DataUtils.isNullString(businessCertificateIssuing) ? "" : businessCertificateIssuing.trim();
    }

    public String getBusinessCertificateApprovalDate() {
        return DataUtils.isNullString(businessCertificateApprovalDate) ? "" : businessCertificateApprovalDate.trim();
    }

    public String getBusinessCertificateStartDate() {
        return DataUtils.isNullString(businessCertificateStartDate) ? "" : businessCertificateStartDate.trim();
    }

    public String getBusinessCertificateEndDate() {
        return DataUtils.isNullString(businessCertificateEndDate) ? "" : businessCertificateEndDate.trim();
    }

    /**
     * Back-page URL of the driving licence; it has no setter, unlike the front-page picture.
     */
    public String getDriverJiashizhengBackPic() {
        return DataUtils.isNullString(driverJiashizhengBackPic) ? "" : driverJiashizhengBackPic.trim();
    }

    public String getDriverJiashizhengFileNumber() {
        return DataUtils.isNullString(driverJiashizhengFileNumber) ? "" : driverJiashizhengFileNumber.trim();
    }

    /**
     * Returns the stored encrypted number as text, trimmed; no decryption happens here.
     */
    public String getEncrytionDriverJiashizhengNumber() {
        return DataUtils.isNullString(encrytionDriverJiashizhengNumber) ? "" : encrytionDriverJiashizhengNumber.trim();
    }

    public String getDriverCertificateType() {
        return DataUtils.isNullString(driverCertificateType) ? "" : driverCertificateType.trim();
    }

    /**
     * The three qualification dates are returned independently; nothing checks that the start
     * precedes the end.
     */
    public String getDriverCertificateDate() {
        return DataUtils.isNullString(driverCertificateDate) ? "" : driverCertificateDate.trim();
    }

    public String getDriverCertificateStartdate() {
        return DataUtils.isNullString(driverCertificateStartdate) ? "" : driverCertificateStartdate.trim();
    }

    public String getDriverCertificateEnddate() {
        return DataUtils.isNullString(driverCertificateEnddate) ? "" : driverCertificateEnddate.trim();
    }

    public String getQualificationLearnData() {
        return DataUtils.isNullString(qualificationLearnData) ? "" : qualificationLearnData.trim();
    }

    /**
     * The level text is returned trimmed as stored; it is not mapped to any numeric grade.
     */
    public String getQualificationLevelInfor() {
        return DataUtils.isNullString(qualificationLevelInfor) ? "" : qualificationLevelInfor.trim();
    }

    /**
     * Unlike the String getters there is no fallback; compare against 1 for the long-term case,
     * since 0 also covers a missing value.
     */
    public int getDriverJiashiIsLong() {
        return driverJiashiIsLong;
    }
}
