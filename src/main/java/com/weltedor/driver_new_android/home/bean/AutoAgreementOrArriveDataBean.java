/*
 * Carries one order record as a nested DataBean alongside the fields inherited from HostDataBean.
 * Readers go through getData, which never returns null, and then through the DataBean getters. The
 * string getters trim the text and turn missing values into an empty string. The numeric getters
 * return the stored primitive, which is 0 when it was never set. There is no validation,
 * conversion or computation here, so every rule a caller sees lives in those getters.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

public class AutoAgreementOrArriveDataBean extends HostDataBean {

    /**
     * Stays null until setData or deserialization fills it.
     */
    private DataBean data;

    public DataBean getData() {
        // A missing record yields a fresh empty DataBean that is not stored back into the field.
        // Each call on a null field therefore gets a new object, and setters applied to it do not
        // reach this response, so values must go in through setData.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of order, split, vehicle and destination values, with string fields read back
     * trimmed and numeric fields returned raw.
     */
    public static class DataBean {

        /**
         * Identifiers are kept as strings, so leading zeros or non-numeric ids survive unchanged
         * and only outer whitespace is removed on read.
         */
        private String orderId;
        private String orderProxDriverId;
        private String orderNum;
        private String carXingshizhengCarType;
        private String carXingshizhengUserType;
        private String orderSplitId;
        private String driverPlateNumber;
        private String carLength;
        private String platformId;
        /**
         * Int and double fields have no null state, so to a caller an absent value and a real 0
         * look the same.
         */
        private int type;
        private int orderState;
        private int accountType;
        /**
         * The order range and the split range are stored independently, and nothing here chooses
         * between them.
         */
        private double toSignalRange;
        private double orderSplitToSignalRange;
        /**
         * The two coordinate pairs, toLatitude/toLongitude and toLat/toLng, are separate fields
         * and neither is derived from the other, so a caller must read the pair the sender
         * actually filled.
         */
        private double toLatitude;
        private double toLongitude;
        private double toLat;
        private double toLng;
        /**
         * Kept as an int flag rather than a boolean, so whatever number arrives is kept as is.
         */
        private int isFirstOrderSplit;
        private int orderTypeTag;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderId() {
            // For example, " 123 " reads as "123", and a value that DataUtils.isNullString flags
            // reads as "". Every other string getter in this record follows the same rule.
            return DataUtils.isNullString(orderId) ? "" : orderId.trim();
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSplitId() {
            return DataUtils.isNullString(orderSplitId) ? "" : orderSplitId.trim();
        }

        public void setOrderSplitId(String orderSplitId) {
            this.orderSplitId = orderSplitId;
        }

        public String getOrderNum() {
            return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getCarXingshizhengCarType() {
            return DataUtils.isNullString(carXingshizhengCarType) ? "" : carXingshizhengCarType.trim();
        }

        public void setCarXingshizhengCarType(String carXingshizhengCarType) {
            this.carXingshizhengCarType = carXingshizhengCarType;
        }

        public String getCarXingshizhengUserType() {
            return DataUtils.isNullString(carXingshizhengUserType) ? "" : carXingshizhengUserType.trim();
        }

        public void setCarXingshizhengUserType(String carXingshizhengUserType) {
            this.carXingshizhengUserType = carXingshizhengUserType;
        }

        public String getDriverPlateNumber() {
            return DataUtils.isNullString(driverPlateNumber) ? "" : driverPlateNumber.trim();
        }

        public void setDriverPlateNumber(String driverPlateNumber) {
            this.driverPlateNumber = driverPlateNumber;
        }

        public String getCarLength() {
            return DataUtils.isNullString(carLength) ? "" : carLength.trim();
        }

        public void setCarLength(String carLength) {
            this.carLength = carLength;
        }

        public String getPlatformId() {
            return DataUtils.isNullString(platformId) ? "" : platformId.trim();
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public double getToSignalRange() {
            return toSignalRange;
        }

        public void setToSignalRange(double toSignalRange) {
            this.toSignalRange = toSignalRange;
        }

        public double getOrderSplitToSignalRange() {
            return orderSplitToSignalRange;
        }

        public void setOrderSplitToSignalRange(double orderSplitToSignalRange) {
            this.orderSplitToSignalRange = orderSplitToSignalRange;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLatitude() {
            return toLatitude;
        }

        public void setToLatitude(double toLatitude) {
            this.toLatitude = toLatitude;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public double getToLongitude() {
            return toLongitude;
        }

        public void setToLongitude(double toLongitude) {
            this.toLongitude = toLongitude;
        }

        public int getIsFirstOrderSplit() {
            return isFirstOrderSplit;
        }

        public void setIsFirstOrderSplit(int isFirstOrderSplit) {
            this.isFirstOrderSplit = isFirstOrderSplit;
        }

        public String getOrderProxDriverId() {
            return DataUtils.isNullString(orderProxDriverId) ? "" : orderProxDriverId.trim();
        }

        public void setOrderProxDriverId(String orderProxDriverId) {
            this.orderProxDriverId = orderProxDriverId;
        }

        public int getOrderTypeTag() {
            return orderTypeTag;
        }

        public void setOrderTypeTag(int orderTypeTag) {
            this.orderTypeTag = orderTypeTag;
        }
    }
}
