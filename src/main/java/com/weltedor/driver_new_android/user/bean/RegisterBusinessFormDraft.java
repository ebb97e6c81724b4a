/*
 * Mutable snapshot of the business-permit form kept in the registration draft, referenced from
 * RegisterDraftBean.businessForm. Every field is a String that starts as null. Fields are read and
 * written only through plain getters and setters with no validation, so numbers and dates keep
 * exactly the text the form gave them.
 */
package com.weltedor.driver_new_android.user.bean;

/**
 * 入驻草稿：经营许可证表单快照。
 */
public class RegisterBusinessFormDraft {
    // 经营许可证照片
    private String businessCertificatePic;
    // 经营许可证编号
    private String businessCertificateNum;
    // 单位名称
    private String businessCertificateName;
    // 地址
    private String businessCertificateAddress;
    // 发证机关
    private String businessCertificateIssuing;
    // 有效期自
    private String businessCertificateStartDate;
    // 有效期止
    private String businessCertificateEndDate;
    // 批准日期
    private String businessCertificateApprovalDate;
    // 经营范围
    private String businessCertificateWide;

    public String getBusinessCertificatePic() {
        return businessCertificatePic;
    }

    /**
     * Stores the photo value as passed. Null is accepted, and nothing here links this value to the
     * permit number or the other fields.
     */
    public void setBusinessCertificatePic(String businessCertificatePic) {
        this.businessCertificatePic = businessCertificatePic;
    }

    public String getBusinessCertificateNum() {
        return businessCertificateNum;
    }

    public void setBusinessCertificateNum(String businessCertificateNum) {
        this.businessCertificateNum = businessCertificateNum;
    }

    public String getBusinessCertificateName() {
        return businessCertificateName;
    }

    public void setBusinessCertificateName(String businessCertificateName) {
        this.businessCertificateName = businessCertificateName;
    }

    public String getBusinessCertificateAddress() {
        return businessCertificateAddress;
    }

    public void setBusinessCertificateAddress(String businessCertificateAddress) {
        this.businessCertificateAddress = businessCertificateAddress;
    }

    public String getBusinessCertificateIssuing() {
        return businessCertificateIssuing;
    }

    public void setBusinessCertificateIssuing(String businessCertificateIssuing) {
        this.businessCertificateIssuing = businessCertificateIssuing;
    }

    /**
     * The start date is free text, and nothing checks that it falls before the end date stored
     * below.
     */
    public String getBusinessCertificateStartDate() {
        return businessCertificateStartDate;
    }

    public void setBusinessCertificateStartDate(String businessCertificateStartDate) {
        this.businessCertificateStartDate = businessCertificateStartDate;
    }

    public String getBusinessCertificateEndDate() {
        return businessCertificateEndDate;
    }

    public void setBusinessCertificateEndDate(String businessCertificateEndDate) {
        this.businessCertificateEndDate = businessCertificateEndDate;
    }

    /**
     * The approval date is kept apart from the validity start and end dates, and no field is
     * derived from another.
     */
    public String getBusinessCertificateApprovalDate() {
        return businessCertificateApprovalDate;
    }

    public void setBusinessCertificateApprovalDate(String businessCertificateApprovalDate) {
        this.businessCertificateApprovalDate = businessCertificateApprovalDate;
    }

    public String getBusinessCertificateWide() {
        return businessCertificateWide;
    }

    /**
     * The last field of the snapshot. The business-scope text is stored whole, with no length or
     * content check here.
     */
    public void setBusinessCertificateWide(String businessCertificateWide) {
        this.businessCertificateWide = businessCertificateWide;
    }
}
