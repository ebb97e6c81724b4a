/*
 * Gson fills this answer for a request for one purchase request. It holds a code, a message and
 * one data object. Every field of the request is kept as text exactly as sent, and missing ones
 * stay null.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import java.util.List;

/**
 * Answer of sSecondhandPurchase/getPurchaseById: one purchase request (Gson fills it).
 */
public class PurchaseDetailResponse {
    private int code;
    private String message;
    /**
     * data is null when the answer has none, so callers must check it before reading fields.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** One purchase request. */
    public static class Data {
        /**
         * The contact name and phone of the buyer who placed the request.
         */
        private String name;
        private String tel;
        private String brand;
        private String model;
        private String maxPower;
        /**
         * The wanted model years are a range, from beginCarYear to endCarYear, each kept as text.
         */
        private String beginCarYear;
        private String endCarYear;
        /**
         * Here the location is only a city and a district, while the list answer uses province,
         * city and region names plus an address.
         */
        private String city;
        private String district;
        /**
         * number is text and is not parsed.
         */
        private String number;
        /**
         * This message belongs to the request itself and is separate from the answer's message
         * field.
         */
        private String message;
        /**
         * The creation time is the server's text and is not turned into a date here.
         */
        private String createTime;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getMaxPower() {
            return maxPower;
        }

        public String getBeginCarYear() {
            return beginCarYear;
        }

        public String getEndCarYear() {
            return endCarYear;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getNumber() {
            return number;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
