package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class AddressBean {
    private String address;
    private String name;
    private String province;
    private String city;
    private String area;
    private String street;
    private String code;
    private boolean select;
    private String lat;
    private String lon;
    private boolean formatAddress;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public boolean isFormatAddress() {
        return formatAddress;
    }
}
