/*
 * Top-level registration draft: the owning account id, an identity-lock flag, two upload-confirmed
 * flags, three nullable Boolean choices and up to three form snapshots (driver, license,
 * business). The primitive flags default to false, while the Boolean choices and form references
 * default to null, so an unanswered choice stays distinct from false. Nothing here checks that
 * ownerUserId matches any account or that the stored forms match the chosen identity.
 */
package com.weltedor.driver_new_android.user.bean;

/**
 * 入驻草稿缓存总结构。
 */
public class RegisterDraftBean {
    // 草稿所属账号id
    private String ownerUserId;
    // 身份是否已锁定
    private boolean identityLocked;
    // 司机角色下：用户是否已确认上传
    private boolean driverUploadConfirmed;
    // 物流企业角色下：用户是否已确认上传
    private boolean businessUploadConfirmed;

    /**
     * These are boxed Booleans, so null stays distinct from false. Unboxing a null one where a
     * boolean is needed throws NullPointerException.
     */
    private Boolean isIndividualBusiness;
    private Boolean selfDrive;
    private Boolean selfCollect;
    private RegisterDriverFormDraft driverForm;
    private RegisterLicenseFormDraft licenseForm;
    private RegisterBusinessFormDraft businessForm;

    public String getOwnerUserId() { return ownerUserId; }

    public void setOwnerUserId(String ownerUserId) { this.ownerUserId = ownerUserId; }

    public Boolean getSelfDrive() { return selfDrive; }

    public void setSelfDrive(Boolean selfDrive) { this.selfDrive = selfDrive; }

    public Boolean getSelfCollect() { return selfCollect; }

    public void setSelfCollect(Boolean selfCollect) { this.selfCollect = selfCollect; }

    public Boolean getIsIndividualBusiness() {
        return isIndividualBusiness;
    }

    /**
     * The setter's parameter drops the "is" prefix, but it still writes the isIndividualBusiness
     * field.
     */
    public void setIsIndividualBusiness(Boolean individualBusiness) {
        isIndividualBusiness = individualBusiness;
    }

    public boolean isIdentityLocked() { return identityLocked; }

    public void setIdentityLocked(boolean identityLocked) { this.identityLocked = identityLocked; }

    public boolean isDriverUploadConfirmed() { return driverUploadConfirmed; }

    public void setDriverUploadConfirmed(boolean driverUploadConfirmed) {
        this.driverUploadConfirmed = driverUploadConfirmed;
    }

    public boolean isBusinessUploadConfirmed() { return businessUploadConfirmed; }

    public void setBusinessUploadConfirmed(boolean businessUploadConfirmed) {
        this.businessUploadConfirmed = businessUploadConfirmed;
    }

    /**
     * Returns null until a driver form has been set.
     */
    public RegisterDriverFormDraft getDriverForm() {
        return driverForm;
    }

    public void setDriverForm(RegisterDriverFormDraft driverForm) {
        this.driverForm = driverForm;
    }

    public RegisterLicenseFormDraft getLicenseForm() {
        return licenseForm;
    }

    public void setLicenseForm(RegisterLicenseFormDraft licenseForm) {
        this.licenseForm = licenseForm;
    }

    public RegisterBusinessFormDraft getBusinessForm() {
        return businessForm;
    }

    public void setBusinessForm(RegisterBusinessFormDraft businessForm) {
        this.businessForm = businessForm;
    }

}
