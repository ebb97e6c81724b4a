/*
 * Holds a list of detail rows, each a dated record of a station's place and two amounts, all as
 * text. There are getters only and no setters, so callers can only read an instance, and a missing
 * key leaves its field null.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class MingxiResponse {
    /**
     * The item list sits under date, not data. When that key is absent this stays null rather than
     * empty, so check it before iterating.
     */
    private java.util.List<MingxiItem> date;

    public java.util.List<MingxiItem> getDate() {
        return date;
    }

    public static class MingxiItem {
        private String createTime;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String stationName;
        private String feeAmount;
        private String amount;

        public String getCreateTime() {
            return createTime;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getStationName() {
            return stationName;
        }

        public String getFeeAmount() {
            return feeAmount;
        }

        public String getAmount() {
            return amount;
        }
    }
}
