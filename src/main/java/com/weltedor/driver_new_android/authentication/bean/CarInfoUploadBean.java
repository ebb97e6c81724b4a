/*
 * Carries the driving-licence data entered for one vehicle so it can be uploaded, and lets it be
 * passed between Android components as a Parcelable. Every field is a String that starts as "", so
 * a fresh instance holds empty values rather than null. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, and CREATOR is what Android uses to rebuild an
 * instance from a Parcel.
 */
package com.weltedor.driver_new_android.authentication.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆认证——行驶证信息接口上传数据类
 */
public class CarInfoUploadBean implements Parcelable {

    /**
     * A setter can still store null over the "" default, and Parcel.writeString and readString
     * carry that null across unchanged.
     */
    private String carUse = "";//使用性质
    private String carXingshizhengCarType = "";//车类型
    private String carPlateNumber = "";//车牌号
    private String carBrand = "";//品牌型号
    private String carXingshizhengUserType = "";//所有人
    private String carXingshizhengStartdate = "";//注册日期
    private String carXingshizhengFazhengdate = "";//发证日期
    private String carXingshizhengFadongjiId = "";//发动机号码
    private String carShiibiedaihao = "";//车辆识别代号
    private String carXingshizhengAddress = "";//住址
    /**
     * carLength, carLoad and carGrossMass hold numbers as text; nothing here converts,
     * range-checks or adds units to them.
     */
    private String carLength = "";//总长(mm)
    private String carType = "";//车辆类型
    private String carLoad = "";//总质量(kg)
    private String vehicleEnergyType = "";//能源种类
    private String vehicleEnergyTypeCode = "";//能源种类代码
    private String carPlateType = "";//号牌种类
    private String carFzjg = "";//发证机关
    private String carGrossMass = "";//准牵引质量(kg)
    /**
     * Both picture fields hold URLs as text; this bean carries no image bytes.
     */
    private String travelPicUrl = "";//车辆行驶证正面照URL
    private String travelBackPicUrl = "";//车辆行驶证反面照URL
    private String carXingshiZhengStopdate = "";//行驶证有效期

    /**
     * Empty instance for callers that fill it through the setters; fields keep their "" defaults
     * until set.
     */
    public CarInfoUploadBean() {
    }

    /**
     * Reads the 21 strings in exactly the order writeToParcel writes them; a Parcel has no field
     * names, so swapping or adding a field on only one side shifts every later value into the
     * wrong field.
     */
    protected CarInfoUploadBean(Parcel in) {
        carUse = in.readString();
        carXingshizhengCarType = in.readString();
        carPlateNumber = in.readString();
        carBrand = in.readString();
        carXingshizhengUserType = in.readString();
        carXingshizhengStartdate = in.readString();
        carXingshizhengFazhengdate = in.readString();
        carXingshizhengFadongjiId = in.readString();
        carShiibiedaihao = in.readString();
        carXingshizhengAddress = in.readString();
        carLength = in.readString();
        carType = in.readString();
        carLoad = in.readString();
        vehicleEnergyType = in.readString();
        vehicleEnergyTypeCode = in.readString();
        carPlateType = in.readString();
        carFzjg = in.readString();
        carGrossMass = in.readString();
        travelPicUrl = in.readString();
        travelBackPicUrl = in.readString();
        carXingshiZhengStopdate = in.readString();
    }

    /**
     * Android requires this factory to be public, static, final and named CREATOR for the
     * Parcelable contract.
     */
    public static final Creator<CarInfoUploadBean> CREATOR = new Creator<CarInfoUploadBean>() {
        // Delegates to the Parcel constructor, which reads the values back in write order.
        @Override
        public CarInfoUploadBean createFromParcel(Parcel in) {
            return new CarInfoUploadBean(in);
        }

        // Only allocates an array of the requested size; every slot starts as null.
        @Override
        public CarInfoUploadBean[] newArray(int size) {
            return new CarInfoUploadBean[size];
        }
    };

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 21 fields in declaration order and ignores the flags argument; any field added
     * here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(carUse);
        parcel.writeString(carXingshizhengCarType);
        parcel.writeString(carPlateNumber);
        parcel.writeString(carBrand);
        parcel.writeString(carXingshizhengUserType);
        parcel.writeString(carXingshizhengStartdate);
        parcel.writeString(carXingshizhengFazhengdate);
        parcel.writeString(carXingshizhengFadongjiId);
        parcel.writeString(carShiibiedaihao);
        parcel.writeString(carXingshizhengAddress);
        parcel.writeString(carLength);
        parcel.writeString(carType);
        parcel.writeString(carLoad);
        parcel.writeString(vehicleEnergyType);
        parcel.writeString(vehicleEnergyTypeCode);
        parcel.writeString(carPlateType);
        parcel.writeString(carFzjg);
        parcel.writeString(carGrossMass);
        parcel.writeString(travelPicUrl);
        parcel.writeString(travelBackPicUrl);
        parcel.writeString(carXingshiZhengStopdate);
    }

    /**
     * Getters and setters pass values through unchanged, with no trimming or null fallback, unlike
     * the getters of the response beans in this package.
     */
    public String getCarUse() {
        return carUse;
    }

    public void setCarUse(String carUse) {
        this.carUse = carUse;
    }

    public String getCarXingshizhengCarType() {
        return carXingshizhengCarType;
    }

    public void setCarXingshizhengCarType(String carXingshizhengCarType) {
        this.carXingshizhengCarType = carXingshizhengCarType;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarXingshizhengUserType() {
        return carXingshizhengUserType;
    }

    public void setCarXingshizhengUserType(String carXingshizhengUserType) {
        this.carXingshizhengUserType = carXingshizhengUserType;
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

    public String getCarXingshizhengFadongjiId() {
        return carXingshizhengFadongjiId;
    }

    public void setCarXingshizhengFadongjiId(String carXingshizhengFadongjiId) {
        this.carXingshizhengFadongjiId = carXingshizhengFadongjiId;
    }

    public String getCarShiibiedaihao() {
        return carShiibiedaihao;
    }

    public void setCarShiibiedaihao(String carShiibiedaihao) {
        this.carShiibiedaihao = carShiibiedaihao;
    }

    public String getCarXingshizhengAddress() {
        return carXingshizhengAddress;
    }

    public void setCarXingshizhengAddress(String carXingshizhengAddress) {
        this.carXingshizhengAddress = carXingshizhengAddress;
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

    public String getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(String carLoad) {
        this.carLoad = carLoad;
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

    public String getCarPlateType() {
        return carPlateType;
    }

    public void setCarPlateType(String carPlateType) {
        this.carPlateType = carPlateType;
    }

    public String getCarFzjg() {
        return carFzjg;
    }

    public void setCarFzjg(String carFzjg) {
        this.carFzjg = carFzjg;
    }

    public String getCarGrossMass() {
        return carGrossMass;
    }

    public void setCarGrossMass(String carGrossMass) {
        this.carGrossMass = carGrossMass;
    }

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

    /**
     * Written and read last in the Parcel, so a newly appended field must follow it in both the
     * constructor and writeToParcel.
     */
    public String getCarXingshiZhengStopdate() {
        return carXingshiZhengStopdate;
    }

    public void setCarXingshiZhengStopdate(String carXingshiZhengStopdate) {
        this.carXingshiZhengStopdate = carXingshiZhengStopdate;
    }
}
