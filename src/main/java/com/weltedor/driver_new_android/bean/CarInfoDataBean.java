/*
 * Holds one vehicle's certification record: its id, a review state for each document, photo
 * addresses, plate and load data, trailer details and blacklist status. Every String getter passes
 * its field through DataUtils.isNullString and returns a fallback when that check is true;
 * otherwise it returns the value trimmed. Most fallbacks are the empty string, but carLength falls
 * back to "1" and blacklistMessage to "未知原因". Numeric fields are plain primitives, so a field that
 * was never set reads as 0. Setters store raw values, and trimming happens only on read, so a
 * field itself may still hold surrounding spaces.
 */
package com.weltedor.driver_new_android.bean;

import com.weltedor.tools.util.DataUtils;

public class CarInfoDataBean {

    /**
     * 车辆ID
     */
    private String carId;
    /**
     * 审核状态
     */
    private int carState;
    /**
     * 行驶证认证状态
     */
    private int travelState;
    /**
     * 营运证认证状态
     */
    private int taxiState;
    /**
     * 挂车信息认证状态
     */
    private int trailerState;
    /**
     * 行驶证正本照片地址
     */
    private String driverTravelPic;
    /**
     * 行驶证副本照片地址
     */
    private String driverTravelBackPic;
    /**
     * 车牌号
     */
    private String carPlateNumber;
    /**
     * 车牌颜色
     */
    private String carPlateType;
    /**
     * 行驶证车型
     */
    private String carXingshizhengCarType;
    /**
     * 行驶证使用性质
     */
    private String carXingshizhengUserType;
    /**
     * 车长
     */
    private String carLength;
    /**
     * 车型
     */
    private String carType;
    /**
     * 载重
     */
    private double carLoad;
    /**
     * 总质量
     */
    private double carGrossMass;
    /**
     * 车辆燃料类型
     */
    private String vehicleEnergyType;
    /**
     * 车辆燃料类型代码
     */
    private String vehicleEnergyTypeCode;
    /**
     * 发证机关
     */
    private String carFzjg;
    /**
     * 运营证照片
     */
    private String carYingyunzhengPic;
    /**
     * 营运证号
     */
    private String carYingyunzhengNum;
    /**
     * 使用性质
     */
    private String carUse;
    /**
     * The trailer fields below are all strings, so values such as carTrailerQuality and
     * carTrailerTonSeat are held as text, not numbers. Their getters return them trimmed, or as ""
     * when the null check is true.
     */
    private String carTrailerPic;
    private String carTrailerBackPic;
    private String carTrailerTaxiPic;
    private String carTrailerTaxiNumber;
    private String carTrailerNumber;
    private String carTrailerNumberColour;
    private String carTrailerCarType;
    private String carTrailerQuality;
    private String carTrailerTonSeat;
    private String carTrailerAuthority;
    /**
     * Review state of the person-and-car group photo, an int like the other state fields; an unset
     * value reads as 0.
     */
    private int carMancarGroupPhotoState;
    private String carMancarGroupPhotoPic;
    private String carMancarGroupPhotoTopPic;
    /**
     * Kept as an int rather than a boolean, and its getter returns it unchanged, so callers decide
     * how to interpret each value.
     */
    private int isBlacklist;// 是否加入黑名单
    private String blacklistMessage;// 加入黑名单原因描述信息



    /**
     * This is the pattern shared by the String getters: when DataUtils.isNullString(carId) is true
     * the result is "", otherwise the trimmed value, e.g. " A12 " becomes "A12".
     */
    public String getCarId() {
        return DataUtils.isNullString(carId) ? "" : carId.trim();
    }

