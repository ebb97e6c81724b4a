/*
 * Describes one station row as a flat bean: location, names, tags, one fuel SKU with its prices,
 * and counters. The getters shape values for display: strings are trimmed or replaced with "",
 * prices default to "0.00", distance gets a "km" suffix and the tag code becomes a highway label.
 * Unlike StationDetailsDataBean, pictures is one string rather than a list, and opentime is only
 * trimmed.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;

public class StationListItemDataBean {
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String district;
    private String districtName;
    private String address;
    private double lat;
    private double lng;
    private String uniqueId;
    private String stationId;
    private String stationName;
    private int oilType;
    private String pictures;
    private String tags;
    private String tagType;
    private String opentime;
    private String distance;
    private String skuName;
    private String price;
    private String guidePrice;
    private String originalPrice;
    private String cheerCount;//点赞数
    private int stationOilType;//0加油站(石油、壳牌) 1加气站(LNG)

    public String getProvince() {
        return DataUtils.isNullString(province) ? "" : province.trim();
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return DataUtils.isNullString(provinceName) ? "" : provinceName.trim();
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return DataUtils.isNullString(city) ? "" : city.trim();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return DataUtils.isNullString(cityName) ? "" : cityName.trim();
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return DataUtils.isNullString(district) ? "" : district.trim();
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictName() {
        return DataUtils.isNullString(districtName) ? "" : districtName.trim();
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return DataUtils.isNullString(address) ? "" : address.trim();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Trimming comes before the suffix, so " 1.8" gives "1.8km"; a missing distance gives "" with
     * no unit.
     */
    public String getDistance() {
        return DataUtils.isNullString(distance) ? "" : distance.trim() + "km";
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * uniqueId and stationId are returned untrimmed, unlike the name and address fields.
     */
    public String getUniqueId() {
        return DataUtils.isNullString(uniqueId) ? "" : uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStationId() {
        return DataUtils.isNullString(stationId) ? "" : stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return DataUtils.isNullString(stationName) ? "" : stationName.trim();
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    /**
     * pictures is a single string here; it is trimmed, or "" when missing, and is not split into
     * entries.
     */
    public String getPictures() {
        return DataUtils.isNullString(pictures) ? "" : pictures.trim();
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getTags() {
        return DataUtils.isNullString(tags) ? "" : tags.trim();
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * "A" gives "非高速" and "B" gives "高速"; null or any other code gives "", the same as
     * StationDetailsDataBean.DataBean.getTagType.
     */
    public String getTagType() {
        if (tagType == null) {
            return "";
        }
        switch (tagType) {
            case "A":
                return "非高速";
            case "B":
                return "高速";
            default:
                return "";
        }
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    /**
     * No "24小时营业" label here: a missing value gives "" and the all-day string is returned as it
     * is, only trimmed.
     */
    public String getOpentime() {
        return DataUtils.isNullString(opentime) ? "" : opentime.trim();
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getSkuName() {
        return DataUtils.isNullString(skuName) ? "" : skuName.trim();
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * All three price getters trim and fall back to "0.00", so " 6.98 " gives "6.98" and null
     * gives "0.00".
     */
    public String getPrice() {
        return DataUtils.isNullString(price) ? "0.00" : price.trim();
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGuidePrice() {
        return DataUtils.isNullString(guidePrice) ? "0.00" : guidePrice.trim();
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getOriginalPrice() {
        return DataUtils.isNullString(originalPrice) ? "0.00" : originalPrice.trim();
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * cheerCount has no setter here, and a missing count reads as "" rather than "0".
     */
    public String getCheerCount() {
        return DataUtils.isNullString(cheerCount) ? "" : cheerCount.trim();
    }

    /**
     * Has no setter and is returned as stored; an int field that was never assigned reads as 0.
     */
    public int getStationOilType() {
        return stationOilType;
    }
}
