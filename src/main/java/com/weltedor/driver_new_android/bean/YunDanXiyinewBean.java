/*
 * Flat mutable holder for one record: an int code plus fields on the vehicle and plate, captain,
 * fleet, shipper, driver and goods, as well as pickup and destination places and coordinates.
 * Setters store values unchanged. Most getters return the raw field, but a few normalize what they
 * return. The detail type name falls back to the plain type name, and the plate number, order
 * state and unit price return "" instead of null. Nothing here checks values or relates fields to
 * each other, so every field is independent and can be set in any order.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

public class YunDanXiyinewBean {

    /**
     * A primitive int, so it reads 0 until setCode is called.
     */
    private int code;
    private String carPlateNumber;
    private String captainPhone;
    private String captainName;
    /**
     * fleetGoodsId and fleetGoodsAgreeState are ints that default to 0, so an unset value looks
     * the same as a stored 0.
     */
    private int fleetGoodsId;
    private int fleetGoodsAgreeState;
    private String shipperGoodsVehicleType;

    /**
     * These goods, vehicle and place descriptions are plain Strings. Apart from the getters noted
     * below, their getters return null whenever the field was never set.
     */
    private String shipperGoodsNeedCarLength;
    private String shipperGoodsNeedCarModel;
    private String shipperGoodsFormProvince;
    private String shipperGoodsToProvince;
    private String orderNum;
    private String shipperGoodsToAddress;
    /**
     * orderState is a String in this class. The list entry in ZaituListEntity stores an int
     * orderState, so values cannot be passed between the two types without conversion.
     */
    private String orderState;
    private String shipperGoodsDetailTypeName;
    /**
     * Read directly through getShipperGoodsTypeName, and also used as the fallback value by
     * getShipperGoodsDetailTypeName.
     */
    private String shipperGoodsTypeName;

    private String orderAppoint;
    /**
     * orderType and twoPayment are ints that default to 0. The code gives no meaning to specific
     * values.
     */
    private int orderType;
    /**
     * The coordinates are primitive doubles, so an unset destination reads 0.0, 0.0. That is a
     * valid point, not a missing marker, so callers that need to detect "no location" must check
     * it themselves.
     */
    private double toLat;
    private double toLng;

    private String shipperName;
    private String shipperPhoto;
    private String shipperGoodsWeight;
    private String driverPhoto;
    private String shipperGoodsVolume;
    private String driverName;
    private String driverPhone;
    private int twoPayment;
    /**
     * Stored and returned as a raw double. No unit or range is applied or checked here.
     */
    private double formSignalRange;
    private double formLat;
    private double formLng;
    private String fleetName;
    private String fleetPhoto;
    private String shipperGoodsFormArea;
    private String shipperGoodsFormCity;
    private String shipperGoodsToArea;
    private String shipperGoodsToCity;

    /**
     * Price and expense unit are Strings. getShipperGoodsUnitPrice swaps null for "" but never
     * parses a number, while getShipperGoodsExesUnit returns the field as is.
     */
    private String shipperGoodsUnitPrice;
    private String shipperGoodsExesUnit;
    public double getToLat() {
        return toLat;
    }

    public void setToLat(double toLat) {
        this.toLat = toLat;
    }

    public double getToLng() {
        return toLng;
    }

    public void setToLng(double toLng) {
        this.toLng = toLng;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * The fallback is applied at read time. If the detail name is null or "", the plain type name
     * is returned instead, so detail null with type "A" gives "A". When both are missing, the
     * result is whatever the type field holds, which may still be null. Because nothing is copied,
     * a later setShipperGoodsTypeName changes this result.
     */
    public String getShipperGoodsDetailTypeName() {
        return TextUtils.isEmpty(shipperGoodsDetailTypeName) ? shipperGoodsTypeName : shipperGoodsDetailTypeName;
    }

    /**
     * Stores only the detail field and leaves the type name alone, so passing null or "" makes the
     * getter fall back again.
     */
    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    public int getTwoPayment() {
        return twoPayment;
    }

    public void setTwoPayment(int twoPayment) {
        this.twoPayment = twoPayment;
    }

    public double getFormSignalRange() {
        return formSignalRange;
    }

    public void setFormSignalRange(double formSignalRange) {
        this.formSignalRange = formSignalRange;
    }

    public double getFormLat() {
        return formLat;
    }

    public void setFormLat(double formLat) {
        this.formLat = formLat;
    }

    public double getFormLng() {
        return formLng;
    }

    public void setFormLng(double formLng) {
        this.formLng = formLng;
    }

    public String getShipperGoodsToAddress() {
        return shipperGoodsToAddress;
    }

    public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
        this.shipperGoodsToAddress = shipperGoodsToAddress;
    }

    public String getFleetPhoto() {
        return fleetPhoto;
    }

    public void setFleetPhoto(String fleetPhoto) {
        this.fleetPhoto = fleetPhoto;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getCaptainPhone() {
        return captainPhone;
    }

    public void setCaptainPhone(String captainPhone) {
        this.captainPhone = captainPhone;
    }

    public String getCaptainName() {
        return captainName;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public int getFleetGoodsId() {
        return fleetGoodsId;
    }

    public void setFleetGoodsId(int fleetGoodsId) {
        this.fleetGoodsId = fleetGoodsId;
    }

    public int getFleetGoodsAgreeState() {
        return fleetGoodsAgreeState;
    }

    public void setFleetGoodsAgreeState(int fleetGoodsAgreeState) {
        this.fleetGoodsAgreeState = fleetGoodsAgreeState;
    }

    public String getShipperGoodsVehicleType() {
        return shipperGoodsVehicleType;
    }

    public void setShipperGoodsVehicleType(String shipperGoodsVehicleType) {
        this.shipperGoodsVehicleType = shipperGoodsVehicleType;
    }

    public String getShipperGoodsFormProvince() {
        return shipperGoodsFormProvince;
    }

    public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
        this.shipperGoodsFormProvince = shipperGoodsFormProvince;
    }

    public String getShipperGoodsToCity() {
        return shipperGoodsToCity;
    }

    public void setShipperGoodsToCity(String shipperGoodsToCity) {
        this.shipperGoodsToCity = shipperGoodsToCity;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getShipperGoodsExesUnit() {
        return shipperGoodsExesUnit;
    }

    public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
        this.shipperGoodsExesUnit = shipperGoodsExesUnit;
    }

    public String getShipperGoodsToProvince() {
        return shipperGoodsToProvince;
    }

    public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
        this.shipperGoodsToProvince = shipperGoodsToProvince;
    }

    public String getShipperGoodsNeedCarLength() {
        return shipperGoodsNeedCarLength;
    }

    public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
        this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
    }

    /**
     * Only null becomes "". A stored empty string is returned as "", and any other value is
     * returned unchanged, so callers can concatenate or compare without a null check.
     */
    public String getCarPlateNumber() {
        return carPlateNumber==null?"":carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getShipperGoodsNeedCarModel() {
        return shipperGoodsNeedCarModel;
    }

    public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
        this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
    }

    public String getShipperGoodsTypeName() {
        return shipperGoodsTypeName;
    }

    public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
        this.shipperGoodsTypeName = shipperGoodsTypeName;
    }

    /**
     * Returning "" for null lets callers call equals or length on the result without a null check.
     * Unknown values are still passed through unchanged.
     */
    public String getOrderState() {
        return orderState==null?"":orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * Null becomes "", but the value is never checked to be numeric. Callers parsing it must
     * handle both "" and non-numeric text.
     */
    public String getShipperGoodsUnitPrice() {
        return shipperGoodsUnitPrice==null?"":shipperGoodsUnitPrice;
    }

    public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
        this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
    }

    public String getOrderAppoint() {
        return orderAppoint;
    }

    public void setOrderAppoint(String orderAppoint) {
        this.orderAppoint = orderAppoint;
    }

    public String getShipperGoodsFormCity() {
        return shipperGoodsFormCity;
    }

    public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
        this.shipperGoodsFormCity = shipperGoodsFormCity;
    }

    public String getShipperGoodsToArea() {
        return shipperGoodsToArea;
    }

    public void setShipperGoodsToArea(String shipperGoodsToArea) {
        this.shipperGoodsToArea = shipperGoodsToArea;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperPhoto() {
        return shipperPhoto;
    }

    public void setShipperPhoto(String shipperPhoto) {
        this.shipperPhoto = shipperPhoto;
    }

    public String getShipperGoodsWeight() {
        return shipperGoodsWeight;
    }

    public void setShipperGoodsWeight(String shipperGoodsWeight) {
        this.shipperGoodsWeight = shipperGoodsWeight;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getShipperGoodsVolume() {
        return shipperGoodsVolume;
    }

    public void setShipperGoodsVolume(String shipperGoodsVolume) {
        this.shipperGoodsVolume = shipperGoodsVolume;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getShipperGoodsFormArea() {
        return shipperGoodsFormArea;
    }

    public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
        this.shipperGoodsFormArea = shipperGoodsFormArea;
    }
}
