/*
 * Collects 26 String fields and flattens them into an OkGo HttpParams through generateHttpParams,
 * which overrides the UploadInfoDataBean version. Setters fill the fields; generateHttpParams then
 * reads each one through its getter and builds a new HttpParams on every call, leaving the bean
 * untouched. Keys are literal strings equal to the field names. taxiLicenseHangyeType is the only
 * key that can be left out. carId is always put, and unlike every other field it starts as null
 * because it has no initializer.
 */
package com.weltedor.driver_new_android.authentication.bean.upload_data;

import com.lzy.okgo.model.HttpParams;
import com.weltedor.tools.util.DataUtils;

/**
 * 运营信息上传数据包Bean对象
 */
public class OperationalInfoUploadBean extends UploadInfoDataBean {

    /**
     * Has no initializer, so it stays null until setCarId runs. generateHttpParams puts it with no
     * DataUtils check, unlike CarInfoUploadBean, which skips carId when DataUtils.isNullString
     * returns true.
     */
    private String carId;//车辆id

    /**
     * Every field from here on starts as "", so its getter returns "" until a setter stores
     * something else, null included. The setters apply no validation.
     */
    private String taxiLicensePicUrl = "";//网约车辆运输证正面地址
    private String taxiLicenseBackPicUrl = "";//网约车辆运输证反面地址
    private String businessLicenseUrl = "";//营业执照地址
    private String taxiLicenseManageNumber = "";//经营许可证编号
    private String taxiLicenseNumber = "";//证号
    private String taxiLicenseDoorName = "";//网络预约出租汽车企业名称
    private String taxiLicenseAddress = "";//住址
    private String taxiLicenseBusinessScope = "";//经营范围
    /**
     * This is the one field whose key may be missing from the request: generateHttpParams adds it
     * only when DataUtils.isNullString returns false.
     */
    private String taxiLicenseHangyeType = "";//是否跨域经营-车辆行业类别（跨域经营）
    private String taxiLicenseCarNumber = "";//车牌号码
    private String taxiLicenseCarNumberColour = "";//车牌颜色
    private String taxiLicenseCarType = "";//车辆型号
    /**
     * The ton/seat value and the three car size fields are kept as text. Nothing here converts or
     * range-checks them, so the caller's format is sent unchanged.
     */
    private String taxiLicenseTonSeat = "";//吨位座位
    private String taxiLicenseCarLength = "";//车长
    private String taxiLicenseCarWidth = "";//车宽
    private String taxiLicenseCarHeight = "";//车高
    private String taxiLicenseIssuing = "";//许可证发证机构
    /**
     * The date and time fields are plain strings with no parsing here. The start and end dates are
     * stored independently and never compared within this class.
     */
    private String taxiLicenseFirstDate = "";//初次注册时间
    private String taxiLicenseStartDate = "";//许可证有效起始时间
    private String taxiLicenseEndDate = "";//许可证有效结束时间
    /**
     * Like its neighbours, it defaults to "" and is always sent, under a key identical to its
     * name.
     */
    private String carYingyunzhengEndTime = "";
    private String taxiLicenseRating = "";//车辆等级
    private String taxiLicenseRatingTime = "";//车辆等级时间
    private String taxiLicenseEconomyType = "";//车辆经济类型编码
    private String taxiLicenseRemarks = "";//车辆备注

    /**
     * Returns null for a bean that never had setCarId called, since the field has no default.
     */
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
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

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getTaxiLicenseManageNumber() {
        return taxiLicenseManageNumber;
    }

    public void setTaxiLicenseManageNumber(String taxiLicenseManageNumber) {
        this.taxiLicenseManageNumber = taxiLicenseManageNumber;
    }

    public String getTaxiLicenseNumber() {
        return taxiLicenseNumber;
    }

    public void setTaxiLicenseNumber(String taxiLicenseNumber) {
        this.taxiLicenseNumber = taxiLicenseNumber;
    }

    public String getTaxiLicenseDoorName() {
        return taxiLicenseDoorName;
    }

    public void setTaxiLicenseDoorName(String taxiLicenseDoorName) {
        this.taxiLicenseDoorName = taxiLicenseDoorName;
    }

    public String getTaxiLicenseAddress() {
        return taxiLicenseAddress;
    }

    public void setTaxiLicenseAddress(String taxiLicenseAddress) {
        this.taxiLicenseAddress = taxiLicenseAddress;
    }

    public String getTaxiLicenseBusinessScope() {
        return taxiLicenseBusinessScope;
    }

    public void setTaxiLicenseBusinessScope(String taxiLicenseBusinessScope) {
        this.taxiLicenseBusinessScope = taxiLicenseBusinessScope;
    }

    public String getTaxiLicenseHangyeType() {
        return taxiLicenseHangyeType;
    }

    public void setTaxiLicenseHangyeType(String taxiLicenseHangyeType) {
        this.taxiLicenseHangyeType = taxiLicenseHangyeType;
    }

    public String getTaxiLicenseCarNumber() {
        return taxiLicenseCarNumber;
    }

    public void setTaxiLicenseCarNumber(String taxiLicenseCarNumber) {
        this.taxiLicenseCarNumber = taxiLicenseCarNumber;
    }

