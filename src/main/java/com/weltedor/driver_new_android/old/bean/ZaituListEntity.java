/*
 * Holds the paged list response that CarListActivity parses with Gson: a status code, count, limit
 * and a list of DataBean rows. Each row describes one order together with its vehicle and driver.
 * CarListActivity only reads the rows when code is 0, appends getData() to its list, and passes
 * carPlateNumber and driverId from a tapped row on to the next screen. Gson fills fields by their
 * names, so renaming one stops it from matching the response key.
 */
package com.weltedor.driver_new_android.old.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Field names must stay equal to the JSON keys, because Gson fills them by name and leaves
 * unmatched fields at their defaults.
 */
public class ZaituListEntity {

    /**
     * Status code from the server. CarListActivity reads it from the raw JSON, not from this
     * field, to pick between success (0), the token dialog (503), the login toast (501) and a
     * message toast.
     */
    private int code;
    private int count;
    private int limit;
    /**
     * Stays null if the response has no "data" key. Gson only sets fields that are present.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list row. Primitive fields missing from the response stay at 0 or 0.0, and String fields
     * stay null. getOrderId is the only getter here that substitutes a value for null.
     */
    public static class DataBean {

        private String orderId;
        private String orderNum;
        private String toCity;
        private String toArea;
        private String formCity;
        private String formArea;
        /**
         * Numeric state, kept apart from the text in orderStates. Neither field is derived from
         * the other in this class.
         */
        private int orderState;
        private String orderStates;
        private String driverName;
        private String driverPhone;
        private String toAddress;
        private String formAddress;
        /**
         * Sits beside carPlateNumber, and both are mapped separately. CarListActivity reads
         * carPlateNumber, not this one.
         */
        private String carPlateNum;
        private String formProvince;
        private String toProvince;
        private String companyName;
        private String driverPhoto;
        private String carPlateNumber;
        private int carState;
        private int orderCount;
        private String carStateMessage;
        /**
         * toLat and toLng are 0.0 when the response leaves them out, so a 0,0 point can mean the
         * value is missing.
         */
        private double toLat;
        private double toLng;
        private String shipperGoodsTypeName;
        private String shipperGoodsDetailTypeName;
        /**
         * Passed as an int extra by CarListActivity. It is 0 when absent from the response.
         */
        private int driverId;

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getShipperGoodsTypeName() {
            return shipperGoodsTypeName;
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        /**
         * Falls back to the general type name when the detail name is null or empty. For example,
         * detail "" and type "Steel" returns "Steel", while detail "Coil" returns "Coil". It can
         * still return null if both are missing.
         */
        public String getShipperGoodsDetailTypeName() {
            if (TextUtils.isEmpty(shipperGoodsDetailTypeName)){
                return shipperGoodsTypeName;
            }else {
                return shipperGoodsDetailTypeName;
            }
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public String getOrderId() {

            // Returns an empty string in place of null, so callers can call String methods on it
            // without a null check.
            return orderId==null?"":orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getToLat() {
            return toLat;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public int getCarState() {
            return carState;
        }

        public void setCarState(int carState) {
            this.carState = carState;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public void setCarPlateNumber(String carPlateNumber) {
            this.carPlateNumber = carPlateNumber;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public String getCarStateMessage() {
            return carStateMessage;
        }

        public void setCarStateMessage(String carStateMessage) {
            this.carStateMessage = carStateMessage;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        public String getFormArea() {
            return formArea;
        }

        public void setFormArea(String formArea) {
            this.formArea = formArea;
        }

        public String getToArea() {
            return toArea;
        }

        public void setToArea(String toArea) {
            this.toArea = toArea;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public String getToAddress() {
            return toAddress;
        }

        public void setToAddress(String toAddress) {
            this.toAddress = toAddress;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getFormAddress() {
            return formAddress;
        }

        public void setFormAddress(String formAddress) {
            this.formAddress = formAddress;
        }

        public String getCarPlateNum() {
            return carPlateNum;
        }

        public void setCarPlateNum(String carPlateNum) {
            this.carPlateNum = carPlateNum;
        }

        public String getFormProvince() {
            return formProvince;
        }

        public void setFormProvince(String formProvince) {
            this.formProvince = formProvince;
        }

        public String getOrderStates() {
            return orderStates;
        }

        public void setOrderStates(String orderStates) {
            this.orderStates = orderStates;
        }

        public String getToProvince() {
            return toProvince;
        }

        public void setToProvince(String toProvince) {
            this.toProvince = toProvince;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getFormCity() {
            return formCity;
        }

        public void setFormCity(String formCity) {
            this.formCity = formCity;
        }
    }
}
