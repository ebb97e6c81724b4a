/*
 * Paged list container with an int code, two int counters named count and limit, and a list of
 * DataBean entries. Each entry holds destination coordinates, from and to addresses split into
 * province, city and area, driver and car fields, company name and order fields. All getters
 * return stored fields, with two exceptions. The detail goods type name falls back to the plain
 * type name, and orderId returns "" instead of null. Nothing ties count or limit to the size of
 * the list.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

import java.util.List;

public class ZaituListEntity {

    private int code;
    /**
     * count and limit are stored exactly as set. No code here compares them with data.size() or
     * with each other.
     */
    private int count;
    private int limit;
    /**
     * Null until setData is called. getData returns this same list object, so changes made through
     * the returned list also change this entity.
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

    public static class DataBean {

        private double toLat;//	目的地纬度
        private double toLng;//	目的地经度
        /**
         * carPlateNumber and carPlateNum are separate fields with separate getters. Neither one
         * falls back to the other, so a value set on one is not visible through the other's
         * getter.
         */
        private String carPlateNumber;
        private String formAddress;
        private int orderCount;
        private String carStateMessage;
        private String carPlateNum;
        private String formCity;
        private String formArea;
        private String formProvince;
        private String toArea;
        private String toCity;
        private String companyName;
        /**
         * orderState is an int here, while orderStates is a separate String. The two are set and
         * read independently, and neither getter derives from the other.
         */
        private int orderState;
        private int carState;

        private int driverId;
        private String driverName;
        private String orderId;
        /**
         * Declared above the field at 586, which Java allows because fields are class members. The
         * getter returns the raw value, null included.
         */
        public String getShipperGoodsTypeName() {
                return shipperGoodsTypeName;
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
                this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        /**
         * 货物类型明细
         */
        private String shipperGoodsDetailTypeName;
        /**
         * If the detail name is null or "", the plain type name is returned instead, so detail ""
         * with type "B" gives "B". When both are missing, the result can still be null. The check
         * happens on each call, so it always reflects the current values of both fields.
         */
        public String getShipperGoodsDetailTypeName() {
                return TextUtils.isEmpty(shipperGoodsDetailTypeName)?shipperGoodsTypeName:shipperGoodsDetailTypeName;
        }
        /**
         * Besides its own getter, this field is the fallback source for
         * getShipperGoodsDetailTypeName.
         */
        private String shipperGoodsTypeName;
        private String orderStates;
        private String driverPhone;
        private String toProvince;
        private String orderNum;
        private String toAddress;
        private String driverPhoto;


    /**
     * A primitive int, so an unset driver id reads 0.
     */
    public int getDriverId() {
            return driverId;
    }

    public void setDriverId(int driverId) {
            this.driverId = driverId;
    }

    /**
     * Only null is replaced, with "". An empty string is returned as "", and any other value is
     * returned unchanged.
     */
    public String getOrderId() {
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

        /**
         * A primitive int that defaults to 0. carStateMessage is a separate String and is not
         * derived from this value.
         */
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

        /**
         * Stores only the detail field, so setting null or "" makes the getter return the plain
         * type name again.
         */
        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
                this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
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

    /**
     * This getter and the ones below return their fields unchanged, so any of them yields null
     * when the value was never set.
     */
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
