/*
 * Wraps a list of DataBean rows two levels deep, first result and then data. Reading a row
 * therefore takes getResult() and then getData(), and either can be null until set. Each row holds
 * text, int and double values through plain accessors. Only the two yun state getters replace null
 * with ""; every other String getter returns its raw field.
 */
package com.weltedor.driver_new_android.bean;

import java.util.List;

/**
 * Holds only result, and getResult returns the stored object with no default.
 */
public class TongjiCaptainEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Middle layer of the nesting. getData returns the stored list itself, which is null until
     * setData runs.
     */
    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One row of the list. Setters store values as given, with no range or format checks.
         */
        public static class DataBean {

            private String orderNum;
            private String toCity;
            private String driverName;
            private String plateNumber;
            private String fromCity;
            /**
             * orderState and state are two independent int fields, each defaulting to 0; nothing
             * here keeps them consistent with each other.
             */
            private int orderState;
            /**
             * captainPay holds whole numbers only, while infoAmount is a double, so the two
             * amounts use different numeric types.
             */
            private int captainPay;
            private String captainName;
            private String arriveTime;
            private String agreementTime;

            private double infoAmount;
            private String proxyUserName;
            /**
             * Weight, volume and unit price are Strings, so arithmetic on them requires parsing,
             * and the caller must handle text that is not numeric.
             */
            private String goodsWeight;
            private int vehicleType;
            private String goodsVolume;
            private String unitPrice;
            private String shipperGoodsExesUnit;

            private int state;
            private String yunOneState;
            private String yunTwoState;

            /**
             * Null becomes "", so the state can be placed in text without a null check. The
             * yunTwoState getter below follows the same rule.
             */
            public String getYunOneState() {
                return yunOneState == null ? "" : yunOneState;
            }

            public void setYunOneState(String yunOneState) {
                this.yunOneState = yunOneState;
            }

            public String getYunTwoState() {
                return yunTwoState == null ? "" : yunTwoState;
            }

            public void setYunTwoState(String yunTwoState) {
                this.yunTwoState = yunTwoState;
            }

            /**
             * Raw field, null until set, unlike the null-safe expense-unit getter in
             * ShouhuoListEntity.
             */
            public String getShipperGoodsExesUnit() {
                return shipperGoodsExesUnit;
            }

            public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
                this.shipperGoodsExesUnit = shipperGoodsExesUnit;
            }

            /**
             * Kept as a String here, while ShouhuoListEntity stores its unit price as a double.
             */
            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getGoodsVolume() {
                return goodsVolume;
            }

            public void setGoodsVolume(String goodsVolume) {
                this.goodsVolume = goodsVolume;
            }

            /**
             * Plain int that reads 0 if never set; no value range is enforced.
             */
            public int getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(int vehicleType) {
                this.vehicleType = vehicleType;
            }

            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public String getProxyUserName() {
                return proxyUserName;
            }

            public void setProxyUserName(String proxyUserName) {
                this.proxyUserName = proxyUserName;
            }

            /**
             * A double that reads 0.0 until set.
             */
            public double getInfoAmount() {
                return infoAmount;
            }

            public void setInfoAmount(double infoAmount) {
                this.infoAmount = infoAmount;
            }

            /**
             * Both times are stored as unparsed strings and returned raw, so they may be null.
             */
            public String getArriveTime() {
                return arriveTime;
            }

            public void setArriveTime(String arriveTime) {
                this.arriveTime = arriveTime;
            }

            public String getAgreementTime() {
                return agreementTime;
            }

            public void setAgreementTime(String agreementTime) {
                this.agreementTime = agreementTime;
            }

            public String getCaptainName() {
                return captainName;
            }

            public void setCaptainName(String captainName) {
                this.captainName = captainName;
            }

            /**
             * Returns the stored int; a value set through setCaptainPay cannot carry a fraction.
             */
            public int getCaptainPay() {
                return captainPay;
            }

            public void setCaptainPay(int captainPay) {
                this.captainPay = captainPay;
            }


            public String getToCity() {
                return toCity;
            }

            public void setToCity(String toCity) {
                this.toCity = toCity;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            /**
             * Independent of orderState, and both getters return 0 for a row where the value was
             * never set.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            public String getFromCity() {
                return fromCity;
            }

            public void setFromCity(String fromCity) {
                this.fromCity = fromCity;
            }

            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }
        }
    }
}
