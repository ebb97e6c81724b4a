/*
 * Holds the reverse-geocoding response that DecodeAddressApi parses through GsonUtils: a status, a
 * region code and a nested result with a location and address components. No getter returns null.
 * Missing nested objects come back as fresh empty instances, and missing strings come back as ""
 * while others are trimmed. A missing status comes back as "404", which fails DecodeAddressApi's
 * check for "0".
 */
package com.weltedor.driver_new_android.location.bean;

import com.weltedor.tools.util.DataUtils;

public class DecodeAddressDataBean {

    /**
     * 逆地址解析的结果
     */
    private ResultBean result;

    /**
     * 返回状态, 0 为正常，其他为异常
     */
    private String status;

    /**
     * 行政区划代码
     */
    private String regionCode;

    public ResultBean getResult() {
        // The empty ResultBean is created on each call and not stored, so setters called on it do
        // not change this bean; getLocation and getAddressComponent below behave the same way.
        return result == null ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getRegionCode() {
        // Returns "" when DataUtils.isNullString flags the code, otherwise the trimmed value, so
        // surrounding spaces from the server are dropped.
        return DataUtils.isNullString(regionCode) ? "" : regionCode.trim();
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getStatus() {
        // The "404" fallback only marks that no status was read; since it is not "0", callers take
        // the error path.
        return DataUtils.isNullString(status) ? "404" : status.trim();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ResultBean {

        private LocationBean location;

        private AddressComponentBean addressComponent;

        public LocationBean getLocation() {
            return location == null ? new LocationBean() : location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent == null ? new AddressComponentBean() : addressComponent;
        }

        public void setAddressComponent(AddressComponentBean addressComponent) {
            this.addressComponent = addressComponent;
        }

        /**
         * Coordinates stay 0.0 when the JSON omits them, which cannot be told apart from a real
         * zero value.
         */
        public static class LocationBean {
            private double lon;

            private double lat;

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }
        }

        public static class AddressComponentBean {
            private String poi;

            private String province;

            private String city;

            private String county;

            private String address;

            /**
             * This and each string getter below return "" when DataUtils.isNullString flags the
             * value, otherwise the trimmed value.
             */
            public String getPoi() {
                return DataUtils.isNullString(poi) ? "" : poi.trim();
            }

            public void setPoi(String poi) {
                this.poi = poi;
            }

            public String getProvince() {
                return DataUtils.isNullString(province) ? "" : province.trim();
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return DataUtils.isNullString(city) ? "" : city.trim();
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return DataUtils.isNullString(county) ? "" : county.trim();
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getAddress() {
                return DataUtils.isNullString(address) ? "" : address.trim();
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
