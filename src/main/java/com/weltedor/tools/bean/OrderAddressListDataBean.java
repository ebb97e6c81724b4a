/*
 * Immutable loading or unloading stop on a waybill: type, city text, address, mileage text,
 * province and coordinates. The short constructor covers stops that have no mileage or location.
 */
package com.weltedor.tools.bean;

/**
 * 运单装卸地址列表条目
 */
public class OrderAddressListDataBean {

    /**
     * 0 装货地，大于 0 卸货地
     */
    private final int type;
    private final String cityInfo;
    private final String address;
    private final String miles;
    private final String province;
    private final double latitude;
    private final double longitude;

    public OrderAddressListDataBean(int type, String cityInfo, String address) {
        // miles and province become empty strings and both coordinates become 0, so a caller
        // cannot tell a real point at 0,0 from one that was never given.
        this(type, cityInfo, address, "", "", 0, 0);
    }

    public OrderAddressListDataBean(int type, String cityInfo, String address, String miles, String province, double latitude, double longitude) {
        this.type = type;
        this.cityInfo = cityInfo;
        this.address = address;
        this.miles = miles;
        this.province = province;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public String getCityInfo() {
        return cityInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getMiles() {
        return miles;
    }

    public String getProvince() {
        return province;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
