/*
 * Collects one int flag and 36 String fields and turns them into an OkGo HttpParams through
 * generateHttpParams, which overrides the UploadInfoDataBean method. Callers fill the bean through
 * its setters and then call generateHttpParams. Each call builds a fresh HttpParams from the
 * current field values and leaves the bean unchanged, so it can be rebuilt after edits. Every key
 * is a literal string identical to its field name. Only carId and carLength are added
 * conditionally; every other field is always put, even while it still holds its "" default.
 */
package com.weltedor.driver_new_android.authentication.bean.upload_data;

import com.lzy.okgo.model.HttpParams;
import com.weltedor.tools.util.DataUtils;

/**
 * 车辆信息上传数据包Bean对象
 */
public class CarInfoUploadBean extends UploadInfoDataBean {

    /**
     * Defaults to "" like the other String fields, but unlike most of them it reaches the request
     * only through the DataUtils.isNullString check in generateHttpParams. Its value therefore
     * decides whether the "carId" key exists at all.
     */
    private String carId = "";//服务器车辆信息id

    /**
     * Every String field from here on starts as "", so its getter returns a non-null value until a
     * setter is handed null. Setters store the argument as given, with no trimming or validation.
     */
    private String travelPicUrl = "";//司机行驶证正面地址
    private String travelBackPicUrl = "";//司机行驶证反面地址
    private String carYingyunzhengYearPic = "";//营业证照片地址
    private String leaseAgreementPic = "";//租赁合同照片地址
    /**
     * A plain int with no initializer, so a new bean holds 0 and generateHttpParams sends 0 under
     * "authorizeOthers" unless setAuthorizeOthers changes it. The setter does not check the value
     * against the two codes listed above.
     */
    private int authorizeOthers;//是否为他人授权车辆，0代表没有，1代表有

    private String carPlateNumber = "";//车牌号
    private String carUse = "";//使用性质
    private String carXingshizhengAddress = "";//住址
    private String carPlateType = "";//号牌种类
    private String carXingshizhengCarType = "";//车辆类型
    private String carShiibiedaihao = "";//车辆识别代号
    private String carXingshizhengUserType = "";//所有人类别
    private String carBrand = "";//品牌型号
    private String vehicleEnergyType = "";//能源种类
    private String vehicleEnergyTypeCode = "";//能源种类代码
    private String vehicleEnergyTypeDetail = "";//能源种类细化
    private String carFzjg = "";//发证机关
    private String carXingshizhengArchivesNum = "";//档案编号
    private String carXingshizhengCapacity = "";//排量或功率
    private String carLoad = "";//核定载人数
    private String carGrossMass = "";//总质量
    private String carXingshizhengQuality = "";//整备质量
    private String carXingshizhengPullLoad = "";//核定载质量
    /**
     * The three outline dimensions are separate strings and are sent as they are. Nothing here
     * parses them as numbers or checks units, so whatever format the caller sets reaches the
     * request.
     */
    private String carXingshizhengSizeL = "";//外廓尺寸
    private String carXingshizhengSizeW = "";//外廓尺寸
    private String carXingshizhengSizeH = "";//外廓尺寸
    /**
     * The trailer dimensions are always put, even as "". Only carLength below is dropped when
     * DataUtils.isNullString returns true.
     */
    private String carTrailerSizeL = "";//挂车尺寸
    private String carTrailerSizeW = "";//挂车尺寸
    private String carTrailerSizeH = "";//挂车尺寸
    /**
     * Apart from carId, this is the only field that generateHttpParams may leave out of the
     * request.
     */
    private String carLength = "";//车身长
    private String carType = "";//车身类别
    /**
     * The date fields are stored and sent as raw strings. This class applies no parsing or format
     * rule, so the caller decides the format.
     */
    private String carXingshizhengStartdate = "";//初次登记日期
    private String carXingshizhengFazhengdate = "";//发证日期
    private String carXingshizhengHandleDate = "";//迁入日期
    private String carXingshiZhengStopdate = "";//检验记录有限期
    private String carXingshizhengFadongjiId = "";//发动机号

    /**
     * generateHttpParams reads every field through these getters except carId, which it reads
     * directly. A subclass that overrides a getter therefore changes what is sent for every key
     * but "carId".
     */
    public String getTravelPicUrl() {
        return travelPicUrl;
    }

    public void setTravelPicUrl(String travelPicUrl) {
        this.travelPicUrl = travelPicUrl;
    }

    public String getTravelBackPicUrl() {
        return travelBackPicUrl;
    }

    public void setTravelBackPicUrl(String travelBackPicUrl) {
        this.travelBackPicUrl = travelBackPicUrl;
    }

    public String getCarYingyunzhengYearPic() {
        return carYingyunzhengYearPic;
    }

    public void setCarYingyunzhengYearPic(String carYingyunzhengYearPic) {
        this.carYingyunzhengYearPic = carYingyunzhengYearPic;
    }