    /**
     * Setters store the value as given, with no trimming or null checks; cleanup happens only in
     * the getter.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * State ints are returned as stored, with no fallback; an unset state reads as 0.
     */
    public int getCarState() {
        return carState;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    public int getTravelState() {
        return travelState;
    }

    public void setTravelState(int travelState) {
        this.travelState = travelState;
    }

    public int getTaxiState() {
        return taxiState;
    }

    public void setTaxiState(int taxiState) {
        this.taxiState = taxiState;
    }

    public int getTrailerState() {
        return trailerState;
    }

    public void setTrailerState(int trailerState) {
        this.trailerState = trailerState;
    }

    /**
     * A missing address comes back as "" whenever isNullString flags it, so compare with the empty
     * string when checking whether a photo exists.
     */
    public String getDriverTravelPic() {
        return DataUtils.isNullString(driverTravelPic) ? "" : driverTravelPic.trim();
    }

    public void setDriverTravelPic(String driverTravelPic) {
        this.driverTravelPic = driverTravelPic;
    }

    public String getDriverTravelBackPic() {
        return DataUtils.isNullString(driverTravelBackPic) ? "" : driverTravelBackPic.trim();
    }

    public void setDriverTravelBackPic(String driverTravelBackPic) {
        this.driverTravelBackPic = driverTravelBackPic;
    }

    /**
     * Trimming happens only on read: after setCarPlateNumber(" A123 ") this returns "A123", while
     * the field still holds the spaces.
     */
    public String getCarPlateNumber() {
        return DataUtils.isNullString(carPlateNumber) ? "" : carPlateNumber.trim();
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getCarPlateType() {
        return DataUtils.isNullString(carPlateType) ? "" : carPlateType.trim();
    }

    public void setCarPlateType(String carPlateType) {
        this.carPlateType = carPlateType;
    }

    public String getCarXingshizhengCarType() {
        return DataUtils.isNullString(carXingshizhengCarType) ? "" : carXingshizhengCarType.trim();
    }

    public void setCarXingshizhengCarType(String carXingshizhengCarType) {
        this.carXingshizhengCarType = carXingshizhengCarType;
    }

    public String getCarXingshizhengUserType() {
        return DataUtils.isNullString(carXingshizhengUserType) ? "" : carXingshizhengUserType.trim();
    }

    public void setCarXingshizhengUserType(String carXingshizhengUserType) {
        this.carXingshizhengUserType = carXingshizhengUserType;
    }

    /**
     * Unlike the other String getters, the fallback here is "1", not "", so an absent car length
     * shows as 1 rather than blank.
     */
    public String getCarLength() {
        return DataUtils.isNullString(carLength) ? "1" : carLength.trim();
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getCarType() {
        return DataUtils.isNullString(carType) ? "" : carType.trim();
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Load and gross mass are doubles with no fallback; an unset value reads as 0.0.
     */
    public double getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(double carLoad) {
        this.carLoad = carLoad;
    }

    public double getCarGrossMass() {
        return carGrossMass;
    }

    public void setCarGrossMass(double carGrossMass) {
        this.carGrossMass = carGrossMass;
    }

    public String getVehicleEnergyType() {
        return DataUtils.isNullString(vehicleEnergyType) ? "" : vehicleEnergyType.trim();
    }

    public void setVehicleEnergyType(String vehicleEnergyType) {
        this.vehicleEnergyType = vehicleEnergyType;
    }

    /**
     * The code is stored separately from the type name; neither getter derives one from the other,
     * so the two can disagree if only one is set.
     */
    public String getVehicleEnergyTypeCode() {
        return DataUtils.isNullString(vehicleEnergyTypeCode) ? "" : vehicleEnergyTypeCode.trim();
    }

    public void setVehicleEnergyTypeCode(String vehicleEnergyTypeCode) {
        this.vehicleEnergyTypeCode = vehicleEnergyTypeCode;
    }

    public String getCarFzjg() {
        return DataUtils.isNullString(carFzjg) ? "" : carFzjg.trim();
    }

    public void setCarFzjg(String carFzjg) {
        this.carFzjg = carFzjg;
    }

    public String getCarYingyunzhengPic() {
        return DataUtils.isNullString(carYingyunzhengPic) ? "" : carYingyunzhengPic.trim();
    }

    public void setCarYingyunzhengPic(String carYingyunzhengPic) {
        this.carYingyunzhengPic = carYingyunzhengPic;
    }

    public String getCarYingyunzhengNum() {
        return DataUtils.isNullString(carYingyunzhengNum) ? "" : carYingyunzhengNum.trim();
    }

    public void setCarYingyunzhengNum(String carYingyunzhengNum) {
        this.carYingyunzhengNum = carYingyunzhengNum;
    }

    public String getCarUse() {
        return DataUtils.isNullString(carUse) ? "" : carUse.trim();
    }

    public void setCarUse(String carUse) {
        this.carUse = carUse;
    }

    public String getCarTrailerPic() {
        return DataUtils.isNullString(carTrailerPic) ? "" : carTrailerPic.trim();
    }

    public void setCarTrailerPic(String carTrailerPic) {
        this.carTrailerPic = carTrailerPic;
    }

    public String getCarTrailerBackPic() {
        return DataUtils.isNullString(carTrailerBackPic) ? "" : carTrailerBackPic.trim();
    }

    public void setCarTrailerBackPic(String carTrailerBackPic) {
        this.carTrailerBackPic = carTrailerBackPic;
    }

    public String getCarTrailerTaxiPic() {
        return DataUtils.isNullString(carTrailerTaxiPic) ? "" : carTrailerTaxiPic.trim();
    }

    public void setCarTrailerTaxiPic(String carTrailerTaxiPic) {
        this.carTrailerTaxiPic = carTrailerTaxiPic;
    }

    public String getCarTrailerTaxiNumber() {
        return DataUtils.isNullString(carTrailerTaxiNumber) ? "" : carTrailerTaxiNumber.trim();
    }

    public void setCarTrailerTaxiNumber(String carTrailerTaxiNumber) {
        this.carTrailerTaxiNumber = carTrailerTaxiNumber;
    }

    public String getCarTrailerNumber() {
        return DataUtils.isNullString(carTrailerNumber) ? "" : carTrailerNumber.trim();
    }

    public void setCarTrailerNumber(String carTrailerNumber) {
        this.carTrailerNumber = carTrailerNumber;
    }

    public String getCarTrailerNumberColour() {
        return DataUtils.isNullString(carTrailerNumberColour) ? "" : carTrailerNumberColour.trim();
    }

    public void setCarTrailerNumberColour(String carTrailerNumberColour) {
        this.carTrailerNumberColour = carTrailerNumberColour;
    }

    public String getCarTrailerCarType() {
        return DataUtils.isNullString(carTrailerCarType) ? "" : carTrailerCarType.trim();
    }

    public void setCarTrailerCarType(String carTrailerCarType) {
        this.carTrailerCarType = carTrailerCarType;
    }

    public String getCarTrailerQuality() {
        return DataUtils.isNullString(carTrailerQuality) ? "" : carTrailerQuality.trim();
    }

    public void setCarTrailerQuality(String carTrailerQuality) {
        this.carTrailerQuality = carTrailerQuality;
    }

    public String getCarTrailerTonSeat() {
        return DataUtils.isNullString(carTrailerTonSeat) ? "" : carTrailerTonSeat.trim();
    }

    public void setCarTrailerTonSeat(String carTrailerTonSeat) {
        this.carTrailerTonSeat = carTrailerTonSeat;
    }

    public String getCarTrailerAuthority() {
        return DataUtils.isNullString(carTrailerAuthority) ? "" : carTrailerAuthority.trim();
    }

    public void setCarTrailerAuthority(String carTrailerAuthority) {
        this.carTrailerAuthority = carTrailerAuthority;
    }

    /**
     * Returned unchanged; like the other state ints, it has no fallback.
     */
    public int getCarMancarGroupPhotoState() {
        return carMancarGroupPhotoState;
    }

    public void setCarMancarGroupPhotoState(int carMancarGroupPhotoState) {
        this.carMancarGroupPhotoState = carMancarGroupPhotoState;
    }

    public String getCarMancarGroupPhotoPic() {
        return DataUtils.isNullString(carMancarGroupPhotoPic) ? "" : carMancarGroupPhotoPic.trim();
    }

    public void setCarMancarGroupPhotoPic(String carMancarGroupPhotoPic) {
        this.carMancarGroupPhotoPic = carMancarGroupPhotoPic;
    }

    public String getCarMancarGroupPhotoTopPic() {
        return DataUtils.isNullString(carMancarGroupPhotoTopPic) ? "" : carMancarGroupPhotoTopPic.trim();
    }

    public void setCarMancarGroupPhotoTopPic(String carMancarGroupPhotoTopPic) {
        this.carMancarGroupPhotoTopPic = carMancarGroupPhotoTopPic;
    }

    public int getIsBlacklist() {
        return isBlacklist;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    /**
     * Falls back to the literal "未知原因" (unknown reason) instead of "", so a missing reason still
     * yields a displayable message.
     */
    public String getBlacklistMessage() {
        return DataUtils.isNullString(blacklistMessage) ? "未知原因" : blacklistMessage.trim();
    }

    public void setBlacklistMessage(String blacklistMessage) {
        this.blacklistMessage = blacklistMessage;
    }
}
