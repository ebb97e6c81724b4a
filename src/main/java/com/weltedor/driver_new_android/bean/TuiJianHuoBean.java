/*
 * Holds a status code, a message and a list of DataBean rows, the same outer shape as
 * ShouhuoListEntity. Each row here describes goods by origin and destination at four levels each,
 * along with weight, volume, price, vehicle needs and shipper details. Quantities and the unit
 * price are kept as Strings, while payType and shipperGoodsTransportType are ints and oilRate is a
 * double. The detail type-name getter falls back to the general type name. Only the car-length and
 * car-model getters turn null into "", and all the others return the raw field.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Top-level holder. getData returns the stored list reference, which is null until setData runs,
 * so callers check it before iterating.
 */
public class TuiJianHuoBean {

    /**
     * Defaults to 0 and is not interpreted anywhere in this class.
     */
    private int code;
    private String message;

    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
     * One row of the list. Setters accept any value, including null, with no validation.
     */
    public static class DataBean {
        private String shipperGoodsFormProvince;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        private String shipperGoodsFormAdderss;
        private String shipperGoodsToProvince;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        private String shipperGoodsToAddress;
        private String shipperGoodsTypeName;
        /**
         * Weight, volume and unit price are Strings here, so numeric use requires parsing by the
         * caller.
         */
        private String shipperGoodsWeight;
        private String shipperGoodsVolume;
        private String shipperGoodsUnitPrice;
        private String shipperGoodsExesUnit;
        /**
         * Transport type is an int, while the vehicle type on the next line is a String, so the
         * two are compared and stored differently.
         */
        private int shipperGoodsTransportType;
        private String shipperGoodsVehicleType;

        private String shipperGoodsNeedCarModel;
        private String shipperGoodsHandling;

        private String shipperName;
        private String shipperPhoto;

        private String shipperGoodsRemark;
        private String shipperGoodsNeedCarLength;
        private String shipperGoodsTime;
        /**
         * payType reads 0 and oilRate reads 0.0 until set.
         */
        private int payType;
        private double oilRate;

        private String shipperGoodsDetailTypeName;

        /**
         * Returns the detail name unless TextUtils.isEmpty finds it null or zero-length, in which
         * case it returns shipperGoodsTypeName. That field's getter has no null check, so detail
         * null with type null yields null. Detail "" with type "X" yields "X".
         */
        public String getShipperGoodsDetailTypeName() {
            if (TextUtils.isEmpty(shipperGoodsDetailTypeName))
                return shipperGoodsTypeName;
            return shipperGoodsDetailTypeName;
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsTime() {
            return shipperGoodsTime;
        }

        public void setShipperGoodsTime(String shipperGoodsTime) {
            this.shipperGoodsTime = shipperGoodsTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }


        public double getOilRate() {
            return oilRate;
        }

        public void setOilRate(double oilRate) {
            this.oilRate = oilRate;
        }

        /**
         * Null becomes "", so the length can be shown without a check; the car-model getter
         * further down follows the same rule.
         */
        public String getShipperGoodsNeedCarLength() {
            return shipperGoodsNeedCarLength == null ? "" : shipperGoodsNeedCarLength;
        }

        public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
            this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
        }


        /**
         * All four origin getters and all four destination getters return raw fields, so any of
         * them may be null.
         */
        public String getShipperGoodsFormProvince() {
            return shipperGoodsFormProvince;
        }

        public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
            this.shipperGoodsFormProvince = shipperGoodsFormProvince;
        }

        public String getShipperGoodsFormCity() {
            return shipperGoodsFormCity;
        }

        public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
            this.shipperGoodsFormCity = shipperGoodsFormCity;
        }

        public String getShipperGoodsFormArea() {
            return shipperGoodsFormArea;
        }

        public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
            this.shipperGoodsFormArea = shipperGoodsFormArea;
        }

        public String getShipperGoodsFormAdderss() {
            return shipperGoodsFormAdderss;
        }

        public void setShipperGoodsFormAdderss(String shipperGoodsFormAdderss) {
            this.shipperGoodsFormAdderss = shipperGoodsFormAdderss;
        }

        public String getShipperGoodsToProvince() {
            return shipperGoodsToProvince;
        }

        public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
            this.shipperGoodsToProvince = shipperGoodsToProvince;
        }

        public String getShipperGoodsToCity() {
            return shipperGoodsToCity;
        }

        public void setShipperGoodsToCity(String shipperGoodsToCity) {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        public String getShipperGoodsToArea() {
            return shipperGoodsToArea;
        }

        public void setShipperGoodsToArea(String shipperGoodsToArea) {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        public String getShipperGoodsToAddress() {
            return shipperGoodsToAddress;
        }

        public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        /**
         * Raw field, and also the fallback source used by the detail type-name getter.
         */
        public String getShipperGoodsTypeName() {
            return shipperGoodsTypeName;
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        public String getShipperGoodsWeight() {
            return shipperGoodsWeight;
        }

        public void setShipperGoodsWeight(String shipperGoodsWeight) {
            this.shipperGoodsWeight = shipperGoodsWeight;
        }

        public String getShipperGoodsVolume() {
            return shipperGoodsVolume;
        }

        public void setShipperGoodsVolume(String shipperGoodsVolume) {
            this.shipperGoodsVolume = shipperGoodsVolume;
        }

        /**
         * Returned as the stored String with no numeric formatting or check.
         */
        public String getShipperGoodsUnitPrice() {
            return shipperGoodsUnitPrice;
        }

        public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
            this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        /**
         * Plain int that reads 0 if never set.
         */
        public int getShipperGoodsTransportType() {
            return shipperGoodsTransportType;
        }

        public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
            this.shipperGoodsTransportType = shipperGoodsTransportType;
        }

        public String getShipperGoodsVehicleType() {
            return shipperGoodsVehicleType;
        }

        public void setShipperGoodsVehicleType(String shipperGoodsVehicleType) {
            this.shipperGoodsVehicleType = shipperGoodsVehicleType;
        }

        /**
         * Null becomes "", unlike the neighbouring handling getter, which returns its raw field.
         */
        public String getShipperGoodsNeedCarModel() {
            return shipperGoodsNeedCarModel == null ? "" : shipperGoodsNeedCarModel;
        }

        public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
            this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
        }

        public String getShipperGoodsHandling() {
            return shipperGoodsHandling;
        }

        public void setShipperGoodsHandling(String shipperGoodsHandling) {
            this.shipperGoodsHandling = shipperGoodsHandling;
        }


        /**
         * The shipper name, photo and remark getters all return raw fields that are null until
         * set.
         */
        public String getShipperName() {
            return shipperName;
        }

        public void setShipperName(String shipperName) {
            this.shipperName = shipperName;
        }


        public String getShipperPhoto() {
            return shipperPhoto;
        }

        public void setShipperPhoto(String shipperPhoto) {
            this.shipperPhoto = shipperPhoto;
        }

        public String getShipperGoodsRemark() {
            return shipperGoodsRemark;
        }

        public void setShipperGoodsRemark(String shipperGoodsRemark) {
            this.shipperGoodsRemark = shipperGoodsRemark;
        }
    }
}
