/*
 * Describes one fuel station from a HostDataBean response: location, names, tags, opening hours,
 * pictures, sold types and per-fuel GunsBean price rows. The getters shape values for display.
 * Strings are trimmed or replaced with "", prices default to "0.00", distance gets a "km" suffix,
 * the tag code becomes a highway label and the all-day opening time becomes "24小时营业". List getters
 * never return null. getShareDescription joins the first GunsBean with the address into one share
 * line.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

public class StationDetailsDataBean extends HostDataBean {
    /**
     * The exact opening-time string that getOpentime shows as "24小时营业"; only this spelling
     * matches, so "00:00-24:00" is shown as given.
     */
    private static final String OPEN_TIME = "00:00-23:59";
    private DataBean data;

    /**
     * When no data was set, each call returns a new empty DataBean that is not stored, so changes
     * made to it are not kept.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        private String district;
        private String districtName;
        private String address;
        private double lat;
        private double lng;
        private String stationId;
        private String stationName;
        private String distance;
        private String tags;
        private String tagType;
        private String opentime;
        private List<String> sellType;
        private List<GunsBean> guns;
        private List<String> pictures;
        /**
         * 2: the station takes QR-code write-off
         */
        private int scanType;
        /**
         * keepAccounts and chargeFeeDetailEnd have getters only and are returned as stored, so
         * chargeFeeDetailEnd can be null.
         */
        private int keepAccounts;
        private String chargeFeeDetailEnd;

        public int getScanType() {
            return scanType;
        }

        public int getKeepAccounts() {
            return keepAccounts;
        }

        public String getChargeFeeDetailEnd() {
            return chargeFeeDetailEnd;
        }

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
         * The unit is added after trimming, so " 3.2 " becomes "3.2km"; a missing distance returns
         * "" with no unit.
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
         * stationId is returned untrimmed, unlike the name and address fields.
         */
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

        /**
         * Returns the stored list itself, so changes to it affect this bean; when no list is
         * stored, a new empty list is returned and not kept.
         */
        public List<String> getPictures() {
            return pictures == null ? new ArrayList<>() : pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        /**
         * A missing or empty picture list gives ""; otherwise the first entry is returned as
         * stored, so it is null if the list holds null.
         */
        public String getFirstPic() {
            return getPictures().size() > 0 ? getPictures().get(0) : "";
        }

        public String getTags() {
            return DataUtils.isNullString(tags) ? "" : tags.trim();
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * "A" gives "非高速" and "B" gives "高速"; null or any other code, including lowercase "a",
         * gives "".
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
         * A missing value and the exact OPEN_TIME string both show "24小时营业"; any other value is
         * returned untrimmed.
         */
        public String getOpentime() {
            return DataUtils.isNullString(opentime) || OPEN_TIME.equals(opentime) ? "24小时营业" : opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public List<String> getSellType() {
            return sellType == null ? new ArrayList<>() : sellType;
        }

        public void setSellType(List<String> sellType) {
            this.sellType = sellType;
        }

        public List<GunsBean> getGuns() {
            return guns == null ? new ArrayList<>() : guns;
        }

        public void setGuns(List<GunsBean> guns) {
            this.guns = guns;
        }

        /**
         * Only the first gun is used. With fuelName "92#", price " 7.50" and address "Main Rd",
         * the result is "92#:7.50元/升,Main Rd". With no guns, or a null first entry, only the
         * address is returned.
         */
        public String getShareDescription() {
            if (getGuns().size() > 0) {
                GunsBean bean = getGuns().get(0);
                if (bean != null) {
                    // getFuelName and getPrice supply "" and "0.00" for missing values, so the
                    // text "null" is never joined into the line.
                    return bean.getFuelName() + ":" + bean.getPrice() + "元/升," + getAddress();
                }
            }
            return getAddress();
        }

        /**
         * One fuel row at the station with its prices. Every price getter trims and defaults to
         * "0.00", while fuelNo and fuelName default to "" and are not trimmed.
         */
        public static class GunsBean {
            private String fuelNo;
            private String fuelName;
            /**
             * 油品类型
             */
            private int oilType;
            /**
             * 油品价格
             */
            private String price;
            /**
             * 指导价
             */
            private String guidePrice;
            /**
             * 原价
             */
            private String originalPrice;

            public String getFuelNo() {
                return DataUtils.isNullString(fuelNo) ? "" : fuelNo;
            }

            public void setFuelNo(String fuelNo) {
                this.fuelNo = fuelNo;
            }

            public String getFuelName() {
                return DataUtils.isNullString(fuelName) ? "" : fuelName;
            }

            public void setFuelName(String fuelName) {
                this.fuelName = fuelName;
            }

            public int getOilType() {
                return oilType;
            }

            public void setOilType(int oilType) {
                this.oilType = oilType;
            }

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
        }
    }
}
