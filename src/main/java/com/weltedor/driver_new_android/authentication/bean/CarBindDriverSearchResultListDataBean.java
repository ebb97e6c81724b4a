/*
 * Describes one row of a search-result list used when binding a driver to a vehicle, searching
 * carriers, or picking a driver for dispatch. The type code decides what resultId points to and
 * how the three text rows are read. Selected and enabled are list state the screen sets on top of
 * the search data. Every field is a plain property with a matching getter and setter, and nothing
 * is checked or derived on the way in or out.
 */
package com.weltedor.driver_new_android.authentication.bean;

/**
 * 描述：车辆绑定驾驶员弹框（及承运人搜索、派单选驾驶员）的搜索结果列表项
 */
public class CarBindDriverSearchResultListDataBean {

    /** 0：驾驶员（第二行为手机号）；1：车辆（第三行为实际承运人）；2：承运人 */
    private int type;
    /** 驾驶员id / 车辆id / 承运人id */
    private String resultId;
    /** 第一行 */
    private String resultOne;
    /** 第二行 */
    private String resultTwo;
    /** 第三行 */
    private String resultThree;
    /** 是否选中 */
    private boolean selected;
    /** 是否可选 */
    private boolean enabled;
    /** 车主id */
    private String carOwnerId;
    /** 车主认证状态 */
    private int carOwnerState;
    /** 角色类型 */
    private int roleType;
    /** 是否实际承运人 */
    private int isCarrier;
    /** 租赁协议图片 */
    private String leaseAgreementPic;
    /** 核对用的姓名 */
    private String checkUserName;
    /** 核对用的证件号/手机号 */
    private String imgUploadTag;

    /**
     * An unset type reads as 0, the driver case, so a row built without setType is shown as a
     * driver.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unlike the trimmed getters of the captain list bean, these getters return the stored strings
     * as they are, null included.
     */
    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getResultOne() {
        return resultOne;
    }

    public void setResultOne(String resultOne) {
        this.resultOne = resultOne;
    }

    public String getResultTwo() {
        return resultTwo;
    }

    public void setResultTwo(String resultTwo) {
        this.resultTwo = resultTwo;
    }

    public String getResultThree() {
        return resultThree;
    }

    public void setResultThree(String resultThree) {
        this.resultThree = resultThree;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Starts as false, so a new row cannot be chosen until setEnabled(true) is called.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(String carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public int getCarOwnerState() {
        return carOwnerState;
    }

    public void setCarOwnerState(int carOwnerState) {
        this.carOwnerState = carOwnerState;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * Kept as an int, not a boolean, and 0 when never set.
     */
    public int getIsCarrier() {
        return isCarrier;
    }

    public void setIsCarrier(int isCarrier) {
        this.isCarrier = isCarrier;
    }

    public String getLeaseAgreementPic() {
        return leaseAgreementPic;
    }

    public void setLeaseAgreementPic(String leaseAgreementPic) {
        this.leaseAgreementPic = leaseAgreementPic;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getImgUploadTag() {
        return imgUploadTag;
    }

    public void setImgUploadTag(String imgUploadTag) {
        this.imgUploadTag = imgUploadTag;
    }
}
