package com.weltedor.driver_new_android.bean;

/**
 * A place on the address picking screen (a map point or a search tip), as its list shows it.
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
    private double lat;
    private double lon;
    private boolean formatAddress;

    /** A place from the map's reverse geocoding: name, its region parts, address, point and region code. */
    public AddressBean(String name, String province, String city, String area, String street, String address,
                       double lat, double lon, String code, boolean formatAddress) {
        this(name, address, lat, lon, formatAddress);
        this.province = province;
        this.city = city;
        this.area = area;
        this.street = street;
        this.code = code;
    }

    /** A place picked from the search tips: name, address and point. */
    public AddressBean(String name, String address, double lat, double lon, boolean formatAddress) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.formatAddress = formatAddress;
    }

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

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public boolean isFormatAddress() {
        return formatAddress;
    }
}
