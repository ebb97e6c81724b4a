/*
 * Describes one pickup address row: a type code, city text, a street address and an optional
 * distance string. The address getter falls back to a fixed placeholder message instead of an
 * empty string, while the city getter falls back to empty.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.util.DataUtils;

/**
 * @功能描述:提货地址内容部分 ListDataBean
 */
public class SupplyOfGoodsAddressListDataBean {

    private int type;
    private String cityInfo;
    private String address;
    private String miles;

    public SupplyOfGoodsAddressListDataBean() {}

    /**
     * Leaves miles null. getMiles returns that field untouched, unlike the other string getters,
     * so callers must handle null.
     */
    public SupplyOfGoodsAddressListDataBean(int type, String cityInfo, String address) {
        this.type = type;
        this.cityInfo = cityInfo;
        this.address = address;
    }

    public SupplyOfGoodsAddressListDataBean(int type, String cityInfo, String address, String miles) {
        this.type = type;
        this.cityInfo = cityInfo;
        this.address = address;
        this.miles = miles;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCityInfo() {
        return DataUtils.isNullString(cityInfo) ? "" : cityInfo.trim();
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }

    public String getAddress() {
        return DataUtils.isNullString(address) ? "暂无详细地址" : address.trim();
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

}
