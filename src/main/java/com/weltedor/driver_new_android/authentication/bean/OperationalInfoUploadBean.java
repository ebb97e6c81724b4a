/*
 * Collects the road transport certificate details for one vehicle for the operational-info upload,
 * tied to a car through carId. It is a plain holder: setters store and getters return values
 * unchanged, with no trimming, validation or Parcelable support. Every field except carId starts
 * as "", so unset text fields are empty strings while an unset carId stays null.
 */
package com.weltedor.driver_new_android.authentication.bean;

/**
 * 车辆认证——运营信息接口上传数据类
 */
public class OperationalInfoUploadBean {

    /**
     * No default, unlike the other fields, so getCarId returns null until setCarId is called.
     */
    private String carId;//车辆id
    private String taxiLicenseNumber = "";//道路运输证号码
    private String taxiLicenseManageNumber = "";//经营许可证
    /**
     * Both picture fields hold URLs as text, not image data.
     */
    private String taxiLicensePicUrl = "";//道路运输证正面照url
    private String taxiLicenseBackPicUrl = "";//道路运输证反面照url
    private String taxiLicenseDoorName = "";//业户名称
    private String taxiLicenseCarNumber = "";//车辆号牌
    private String taxiLicenseEconomyType = "";//经济类型
    private String taxiLicenseCarType = "";//车辆类型
    private String taxiLicenseBusinessScope = "";//经营范围
    /**
     * Tonnage and dimension fields are strings, so a value such as "4200" is kept exactly as
     * entered and never parsed into a number here.
     */
    private String taxiLicenseTonSeat = "";//吨座位
    private String taxiLicenseCarLength = "";//车辆长(mm)
    private String taxiLicenseCarWidth = "";//车辆宽(mm)
    private String taxiLicenseCarHeight = "";//车辆高(mm)
    /**
     * The three dates are kept as text; nothing checks their format or that the start date comes
     * before the end date.
     */
    private String taxiLicenseFirstDate = "";//初次领证日期
    private String taxiLicenseStartDate = "";//有效起始日期
    private String taxiLicenseEndDate = "";//有效结束日期
    private String taxiLicenseAddress = "";//道路运输证地址
    private String taxiLicenseRemarks = "";//道路运输证备注


    /**
     * Returns carId as stored, possibly null; unlike AuthenticationResultDataBean.getCarId it
     * neither trims nor replaces null.
     */
    public String getCarId() {
        return carId;
    }

    /**
     * Setters accept null and overwrite the "" default, so a field set to null loses the
     * empty-string guarantee.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getTaxiLicenseNumber() {
        return taxiLicenseNumber;
    }

    public void setTaxiLicenseNumber(String taxiLicenseNumber) {
        this.taxiLicenseNumber = taxiLicenseNumber;
    }

    public String getTaxiLicenseManageNumber() {
        return taxiLicenseManageNumber;
    }

    public void setTaxiLicenseManageNumber(String taxiLicenseManageNumber) {
        this.taxiLicenseManageNumber = taxiLicenseManageNumber;
    }

    public String getTaxiLicensePicUrl() {
        return taxiLicensePicUrl;
    }

    public void setTaxiLicensePicUrl(String taxiLicensePicUrl) {
        this.taxiLicensePicUrl = taxiLicensePicUrl;
    }

    public String getTaxiLicenseBackPicUrl() {
        return taxiLicenseBackPicUrl;
    }

    public void setTaxiLicenseBackPicUrl(String taxiLicenseBackPicUrl) {
        this.taxiLicenseBackPicUrl = taxiLicenseBackPicUrl;
    }

    public String getTaxiLicenseDoorName() {
        return taxiLicenseDoorName;
    }

    public void setTaxiLicenseDoorName(String taxiLicenseDoorName) {
        this.taxiLicenseDoorName = taxiLicenseDoorName;
    }

    public String getTaxiLicenseCarNumber() {
        return taxiLicenseCarNumber;
    }

    public void setTaxiLicenseCarNumber(String taxiLicenseCarNumber) {
        this.taxiLicenseCarNumber = taxiLicenseCarNumber;
    }

    public String getTaxiLicenseEconomyType() {
        return taxiLicenseEconomyType;
    }

    public void setTaxiLicenseEconomyType(String taxiLicenseEconomyType) {
        this.taxiLicenseEconomyType = taxiLicenseEconomyType;
    }

    public String getTaxiLicenseCarType() {
        return taxiLicenseCarType;
    }

    public void setTaxiLicenseCarType(String taxiLicenseCarType) {
        this.taxiLicenseCarType = taxiLicenseCarType;
    }

    public String getTaxiLicenseBusinessScope() {
        return taxiLicenseBusinessScope;
    }

    public void setTaxiLicenseBusinessScope(String taxiLicenseBusinessScope) {
        this.taxiLicenseBusinessScope = taxiLicenseBusinessScope;
    }

    public String getTaxiLicenseTonSeat() {
        return taxiLicenseTonSeat;
    }

    public void setTaxiLicenseTonSeat(String taxiLicenseTonSeat) {
        this.taxiLicenseTonSeat = taxiLicenseTonSeat;
    }

    public String getTaxiLicenseCarLength() {
        return taxiLicenseCarLength;
    }

    public void setTaxiLicenseCarLength(String taxiLicenseCarLength) {
        this.taxiLicenseCarLength = taxiLicenseCarLength;
    }

    public String getTaxiLicenseCarWidth() {
        return taxiLicenseCarWidth;
    }

    public void setTaxiLicenseCarWidth(String taxiLicenseCarWidth) {
        this.taxiLicenseCarWidth = taxiLicenseCarWidth;
    }

    public String getTaxiLicenseCarHeight() {
        return taxiLicenseCarHeight;
    }

    public void setTaxiLicenseCarHeight(String taxiLicenseCarHeight) {
        this.taxiLicenseCarHeight = taxiLicenseCarHeight;
    }

    public String getTaxiLicenseFirstDate() {
        return taxiLicenseFirstDate;
    }

    public void setTaxiLicenseFirstDate(String taxiLicenseFirstDate) {
        this.taxiLicenseFirstDate = taxiLicenseFirstDate;
    }

    public String getTaxiLicenseStartDate() {
        return taxiLicenseStartDate;
    }

    public void setTaxiLicenseStartDate(String taxiLicenseStartDate) {
        this.taxiLicenseStartDate = taxiLicenseStartDate;
    }

    public String getTaxiLicenseEndDate() {
        return taxiLicenseEndDate;
    }

    public void setTaxiLicenseEndDate(String taxiLicenseEndDate) {
        this.taxiLicenseEndDate = taxiLicenseEndDate;
    }

    public String getTaxiLicenseAddress() {
        return taxiLicenseAddress;
    }

    public void setTaxiLicenseAddress(String taxiLicenseAddress) {
        this.taxiLicenseAddress = taxiLicenseAddress;
    }

    public String getTaxiLicenseRemarks() {
        return taxiLicenseRemarks;
    }

    /**
     * Remarks are stored untrimmed; long or multi-line text passes through unchanged.
     */
    public void setTaxiLicenseRemarks(String taxiLicenseRemarks) {
        this.taxiLicenseRemarks = taxiLicenseRemarks;
    }
}