    public String getTaxiLicenseCarNumberColour() {
        return taxiLicenseCarNumberColour;
    }

    public void setTaxiLicenseCarNumberColour(String taxiLicenseCarNumberColour) {
        this.taxiLicenseCarNumberColour = taxiLicenseCarNumberColour;
    }

    public String getTaxiLicenseCarType() {
        return taxiLicenseCarType;
    }

    public void setTaxiLicenseCarType(String taxiLicenseCarType) {
        this.taxiLicenseCarType = taxiLicenseCarType;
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

    public String getTaxiLicenseIssuing() {
        return taxiLicenseIssuing;
    }

    public void setTaxiLicenseIssuing(String taxiLicenseIssuing) {
        this.taxiLicenseIssuing = taxiLicenseIssuing;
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

    public String getCarYingyunzhengEndTime() {
        return carYingyunzhengEndTime;
    }

    public void setCarYingyunzhengEndTime(String carYingyunzhengEndTime) {
        this.carYingyunzhengEndTime = carYingyunzhengEndTime;
    }

    public String getTaxiLicenseRating() {
        return taxiLicenseRating;
    }

    public void setTaxiLicenseRating(String taxiLicenseRating) {
        this.taxiLicenseRating = taxiLicenseRating;
    }

    public String getTaxiLicenseRatingTime() {
        return taxiLicenseRatingTime;
    }

    public void setTaxiLicenseRatingTime(String taxiLicenseRatingTime) {
        this.taxiLicenseRatingTime = taxiLicenseRatingTime;
    }

    public String getTaxiLicenseEconomyType() {
        return taxiLicenseEconomyType;
    }

    public void setTaxiLicenseEconomyType(String taxiLicenseEconomyType) {
        this.taxiLicenseEconomyType = taxiLicenseEconomyType;
    }

    public String getTaxiLicenseRemarks() {
        return taxiLicenseRemarks;
    }

    public void setTaxiLicenseRemarks(String taxiLicenseRemarks) {
        this.taxiLicenseRemarks = taxiLicenseRemarks;
    }

    /**
     * Puts 25 keys unconditionally, plus taxiLicenseHangyeType when DataUtils.isNullString returns
     * false, so the result has 25 or 26 keys. Values come through the getters, so a subclass that
     * overrides one changes what is sent. Example: a bean where only setCarId("7") was called
     * yields carId=7 and "" for the other 24 unconditional keys.
     */
    @Override
    public HttpParams generateHttpParams() {
        HttpParams httpParams = new HttpParams();

        // Put first and without any check, so whatever setCarId stored, including the null
        // default, is handed to HttpParams.put as is.
        httpParams.put("carId", getCarId());
        httpParams.put("taxiLicensePicUrl", getTaxiLicensePicUrl());
        httpParams.put("taxiLicenseBackPicUrl", getTaxiLicenseBackPicUrl());
        httpParams.put("businessLicenseUrl", getBusinessLicenseUrl());
        httpParams.put("taxiLicenseManageNumber", getTaxiLicenseManageNumber());
        httpParams.put("taxiLicenseNumber", getTaxiLicenseNumber());
        httpParams.put("taxiLicenseDoorName", getTaxiLicenseDoorName());
        httpParams.put("taxiLicenseAddress", getTaxiLicenseAddress());
        httpParams.put("taxiLicenseBusinessScope", getTaxiLicenseBusinessScope());
        // When DataUtils.isNullString returns true, the key is omitted instead of being sent with
        // its default. Every other field in this method is sent regardless.
        if (!DataUtils.isNullString(getTaxiLicenseHangyeType()))
            httpParams.put("taxiLicenseHangyeType", getTaxiLicenseHangyeType());
        httpParams.put("taxiLicenseCarNumber", getTaxiLicenseCarNumber());
        httpParams.put("taxiLicenseCarNumberColour", getTaxiLicenseCarNumberColour());
        httpParams.put("taxiLicenseCarType", getTaxiLicenseCarType());
        httpParams.put("taxiLicenseTonSeat", getTaxiLicenseTonSeat());
        httpParams.put("taxiLicenseCarLength", getTaxiLicenseCarLength());
        httpParams.put("taxiLicenseCarWidth", getTaxiLicenseCarWidth());
        httpParams.put("taxiLicenseCarHeight", getTaxiLicenseCarHeight());
        httpParams.put("taxiLicenseIssuing", getTaxiLicenseIssuing());
        httpParams.put("taxiLicenseFirstDate", getTaxiLicenseFirstDate());
        httpParams.put("taxiLicenseStartDate", getTaxiLicenseStartDate());
        httpParams.put("taxiLicenseEndDate", getTaxiLicenseEndDate());
        httpParams.put("carYingyunzhengEndTime", getCarYingyunzhengEndTime());
        httpParams.put("taxiLicenseRating", getTaxiLicenseRating());
        httpParams.put("taxiLicenseRatingTime", getTaxiLicenseRatingTime());
        httpParams.put("taxiLicenseEconomyType", getTaxiLicenseEconomyType());
        httpParams.put("taxiLicenseRemarks", getTaxiLicenseRemarks());

        // The returned HttpParams is a local object with no link back to the bean, so later setter
        // calls leave it unchanged.
        return httpParams;
    }
}
