/*
 * Holds the fields read from a trailer's vehicle licence as strings and turns them into the form
 * parameters for its upload request. Setters fill the fields one at a time. generateHttpParams
 * copies them into an HttpParams, using keys identical to the field names, and clearData resets
 * them before the next entry. Every field except carId starts as an empty string, so a bean that
 * was never filled still supplies a value for each unconditional key. carLength and carType are
 * the only fields that can be left out of the request, and carId is the only field clearData
 * leaves untouched.
 */
package com.weltedor.driver_new_android.authentication.bean.upload_data;

import com.lzy.okgo.model.HttpParams;
import com.weltedor.tools.util.DataUtils;

/**
 * 挂车上传的数据
 */
public class TrailerInfoUploadBean extends UploadInfoDataBean {

    /**
     * This field has no initializer, so unlike every other field it is null until setCarId is
     * called. generateHttpParams puts it under the carId key without any check, and clearData does
     * not reset it, so an id stored once carries over to later uploads built from the same bean.
     */
    private String carId;
    private String carTrailerPicUrl = "";// 行驶证照片1(主页)
    private String carTrailerBackPicUrl = "";// 行驶证照片2(副页)
    private String carTrailerYearPic = "";// 车辆照片
    private String carTrailerNumber = "";// 车牌号码
    private String carTrailerNumberColour = "";// 车牌颜色
    private String carTrailerCarType = "";// 车辆类型(大型/小型等)
    private String carGuaShibiedaihao = "";// 识别代号
    private String carTrailerOwner = "";// 所有人
    private String guaTaxiLicenseAddress = "";// 住址
    private String carTrailerFunction = "";// 使用性质
    private String carTrailerAuthority = "";// 品牌型号
    private String carTrailerTonSeat = "";// 准牵引总质量(吨)
    private String carTrailerGrossMass = "";// 整备质量(千克)
    private String carTrailerQuality = "";// 额定质量(吨)
    private String carTrailerSizeL = "";// 外廓尺寸长度
    private String carTrailerSizeW = "";// 外廓尺寸宽度
    private String carTrailerSizeH = "";// 外廓尺寸高度
    private String carTrailerLoginDate = "";// 注册日期(yyyy-MM-dd)
    private String carTrailerStartDate = "";// 发证日期(yyyy-MM-dd)
    private String carTrailerHandleDate = "";// 行驶证有效期
    private String carTrailerStopDate = "";// 行驶证止码日期
    /**
     * This field is optional in the request. generateHttpParams adds it, and carType, only when
     * DataUtils.isNullString returns false for the value, so leaving it at the empty default drops
     * the key instead of sending a blank.
     */
    private String carLength = "";// 运力长度
    private String carType = "";// 军警车类型

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarTrailerPicUrl() {
        return carTrailerPicUrl;
    }

    public void setCarTrailerPicUrl(String carTrailerPicUrl) {
        this.carTrailerPicUrl = carTrailerPicUrl;
    }

    public String getCarTrailerBackPicUrl() {
        return carTrailerBackPicUrl;
    }

    public void setCarTrailerBackPicUrl(String carTrailerBackPicUrl) {
        this.carTrailerBackPicUrl = carTrailerBackPicUrl;
    }

    public String getCarTrailerYearPic() {
        return carTrailerYearPic;
    }

    public void setCarTrailerYearPic(String carTrailerYearPic) {
        this.carTrailerYearPic = carTrailerYearPic;
    }

    public String getCarTrailerNumber() {
        return carTrailerNumber;
    }

    public void setCarTrailerNumber(String carTrailerNumber) {
        this.carTrailerNumber = carTrailerNumber;
    }

    public String getCarTrailerNumberColour() {
        return carTrailerNumberColour;
    }

    public void setCarTrailerNumberColour(String carTrailerNumberColour) {
        this.carTrailerNumberColour = carTrailerNumberColour;
    }

    public String getCarTrailerCarType() {
        return carTrailerCarType;
    }

    public void setCarTrailerCarType(String carTrailerCarType) {
        this.carTrailerCarType = carTrailerCarType;
    }

    public String getCarGuaShibiedaihao() {
        return carGuaShibiedaihao;
    }

    public void setCarGuaShibiedaihao(String carGuaShibiedaihao) {
        this.carGuaShibiedaihao = carGuaShibiedaihao;
    }

    public String getCarTrailerOwner() {
        return carTrailerOwner;
    }

    public void setCarTrailerOwner(String carTrailerOwner) {
        this.carTrailerOwner = carTrailerOwner;
    }

    public String getGuaTaxiLicenseAddress() {
        return guaTaxiLicenseAddress;
    }

    public void setGuaTaxiLicenseAddress(String guaTaxiLicenseAddress) {
        this.guaTaxiLicenseAddress = guaTaxiLicenseAddress;
    }

    public String getCarTrailerFunction() {
        return carTrailerFunction;
    }

    public void setCarTrailerFunction(String carTrailerFunction) {
        this.carTrailerFunction = carTrailerFunction;
    }

    public String getCarTrailerAuthority() {
        return carTrailerAuthority;
    }

    public void setCarTrailerAuthority(String carTrailerAuthority) {
        this.carTrailerAuthority = carTrailerAuthority;
    }

    public String getCarTrailerTonSeat() {
        return carTrailerTonSeat;
    }

    public void setCarTrailerTonSeat(String carTrailerTonSeat) {
        this.carTrailerTonSeat = carTrailerTonSeat;
    }

    public String getCarTrailerGrossMass() {
        return carTrailerGrossMass;
    }

