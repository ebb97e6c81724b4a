/*
 * Holds a response envelope with a numeric code, a message and a list of order records. Each
 * record is a DataBean with a plate number, origin and destination address parts, amounts, and
 * type and status fields. There are plain getters and setters only, and nothing is validated or
 * derived, except that getErrorMessage turns a missing message into an empty string. Boxed fields
 * stay null until they are set, while the int fields of DataBean start at 0.
 */
package com.weltedor.driver_new_android.old.model.refule;

import java.util.List;

public class LngOrderBean {

    /**
     * Boxed, so getCode returns null when no code was set; unboxing it into an int, for example
     * when comparing it with 0, throws a NullPointerException in that case.
     */
    private Integer code;
    private String message;
    /**
     * Null until setData is called; the list is stored and returned as the same instance, so
     * changes a caller makes to it show through the bean.
     */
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
     * One order record; it is static, so an instance needs no enclosing LngOrderBean.
     */
    public static class DataBean {

        /**
         * The origin is split into province, city, region and free-text address, and the
         * destination below is split into the same four parts.
         */
        private String carPlateNum;
        private String fromProvinceName;
        private String fromRegionName;
        private String fromCityName;
        private String fromAddress;
        private String toProvinceName;
        private String toCityName;
        private String toRegionName;
        private String toAddress;
        private String orderNum;
        /**
         * amount and gasAmount are separate Double values, each null when unset; nothing here
         * relates one to the other.
         */
        private Double amount;
        private Integer usedState;
        /**
         * oilType is boxed and can be null, unlike orderOilType below, whose int reads 0 when
         * never set, so a 0 there cannot be told apart from an unset value.
         */
        private Integer oilType;
        private Integer platformId;
        private Double gasAmount;
        private String errorMessage;
        private int orderOilType;
        private int gasStatus;  // 气站状态0:未发车 1--已确认 2--已拒绝 3--已完成 4--已校验  5--已取消  7--状态未知 8--超时接单

        /**
         * Returns 0 when never set, which matches status 0 in the legend beside the field.
         */
        public int getGasStatus() {
            return gasStatus;
        }

        public void setGasStatus(int gasStatus) {
            this.gasStatus = gasStatus;
        }

        /**
         * The only getter that substitutes a value: a null message becomes "", so callers can show
         * or test it without a null check.
         */
        public String getErrorMessage() {
            return errorMessage == null ? "" : errorMessage;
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

        /**
         * Null when unset, as with the other Integer getters here.
         */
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

        public String getFromAddress() {
            return fromAddress;
        }

        public void setFromAddress(String fromAddress) {
            this.fromAddress = fromAddress;
        }

        /**
         * Boxed; null when no platform id was set.
         */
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

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }
    }
}
