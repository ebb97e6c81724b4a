/*
 * Carries a response made of an integer code, a message and a list of order records, all exposed
 * through plain getters and setters. Each record holds origin and destination place names and
 * addresses, amounts as boxed doubles, and several integer codes, some boxed and some primitive.
 * Only getErrorMessage adds logic: it turns a missing message into an empty string.
 */
package com.weltedor.driver_new_android.model.refule;

import android.text.TextUtils;

import java.util.List;

/**
 * code stays null until it is set, so unboxing getCode() to int before then throws
 * NullPointerException. Likewise, getData returns null rather than an empty list until setData is
 * called.
 */
public class LngOrderBean {

    private Integer code;
    private String message;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record. String and boxed fields start as null and the two int fields start as 0,
     * so a record whose gasStatus or orderOilType was never set reads as 0, not as absent.
     */
    public static class DataBean {

        /**
         * amount and gasAmount are Double and may be null, so callers must check them before doing
         * arithmetic.
         */
        private Double amount;
        private String carPlateNum;
        private String errorMessage;
        private String fromCityName;
        private String fromProvinceName;
        private String fromRegionName;
        /**
         * Primitive int, so an unset value cannot be told apart from an explicit 0.
         */
        private int gasStatus;
        /**
         * The boxed codes oilType, platformId and usedState return null when never set.
         */
        private Integer oilType;
        private String orderNum;
        private int orderOilType;
        private Integer platformId;
        private String toCityName;
        private String toProvinceName;
        private String toRegionName;
        private Integer usedState;
        private Double gasAmount;
        private String fromAddress;
        private String toAddress;

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public int getGasStatus() {
            return gasStatus;
        }

        public void setGasStatus(int gasStatus) {
            this.gasStatus = gasStatus;
        }

        /**
         * Never returns null: a null or empty errorMessage comes back as "", so callers can put
         * the result straight into text without a null check.
         */
        public String getErrorMessage() {
            if (TextUtils.isEmpty(errorMessage)) {
                return "";
            }
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public int getOrderOilType() {
            return orderOilType;
        }

        public void setOrderOilType(int orderOilType) {
            this.orderOilType = orderOilType;
        }

        public Double getGasAmount() {
            return gasAmount;
        }

        public void setGasAmount(Double gasAmount) {
            this.gasAmount = gasAmount;
        }

        public Integer getOilType() {
            return oilType;
        }

        public void setOilType(Integer oilType) {
            this.oilType = oilType;
        }

        public Integer getUsedState() {
            return usedState;
        }

        public void setUsedState(Integer usedState) {
            this.usedState = usedState;
        }

        public String getCarPlateNum() {
            return carPlateNum;
        }

        public void setCarPlateNum(String carPlateNum) {
            this.carPlateNum = carPlateNum;
        }


        public String getFromRegionName() {
            return fromRegionName;
        }

        public void setFromRegionName(String fromRegionName) {
            this.fromRegionName = fromRegionName;
        }

        public String getToCityName() {
            return toCityName;
        }

        public void setToCityName(String toCityName) {
            this.toCityName = toCityName;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public String getFromProvinceName() {
            return fromProvinceName;
        }

        public void setFromProvinceName(String fromProvinceName) {
            this.fromProvinceName = fromProvinceName;
        }

        public String getFromCityName() {
            return fromCityName;
        }

        public void setFromCityName(String fromCityName) {
            this.fromCityName = fromCityName;
        }

        public String getToRegionName() {
            return toRegionName;
        }

        public void setToRegionName(String toRegionName) {
            this.toRegionName = toRegionName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public Integer getPlatformId() {
            return platformId;
        }

        public void setPlatformId(Integer platformId) {
            this.platformId = platformId;
        }

        public String getToProvinceName() {
            return toProvinceName;
        }

        public void setToProvinceName(String toProvinceName) {
            this.toProvinceName = toProvinceName;
        }
    }

}