    public void setCarTrailerGrossMass(String carTrailerGrossMass) {
        this.carTrailerGrossMass = carTrailerGrossMass;
    }

    public String getCarTrailerQuality() {
        return carTrailerQuality;
    }

    public void setCarTrailerQuality(String carTrailerQuality) {
        this.carTrailerQuality = carTrailerQuality;
    }

    public String getCarTrailerSizeL() {
        return carTrailerSizeL;
    }

    public void setCarTrailerSizeL(String carTrailerSizeL) {
        this.carTrailerSizeL = carTrailerSizeL;
    }

    public String getCarTrailerSizeW() {
        return carTrailerSizeW;
    }

    public void setCarTrailerSizeW(String carTrailerSizeW) {
        this.carTrailerSizeW = carTrailerSizeW;
    }

    public String getCarTrailerSizeH() {
        return carTrailerSizeH;
    }

    public void setCarTrailerSizeH(String carTrailerSizeH) {
        this.carTrailerSizeH = carTrailerSizeH;
    }

    public String getCarTrailerLoginDate() {
        return carTrailerLoginDate;
    }

    public void setCarTrailerLoginDate(String carTrailerLoginDate) {
        this.carTrailerLoginDate = carTrailerLoginDate;
    }

    public String getCarTrailerStartDate() {
        return carTrailerStartDate;
    }

    public void setCarTrailerStartDate(String carTrailerStartDate) {
        this.carTrailerStartDate = carTrailerStartDate;
    }

    public String getCarTrailerHandleDate() {
        return carTrailerHandleDate;
    }

    public void setCarTrailerHandleDate(String carTrailerHandleDate) {
        this.carTrailerHandleDate = carTrailerHandleDate;
    }

    public String getCarTrailerStopDate() {
        return carTrailerStopDate;
    }

    public void setCarTrailerStopDate(String carTrailerStopDate) {
        this.carTrailerStopDate = carTrailerStopDate;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Each key string is the field name copied verbatim, so renaming a field alone does not change
     * the key that is sent. Twenty-two keys are added unconditionally in field order, and the last
     * two are added only after a check. For example, with carLength left at "" and carType set,
     * the result holds 23 entries: every key except carLength.
     */
    @Override
    public HttpParams generateHttpParams() {
        // A new instance is built on every call, so calling the method twice does not stack
        // entries from the earlier call.
        HttpParams params = new HttpParams();
        params.put("carId", getCarId());
        params.put("carTrailerPicUrl", getCarTrailerPicUrl());
        params.put("carTrailerBackPicUrl", getCarTrailerBackPicUrl());
        params.put("carTrailerYearPic", getCarTrailerYearPic());
        params.put("carTrailerNumber", getCarTrailerNumber());
        params.put("carTrailerNumberColour", getCarTrailerNumberColour());
        params.put("carTrailerCarType", getCarTrailerCarType());
        params.put("carGuaShibiedaihao", getCarGuaShibiedaihao());
        params.put("carTrailerOwner", getCarTrailerOwner());
        params.put("guaTaxiLicenseAddress", getGuaTaxiLicenseAddress());
        params.put("carTrailerFunction", getCarTrailerFunction());
        params.put("carTrailerAuthority", getCarTrailerAuthority());
        params.put("carTrailerTonSeat", getCarTrailerTonSeat());
        params.put("carTrailerGrossMass", getCarTrailerGrossMass());
        params.put("carTrailerQuality", getCarTrailerQuality());
        params.put("carTrailerSizeL", getCarTrailerSizeL());
        params.put("carTrailerSizeW", getCarTrailerSizeW());
        params.put("carTrailerSizeH", getCarTrailerSizeH());
        params.put("carTrailerLoginDate", getCarTrailerLoginDate());
        params.put("carTrailerStartDate", getCarTrailerStartDate());
        params.put("carTrailerHandleDate", getCarTrailerHandleDate());
        params.put("carTrailerStopDate", getCarTrailerStopDate());
        // 为空时不上传
        if (!DataUtils.isNullString(getCarLength())) {
            params.put("carLength", getCarLength());
        }
        // carType is checked independently of carLength, so either, both or neither may be sent.
        // For example, carLength "12.5" with carType "" sends carLength only.
        if (!DataUtils.isNullString(getCarType())) {
            params.put("carType", getCarType());
        }
        return params;
    }

    /**
     * Resets the twenty-three licence fields to the empty string, the same state a new instance
     * starts in, so the bean can be refilled for another trailer without earlier values reaching
     * the next generateHttpParams call. After the reset, carLength and carType are again omitted
     * from the parameters. carId is not touched, so it keeps whatever setCarId last stored.
     */
    public void clearData() {
        setCarTrailerPicUrl("");
        setCarTrailerBackPicUrl("");
        setCarTrailerYearPic("");
        setCarTrailerNumber("");
        setCarTrailerNumberColour("");
        setCarTrailerCarType("");
        setCarGuaShibiedaihao("");
        setCarTrailerOwner("");
        setGuaTaxiLicenseAddress("");
        setCarTrailerFunction("");
        setCarTrailerAuthority("");
        setCarTrailerTonSeat("");
        setCarTrailerGrossMass("");
        setCarTrailerQuality("");
        setCarTrailerSizeL("");
        setCarTrailerSizeW("");
        setCarTrailerSizeH("");
        setCarTrailerLoginDate("");
        setCarTrailerStartDate("");
        setCarTrailerHandleDate("");
        setCarTrailerStopDate("");
        setCarLength("");
        setCarType("");
    }

}
