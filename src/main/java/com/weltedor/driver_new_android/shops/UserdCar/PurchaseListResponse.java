/*
 * Gson fills this answer for a page of purchase requests. It holds a code, a message and a list of
 * items. Each item carries an id, contact, wanted truck, year range, power and a full location,
 * all as text. Fields that are absent stay null.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import java.util.List;

/**
 * Answer of sSecondhandPurchase/getPurchaseList: a page of purchase requests (Gson fills it).
 */
public class PurchaseListResponse {
    private int code;
    private String message;
    /**
     * Stays null if the answer has no data array, so callers check it before counting.
     */
    private List<PurchaseItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PurchaseItem> getData() {
        return data;
    }

    /** One purchase request. */
    public static class PurchaseItem {
        /**
         * Only the list items carry an id, and the detail object has none.
         */
        private String id;
        private String tel;
        private String number;
        private String model;
        private String brand;
        /**
         * The wanted year range is split into two text fields, begin and end.
         */
        private String beginCarYear;
        private String endCarYear;
        /**
         * The list names this field power, while the detail answer names it maxPower. Gson matches
         * by field name, so renaming either one leaves it null.
         */
        private String power;
        /**
         * The location comes in three name levels plus a free-text address.
         */
        private String provinceName;
        private String cityName;
        private String regionName;
        private String address;
        /**
         * This message is part of the request, separate from the answer-level message.
         */
        private String message;
        /**
         * The creation time is kept as text, and any formatting happens where it is shown.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }

        public String getNumber() {
            return number;
        }

        public String getModel() {
            return model;
        }

        public String getBrand() {
            return brand;
        }

        public String getBeginCarYear() {
            return beginCarYear;
        }

        public String getEndCarYear() {
            return endCarYear;
        }

        public String getPower() {
            return power;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getAddress() {
            return address;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
