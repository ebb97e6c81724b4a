/*
 * Holds an integer code and a list of entries, each entry carrying five string fields about a car
 * plate, a driver and a blacklist message. Every string getter in the entry class turns a null
 * field into an empty string, so callers can display or concatenate values without null checks.
 */
package com.weltedor.driver_new_android.old.bean;

import java.util.List;

public class BlackBean {

    private int code;
    /**
     * Returned as stored, with no empty-list fallback, so callers must check for null before
     * iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String carPlateNumber;
        private String driverName;
        private String blacklistMessage;
        private String driver_phone;
        private String driverJiashizhengNumber;

        public String getCarPlateNumber() {
            // Only null is replaced by ""; an all-whitespace value is passed through untrimmed,
            // and the four getters below follow the same rule.
            return carPlateNumber == null ? "" : carPlateNumber;
        }

        public void setCarPlateNumber(String carPlateNumber) {
            this.carPlateNumber = carPlateNumber;
        }

        public String getDriverName() {
            return driverName == null ? "" : driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getBlacklistMessage() {
            return blacklistMessage == null ? "" : blacklistMessage;
        }

        public void setBlacklistMessage(String blacklistMessage) {
            this.blacklistMessage = blacklistMessage;
        }

        public String getDriver_phone() {
            return driver_phone == null ? "" : driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public String getDriverJiashizhengNumber() {
            return driverJiashizhengNumber == null ? "" : driverJiashizhengNumber;
        }

        public void setDriverJiashizhengNumber(String driverJiashizhengNumber) {
            this.driverJiashizhengNumber = driverJiashizhengNumber;
        }
    }

}
