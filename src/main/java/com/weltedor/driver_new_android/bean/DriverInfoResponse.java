/*
 * Wraps a code and one DataBean that describes a driver. It covers identity and licence numbers,
 * photo, phone, name and auth states. It also holds order count, dates, blacklist flag, account
 * progress, shop and insurance types, car load and length, a voice setting, score and balance.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class DriverInfoResponse {
    private DataBean data;
    /**
     * An int, so an absent code reads as 0 and cannot be told apart from a code of 0 that was
     * sent.
     */
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        /**
         * The face fields, isBlacklist and accountProgress are ints and read as 0 when missing.
         * The auth states driverRealnameAuth and driverJiashizhengAuth are strings and read as
         * null, so they are checked with string equals rather than an int compare.
         */
        private int faceSecBaidu;
        private int faceType;
        private String driverIdNumber;
        private String driverJiashizhengNumber;
        private String driverPhoto;
        private String driverPhone;
        private String driverName;
        private String driverRealnameAuth;
        private String driverJiashizhengAuth;
        private String orderCount;
        private String driverTime;
        private String driverBrith;
        private int isBlacklist;
        private String shopType;
        private String insuranceType;
        private String agreeSign;
        private int accountProgress;
        private String carLoad;
        private String carLength;
        private String autoVoice;
        /**
         * The end dates and driverBrith are raw strings; driverBrith must keep that spelling to
         * bind its key, and any date math needs a parse first.
         */
        private String idEndDate;
        private String jsEndDate;
        private String driverScore;
        /**
         * The balance is text, for example "12.50"; converting it to a binary double can lose
         * exact cents, while a decimal parse keeps the value exact.
         */
        private String totalAvailableBalance;

        public int getFaceSecBaidu() {
            return faceSecBaidu;
        }

        public int getFaceType() {
            return faceType;
        }

        public String getDriverIdNumber() {
            return driverIdNumber;
        }

        public String getDriverJiashizhengNumber() {
            return driverJiashizhengNumber;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverRealnameAuth() {
            return driverRealnameAuth;
        }

        public String getDriverJiashizhengAuth() {
            return driverJiashizhengAuth;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getDriverTime() {
            return driverTime;
        }

        public String getDriverBrith() {
            return driverBrith;
        }

        public int getIsBlacklist() {
            return isBlacklist;
        }

        public String getShopType() {
            return shopType;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getAgreeSign() {
            return agreeSign;
        }

        public int getAccountProgress() {
            return accountProgress;
        }

        public String getCarLoad() {
            return carLoad;
        }

        public String getCarLength() {
            return carLength;
        }

        public String getAutoVoice() {
            return autoVoice;
        }

        public String getIdEndDate() {
            return idEndDate;
        }

        public String getJsEndDate() {
            return jsEndDate;
        }

        public String getDriverScore() {
            return driverScore;
        }

        public String getTotalAvailableBalance() {
            return totalAvailableBalance;
        }
    }
}
