/*
 * Describes one place entry with a type code, location text, coordinates, a vehicle state and a
 * tonnage. Several constructors fill different subsets of these fields. Anything a constructor
 * does not set stays null for strings and 0 for numbers, so a bean built with the three-argument
 * form has no coordinates and zero tonnage.
 */
package com.weltedor.tools.bean;

import android.text.TextUtils;

public class PlaceOfLoadingListDataBean {

    /**
     * Stored as given; no values are checked or defined here.
     */
    private int type;
    private String orderSplitId, cityInfo, address, miles, province;
    private double longitude, latitude;
    private int carState;
    private double tonnage;

    public PlaceOfLoadingListDataBean() {
    }

    /**
     * Leaves orderSplitId, miles, province, the coordinates, carState and tonnage unset.
     */
    public PlaceOfLoadingListDataBean(int type, String cityInfo, String address) {
        this.type = type;
        this.cityInfo = cityInfo;
        this.address = address;
    }

    public PlaceOfLoadingListDataBean(int type, String cityInfo, String address, String miles) {
        this.type = type;
        this.cityInfo = cityInfo;
        this.address = address;
        this.miles = miles;
    }

    /**
     * Takes latitude before longitude, the reverse of the field declaration order; passing them
     * swapped gives a wrong position without any error.
     */
    public PlaceOfLoadingListDataBean(int type, String cityInfo, String address, String miles, String province, double latitude, double longitude, int carState) {
        this.type = type;
        this.cityInfo = cityInfo;
        this.address = address;
        this.miles = miles;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
        this.carState = carState;
    }

    /**
     * Same as the three-argument form plus tonnage; miles and the coordinates stay unset.
     */
    public PlaceOfLoadingListDataBean(int type, String cityInfo, String address, double tonnage) {
        this.type = type;
        this.cityInfo = cityInfo;
        this.address = address;
        this.tonnage = tonnage;
    }

    /**
     * The only constructor that sets every field, including orderSplitId.
     */
    public PlaceOfLoadingListDataBean(int type, String orderSplitId, String cityInfo, String address, String miles, String province, double latitude, double longitude, int carState, double tonnage) {
        this.type = type;
        this.orderSplitId = orderSplitId;
        this.cityInfo = cityInfo;
        this.address = address;
        this.miles = miles;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
        this.carState = carState;
        this.tonnage = tonnage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderSplitId() {
        // Unlike getCityInfo and getAddress, this getter, getMiles and getProvince return the raw
        // field and can return null.
        return orderSplitId;
    }

    public void setOrderSplitId(String orderSplitId) {
        this.orderSplitId = orderSplitId;
    }

    public String getCityInfo() {
        return TextUtils.isEmpty(cityInfo) ? "" : cityInfo.trim();
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }

    public String getAddress() {
        // A null or empty address becomes the placeholder "暂无详细地址", while "  " trims to "".
        return TextUtils.isEmpty(address) ? "暂无详细地址" : address.trim();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getCarState() {
        return carState;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    public double getTonnage() {
        return tonnage;
    }

    public void setTonnage(double tonnage) {
        this.tonnage = tonnage;
    }
}
