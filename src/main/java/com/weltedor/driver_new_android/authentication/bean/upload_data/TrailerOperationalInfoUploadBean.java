/*
 * Collects the fields of a trailer's road transport operating certificate as strings and converts
 * them into the parameters of its upload request. Values arrive through the setters, and
 * generateHttpParams copies each one into a new HttpParams under a key equal to its field name.
 * Every field except carId defaults to the empty string, so unset entries are sent as blanks
 * rather than omitted. The one exception is the industry type, which is added only when
 * DataUtils.isNullString returns false. No method here resets the fields, so an instance keeps
 * earlier values until each setter is called again.
 */
package com.weltedor.driver_new_android.authentication.bean.upload_data;

import com.lzy.okgo.model.HttpParams;
import com.weltedor.tools.util.DataUtils;

/**
 * 挂车(车辆营运证)上传的数据
 */

public class TrailerOperationalInfoUploadBean extends UploadInfoDataBean {

    /**
     * This field has no initializer, so it is null until setCarId runs, while every other field
     * starts as "". generateHttpParams puts it whatever its value.
     */
    private String carId;
    private String carTrailerTaxiPicUrl = "";// 照片
    private String businessCertificateNum = "";// 道路运输经营许可信息
    private String carTrailerTaxiNumber = "";// 经营许可证号码
    private String guaTaxiLicenseDoorName = "";// 业户名称
    private String carTrailerTaxiAddress = "";// 地址
    private String guaTaxiLicenseBusinessScope = "";// 经营范围
    /**
     * This is the only field that can be left out of the request. generateHttpParams skips its key
     * when DataUtils.isNullString returns true for the value.
     */
    private String guaTaxiLicenseHangyeType = "";// 行业类型
    private String guaTaxiLicenseTonSeat = "";// 吨(座)位
    private String guaTaxiLicenseIssuing = "";// 交通运输(管理机构)
    private String carTrailerTaxiDate = "";// 起始时间
    private String guaTaxiLicenseRating = "";// 等级评定
    private String guaTaxiLicenseRatingTime = "";// 等级评定时间

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarTrailerTaxiPicUrl() {
        return carTrailerTaxiPicUrl;
    }

    public void setCarTrailerTaxiPicUrl(String carTrailerTaxiPicUrl) {
        this.carTrailerTaxiPicUrl = carTrailerTaxiPicUrl;
    }

    public String getBusinessCertificateNum() {
        return businessCertificateNum;
    }

    public void setBusinessCertificateNum(String businessCertificateNum) {
        this.businessCertificateNum = businessCertificateNum;
    }

    public String getCarTrailerTaxiNumber() {
        return carTrailerTaxiNumber;
    }

    public void setCarTrailerTaxiNumber(String carTrailerTaxiNumber) {
        this.carTrailerTaxiNumber = carTrailerTaxiNumber;
    }

    public String getGuaTaxiLicenseDoorName() {
        return guaTaxiLicenseDoorName;
    }

    public void setGuaTaxiLicenseDoorName(String guaTaxiLicenseDoorName) {
        this.guaTaxiLicenseDoorName = guaTaxiLicenseDoorName;
    }

    public String getCarTrailerTaxiAddress() {
        return carTrailerTaxiAddress;
    }

    public void setCarTrailerTaxiAddress(String carTrailerTaxiAddress) {
        this.carTrailerTaxiAddress = carTrailerTaxiAddress;
    }

    public String getGuaTaxiLicenseBusinessScope() {
        return guaTaxiLicenseBusinessScope;
    }

    public void setGuaTaxiLicenseBusinessScope(String guaTaxiLicenseBusinessScope) {
        this.guaTaxiLicenseBusinessScope = guaTaxiLicenseBusinessScope;
    }

    public String getGuaTaxiLicenseHangyeType() {
        return guaTaxiLicenseHangyeType;
    }

    public void setGuaTaxiLicenseHangyeType(String guaTaxiLicenseHangyeType) {
        this.guaTaxiLicenseHangyeType = guaTaxiLicenseHangyeType;
    }

    public String getGuaTaxiLicenseTonSeat() {
        return guaTaxiLicenseTonSeat;
    }

    public void setGuaTaxiLicenseTonSeat(String guaTaxiLicenseTonSeat) {
        this.guaTaxiLicenseTonSeat = guaTaxiLicenseTonSeat;
    }

    public String getGuaTaxiLicenseIssuing() {
        return guaTaxiLicenseIssuing;
    }

    public void setGuaTaxiLicenseIssuing(String guaTaxiLicenseIssuing) {
        this.guaTaxiLicenseIssuing = guaTaxiLicenseIssuing;
    }

    public String getCarTrailerTaxiDate() {
        return carTrailerTaxiDate;
    }

    public void setCarTrailerTaxiDate(String carTrailerTaxiDate) {
        this.carTrailerTaxiDate = carTrailerTaxiDate;
    }

    public String getGuaTaxiLicenseRating() {
        return guaTaxiLicenseRating;
    }

    public void setGuaTaxiLicenseRating(String guaTaxiLicenseRating) {
        this.guaTaxiLicenseRating = guaTaxiLicenseRating;
    }

    public String getGuaTaxiLicenseRatingTime() {
        return guaTaxiLicenseRatingTime;
    }

    public void setGuaTaxiLicenseRatingTime(String guaTaxiLicenseRatingTime) {
        this.guaTaxiLicenseRatingTime = guaTaxiLicenseRatingTime;
    }

    /**
     * Returns a new HttpParams on each call, so two calls give two separate objects with the same
     * content. Twelve keys are added unconditionally, seven before the industry-type check and
     * five after it. For example, with guaTaxiLicenseHangyeType left at "" the result has 12
     * entries, and it has 13 once that field is set to a non-empty value.
     */
    @Override
    public HttpParams generateHttpParams() {
        HttpParams params = new HttpParams();
        params.put("carId", getCarId());
        params.put("carTrailerTaxiPicUrl", getCarTrailerTaxiPicUrl());
        params.put("businessCertificateNum", getBusinessCertificateNum());
        params.put("carTrailerTaxiNumber", getCarTrailerTaxiNumber());
        params.put("guaTaxiLicenseDoorName", getGuaTaxiLicenseDoorName());
        params.put("carTrailerTaxiAddress", getCarTrailerTaxiAddress());
        params.put("guaTaxiLicenseBusinessScope", getGuaTaxiLicenseBusinessScope());
        // 行业类型为空时不上传
        if (!DataUtils.isNullString(getGuaTaxiLicenseHangyeType())) {
            params.put("guaTaxiLicenseHangyeType", getGuaTaxiLicenseHangyeType());
        }
        params.put("guaTaxiLicenseTonSeat", getGuaTaxiLicenseTonSeat());
        params.put("guaTaxiLicenseIssuing", getGuaTaxiLicenseIssuing());
        params.put("carTrailerTaxiDate", getCarTrailerTaxiDate());
        params.put("guaTaxiLicenseRating", getGuaTaxiLicenseRating());
        params.put("guaTaxiLicenseRatingTime", getGuaTaxiLicenseRatingTime());
        return params;
    }

}