    public String getLeaseAgreementPic() {
        return leaseAgreementPic;
    }

    public void setLeaseAgreementPic(String leaseAgreementPic) {
        this.leaseAgreementPic = leaseAgreementPic;
    }

    public int getAuthorizeOthers() {
        return authorizeOthers;
    }

    public void setAuthorizeOthers(int authorizeOthers) {
        this.authorizeOthers = authorizeOthers;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getCarUse() {
        return carUse;
    }

    public void setCarUse(String carUse) {
        this.carUse = carUse;
    }

    public String getCarXingshizhengAddress() {
        return carXingshizhengAddress;
    }

    public void setCarXingshizhengAddress(String carXingshizhengAddress) {
        this.carXingshizhengAddress = carXingshizhengAddress;
    }

    public String getCarPlateType() {
        return carPlateType;
    }

    public void setCarPlateType(String carPlateType) {
        this.carPlateType = carPlateType;
    }

    public String getCarXingshizhengCarType() {
        return carXingshizhengCarType;
    }

    public void setCarXingshizhengCarType(String carXingshizhengCarType) {
        this.carXingshizhengCarType = carXingshizhengCarType;
    }

    public String getCarShiibiedaihao() {
        return carShiibiedaihao;
    }

    public void setCarShiibiedaihao(String carShiibiedaihao) {
        this.carShiibiedaihao = carShiibiedaihao;
    }

    public String getCarXingshizhengUserType() {
        return carXingshizhengUserType;
    }

    public void setCarXingshizhengUserType(String carXingshizhengUserType) {
        this.carXingshizhengUserType = carXingshizhengUserType;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getVehicleEnergyType() {
        return vehicleEnergyType;
    }

    public void setVehicleEnergyType(String vehicleEnergyType) {
        this.vehicleEnergyType = vehicleEnergyType;
    }

    public String getVehicleEnergyTypeCode() {
        return vehicleEnergyTypeCode;
    }

    public void setVehicleEnergyTypeCode(String vehicleEnergyTypeCode) {
        this.vehicleEnergyTypeCode = vehicleEnergyTypeCode;
    }

    public String getVehicleEnergyTypeDetail() {
        return vehicleEnergyTypeDetail;
    }

    public void setVehicleEnergyTypeDetail(String vehicleEnergyTypeDetail) {
        this.vehicleEnergyTypeDetail = vehicleEnergyTypeDetail;
    }

    public String getCarFzjg() {
        return carFzjg;
    }

    public void setCarFzjg(String carFzjg) {
        this.carFzjg = carFzjg;
    }

    public String getCarXingshizhengArchivesNum() {
        return carXingshizhengArchivesNum;
    }

    public void setCarXingshizhengArchivesNum(String carXingshizhengArchivesNum) {
        this.carXingshizhengArchivesNum = carXingshizhengArchivesNum;
    }

    public String getCarXingshizhengCapacity() {
        return carXingshizhengCapacity;
    }

    public void setCarXingshizhengCapacity(String carXingshizhengCapacity) {
        this.carXingshizhengCapacity = carXingshizhengCapacity;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(String carLoad) {
        this.carLoad = carLoad;
    }

    public String getCarGrossMass() {
        return carGrossMass;
    }

    public void setCarGrossMass(String carGrossMass) {
        this.carGrossMass = carGrossMass;
    }

    public String getCarXingshizhengQuality() {
        return carXingshizhengQuality;
    }

    public void setCarXingshizhengQuality(String carXingshizhengQuality) {
        this.carXingshizhengQuality = carXingshizhengQuality;
    }

    public String getCarXingshizhengPullLoad() {
        return carXingshizhengPullLoad;
    }

    public void setCarXingshizhengPullLoad(String carXingshizhengPullLoad) {
        this.carXingshizhengPullLoad = carXingshizhengPullLoad;
    }

    public String getCarXingshizhengSizeL() {
        return carXingshizhengSizeL;
    }

    public void setCarXingshizhengSizeL(String carXingshizhengSizeL) {
        this.carXingshizhengSizeL = carXingshizhengSizeL;
    }

    public String getCarXingshizhengSizeW() {
        return carXingshizhengSizeW;
    }

    public void setCarXingshizhengSizeW(String carXingshizhengSizeW) {
        this.carXingshizhengSizeW = carXingshizhengSizeW;
    }

    public String getCarXingshizhengSizeH() {
        return carXingshizhengSizeH;
    }

    public void setCarXingshizhengSizeH(String carXingshizhengSizeH) {
        this.carXingshizhengSizeH = carXingshizhengSizeH;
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

    public String getCarXingshizhengStartdate() {
        return carXingshizhengStartdate;
    }

    public void setCarXingshizhengStartdate(String carXingshizhengStartdate) {
        this.carXingshizhengStartdate = carXingshizhengStartdate;
    }

    public String getCarXingshizhengFazhengdate() {
        return carXingshizhengFazhengdate;
    }

    public void setCarXingshizhengFazhengdate(String carXingshizhengFazhengdate) {
        this.carXingshizhengFazhengdate = carXingshizhengFazhengdate;
    }

    public String getCarXingshizhengHandleDate() {
        return carXingshizhengHandleDate;
    }

    public void setCarXingshizhengHandleDate(String carXingshizhengHandleDate) {
        this.carXingshizhengHandleDate = carXingshizhengHandleDate;
    }

    public String getCarXingshiZhengStopdate() {
        return carXingshiZhengStopdate;
    }

    public void setCarXingshiZhengStopdate(String carXingshiZhengStopdate) {
        this.carXingshiZhengStopdate = carXingshiZhengStopdate;
    }

    public String getCarXingshizhengFadongjiId() {
        return carXingshizhengFadongjiId;
    }

    public void setCarXingshizhengFadongjiId(String carXingshizhengFadongjiId) {
        this.carXingshizhengFadongjiId = carXingshizhengFadongjiId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * Puts 35 keys unconditionally, plus carId and carLength when DataUtils.isNullString returns
     * false for them, so the result has 35 to 37 keys. Example: a new bean where only
     * setCarPlateNumber("X") was called yields carPlateNumber=X, authorizeOthers=0 and "" for the
     * other 33 unconditional keys.
     */
    @Override
    public HttpParams generateHttpParams() {
        HttpParams httpParams = new HttpParams();

        // Reads the carId field directly rather than through getCarId. When DataUtils.isNullString
        // returns true, the key is left out entirely instead of being sent with its current value.
        if (!DataUtils.isNullString(carId))
            httpParams.put("carId", carId);

        // From here on, each value is put without any check, so untouched "" defaults are sent as
        // they are.
        httpParams.put("travelPicUrl", getTravelPicUrl());
        httpParams.put("travelBackPicUrl", getTravelBackPicUrl());
        httpParams.put("carYingyunzhengYearPic", getCarYingyunzhengYearPic());
        httpParams.put("leaseAgreementPic", getLeaseAgreementPic());
        // This is the only non-String value put into the params.
        httpParams.put("authorizeOthers", getAuthorizeOthers());
        httpParams.put("carPlateNumber", getCarPlateNumber());
        httpParams.put("carUse", getCarUse());
        httpParams.put("carXingshizhengAddress", getCarXingshizhengAddress());
        httpParams.put("carPlateType", getCarPlateType());
        httpParams.put("carXingshizhengCarType", getCarXingshizhengCarType());
        httpParams.put("carShiibiedaihao", getCarShiibiedaihao());
        httpParams.put("carXingshizhengUserType", getCarXingshizhengUserType());
        httpParams.put("carBrand", getCarBrand());
        httpParams.put("vehicleEnergyType", getVehicleEnergyType());
        httpParams.put("vehicleEnergyTypeCode", getVehicleEnergyTypeCode());
        httpParams.put("vehicleEnergyTypeDetail", getVehicleEnergyTypeDetail());
        httpParams.put("carFzjg", getCarFzjg());
        httpParams.put("carXingshizhengArchivesNum", getCarXingshizhengArchivesNum());
        httpParams.put("carXingshizhengCapacity", getCarXingshizhengCapacity());
        httpParams.put("carLoad", getCarLoad());
        httpParams.put("carGrossMass", getCarGrossMass());
        httpParams.put("carXingshizhengQuality", getCarXingshizhengQuality());
        httpParams.put("carXingshizhengPullLoad", getCarXingshizhengPullLoad());
        httpParams.put("carXingshizhengSizeL", getCarXingshizhengSizeL());
        httpParams.put("carXingshizhengSizeW", getCarXingshizhengSizeW());
        httpParams.put("carXingshizhengSizeH", getCarXingshizhengSizeH());
        httpParams.put("carTrailerSizeL", getCarTrailerSizeL());
        httpParams.put("carTrailerSizeW", getCarTrailerSizeW());
        httpParams.put("carTrailerSizeH", getCarTrailerSizeH());
        // Guarded like carId: when DataUtils.isNullString returns true, the "carLength" key is
        // absent rather than empty, so code reading these params must allow for a missing key.
        if (!DataUtils.isNullString(getCarLength()))
            httpParams.put("carLength", getCarLength());
        httpParams.put("carType", getCarType());
        httpParams.put("carXingshizhengStartdate", getCarXingshizhengStartdate());
        httpParams.put("carXingshizhengFazhengdate", getCarXingshizhengFazhengdate());
        httpParams.put("carXingshizhengHandleDate", getCarXingshizhengHandleDate());
        httpParams.put("carXingshiZhengStopdate", getCarXingshiZhengStopdate());
        httpParams.put("carXingshizhengFadongjiId", getCarXingshizhengFadongjiId());

        // The HttpParams is a local object and the bean keeps no reference to it, so later setter
        // calls do not alter params already returned.
        return httpParams;
    }
}
