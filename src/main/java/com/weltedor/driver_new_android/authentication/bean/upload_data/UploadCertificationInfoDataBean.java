/*
 * Gathers what is read from both sides of a driver's identity card, plus three region codes, and
 * turns it into the parameters of the identity-certification upload. Setters fill the fields, and
 * generateHttpParams copies all fourteen into a new HttpParams unconditionally. clearData wipes
 * either the back-side fields alone or both sides, so a side can be captured again. Every field
 * starts as an empty string, so unset values are sent as blanks rather than dropped.
 */
package com.weltedor.driver_new_android.authentication.bean.upload_data;

import com.lzy.okgo.model.HttpParams;

/**
 * @描述: (上传身份证认证信息的数据)
 */

public class UploadCertificationInfoDataBean extends UploadInfoDataBean {

    private String idPicUrl = "";// 身份证正面图片
    private String backIdPicUrl = "";// 身份证反面图片
    private String driverName = "";// 姓名
    private String driverIdNumber = "";// 身份证号码
    private String driverAddress = "";// 地址
    private String provinceCode = "";// 省级行政区域代码
    private String cityCode = "";// 城市代码
    private String areaCode = "";// 区县级行政区域代码
    private String driverIdIssuingAuthority = "";// 身份证签发机关
    private String driverIdStartDate = "";// 身份证开始有效期
    private String driverIdEndDate = "";// 身份证结束有效期
    private String driverNation = "";// 民族
    private String driverSex = "";// 性别
    private String driverBirth = "";// 出生

    public String getIdPicUrl() {
        return idPicUrl;
    }

    public void setIdPicUrl(String idPicUrl) {
        this.idPicUrl = idPicUrl;
    }

    public String getBackIdPicUrl() {
        return backIdPicUrl;
    }

    public void setBackIdPicUrl(String backIdPicUrl) {
        this.backIdPicUrl = backIdPicUrl;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverIdNumber() {
        return driverIdNumber;
    }

    public void setDriverIdNumber(String driverIdNumber) {
        this.driverIdNumber = driverIdNumber;
    }

    public String getDriverAddress() {
        return driverAddress;
    }

    public void setDriverAddress(String driverAddress) {
        this.driverAddress = driverAddress;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDriverIdIssuingAuthority() {
        return driverIdIssuingAuthority;
    }

    public void setDriverIdIssuingAuthority(String driverIdIssuingAuthority) {
        this.driverIdIssuingAuthority = driverIdIssuingAuthority;
    }

    public String getDriverIdStartDate() {
        return driverIdStartDate;
    }

    public void setDriverIdStartDate(String driverIdStartDate) {
        this.driverIdStartDate = driverIdStartDate;
    }

    public String getDriverIdEndDate() {
        return driverIdEndDate;
    }

    public void setDriverIdEndDate(String driverIdEndDate) {
        this.driverIdEndDate = driverIdEndDate;
    }

    public String getDriverNation() {
        return driverNation;
    }

    public void setDriverNation(String driverNation) {
        this.driverNation = driverNation;
    }

    public String getDriverSex() {
        return driverSex;
    }

    public void setDriverSex(String driverSex) {
        this.driverSex = driverSex;
    }

    public String getDriverBirth() {
        return driverBirth;
    }

    public void setDriverBirth(String driverBirth) {
        this.driverBirth = driverBirth;
    }

    /**
     * Several keys differ from the field names. The id number goes out as driverIDNumber, the
     * issuing authority as driverIdFzjg, the validity dates as driverIdStartdate and
     * driverIdEnddate, and the birth value as driverBrith. Renaming a field therefore leaves its
     * key unchanged, while editing one of these strings changes what is sent. None of the fourteen
     * puts is guarded by a check, so no key is skipped here.
     */
    @Override
    public HttpParams generateHttpParams() {
        HttpParams params = new HttpParams();
        params.put("idPicUrl", getIdPicUrl());
        params.put("backIdPicUrl", getBackIdPicUrl());
        params.put("driverName", getDriverName());
        params.put("driverIDNumber", getDriverIdNumber());
        params.put("driverAddress", getDriverAddress());
        params.put("provinceCode", getProvinceCode());
        params.put("cityCode", getCityCode());
        params.put("areaCode", getAreaCode());
        params.put("driverIdFzjg", getDriverIdIssuingAuthority());
        params.put("driverIdStartdate", getDriverIdStartDate());
        params.put("driverIdEnddate", getDriverIdEndDate());
        params.put("driverNation", getDriverNation());
        params.put("driverSex", getDriverSex());
        params.put("driverBrith", getDriverBirth());
        return params;
    }

    /**
     * 清除身份证反面数据, clearFrontSide 为 true 时一并清除正面数据
     */
    public void clearData(boolean clearFrontSide) {
        // With false, only the four back-side values below are reset. For example, after the back
        // is re-captured, the name and id number read from the front survive. The province, city
        // and area codes are reset in neither case, so they stay until set again.
        if (clearFrontSide) {
            setIdPicUrl("");
            setDriverIdNumber("");
            setDriverName("");
            setDriverSex("");
            setDriverBirth("");
            setDriverAddress("");
            setDriverNation("");
        }
        // These lines run for both flag values, after the optional front-side block. Their order
        // does not matter because each setter writes a distinct field.
        setBackIdPicUrl("");
        setDriverIdIssuingAuthority("");
        setDriverIdStartDate("");
        setDriverIdEndDate("");
    }

}
