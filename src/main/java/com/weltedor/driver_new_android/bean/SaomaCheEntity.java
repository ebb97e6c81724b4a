/*
 * Carries an order detail response: a status code and message wrapping one result object. That
 * object holds the order id, number and state, the form and to coordinates, a goods description,
 * and fleet, captain and driver contacts. Most getters return the stored value. Several text
 * getters replace null with "", the car length getter replaces null with "0", and the detail type
 * name falls back to the goods type name, so callers can format those values without null checks.
 * Primitive fields read 0 until they are set.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

/**
 * The code is a primitive int, so an absent value reads 0 and cannot be told apart from an
 * explicit 0.
 */
public class SaomaCheEntity {

    private ResultBean result;
    private int code;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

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

    /**
     * Fields are scattered among the accessors rather than grouped. Each private field has exactly
     * one getter and one setter of the same name, and only a few getters substitute defaults.
     */
    public static class ResultBean {
        /**
         * The coordinates are primitive doubles, so a missing pair reads as 0.0, 0.0 instead of
         * null, and nothing here tells it apart from a real point at those values.
         */
        private double formLat;
        private double formLng;
        private String fleetName;
        /**
         * orderId and captainId are ints, so they cannot hold ids beyond Integer.MAX_VALUE, and an
         * unset id reads 0.
         */
        private int orderId;
        private int twoPayment;
        private String orderNum;
        private String shipperGoodsForm;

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
         * The to pair behaves like the formLat/formLng pair above and likewise reads 0.0 when
         * absent.
         */
        private double toLat;
        private double toLng;

        /**
         * Falls back to the goods type name when no detail type name is set.
         */
        public String getShipperGoodsDetailTypeName() {
            // TextUtils.isEmpty treats both null and "" as empty, so a detail name of "" with a
            // type name of "Steel" returns "Steel". The fallback reads the raw
            // shipperGoodsTypeName field, not its getter, so when both are null the result is
            // null, not "".
            return TextUtils.isEmpty(shipperGoodsDetailTypeName) ? shipperGoodsTypeName : shipperGoodsDetailTypeName;
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        private String shipperGoodsDetailTypeName;
        public int getTwoPayment() {
            return twoPayment;
        }

        public void setTwoPayment(int twoPayment) {
            this.twoPayment = twoPayment;
        }

        public int getCaptainId() {
            return captainId;
        }

        public void setCaptainId(int captainId) {
            this.captainId = captainId;
        }

        public double getFormSignalRange() {
            return formSignalRange;
        }

        public void setFormSignalRange(double formSignalRange) {
            this.formSignalRange = formSignalRange;
        }

        /**
         * This is a primitive double that reads 0.0 when absent, and its setter stores any value
         * without a range check.
         */
        private double formSignalRange;

        public double getFormLat() {
            return formLat;
        }

        public void setFormLat(double formLat) {
            this.formLat = formLat;
        }

        public double getFormLng() {
            return formLng;
        }

        public void setFormLng(double formLng) {
            this.formLng = formLng;
        }

        private int captainId;

        public String getShipperGoodsVolume() {
            return shipperGoodsVolume;
        }

        public void setShipperGoodsVolume(String shipperGoodsVolume) {
            this.shipperGoodsVolume = shipperGoodsVolume;
        }

        private String shipperGoodsVolume;

        public String getOrderAppoint() {
            // This getter, like the remark, unit price, captain name and goods type name getters,
            // turns null into "", so callers can concatenate or display the value without a null
            // check. The setters still store null as given, so the fields themselves may stay
            // null.
            return orderAppoint == null ? "" : orderAppoint;
        }

        public void setOrderAppoint(String orderAppoint) {
            this.orderAppoint = orderAppoint;
        }

        private String orderAppoint;

        public String getShipperGoodsRemark() {
            return shipperGoodsRemark == null ? "" : shipperGoodsRemark;
        }

        public void setShipperGoodsRemark(String shipperGoodsRemark) {
            this.shipperGoodsRemark = shipperGoodsRemark;
        }

        private String shipperGoodsRemark;

        /**
         * The unit price is kept as text rather than a number. It is returned exactly as received,
         * including any formatting, so any arithmetic needs the caller to parse it first.
         */
        public String getShipperGoodsUnitPrice() {
            return shipperGoodsUnitPrice == null ? "" : shipperGoodsUnitPrice;
        }

        public void setShipperGoodsUnitPrice(String shipperGoodsUnitPrice) {
            this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
        }

        private String shipperGoodsUnitPrice;
        /**
         * The state is a primitive int, so this returns 0 both for an unset value and for a stored
         * 0.
         */
        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        private int orderState;

        public String getFleetName() {
            return fleetName;
        }

        public void setFleetName(String fleetName) {
            this.fleetName = fleetName;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        private String shipperGoodsExesUnit;
        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getShipperGoodsNeedCarLength() {
            // Unlike the other defaulting getters, this one returns "0" for null, so a missing car
            // length reads as a length of zero. An empty string is passed through unchanged.
            return shipperGoodsNeedCarLength==null?"0":shipperGoodsNeedCarLength;
        }

        public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
            this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
        }

        private String shipperGoodsNeedCarLength;

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public void setCarPlateNumber(String carPlateNumber) {
            this.carPlateNumber = carPlateNumber;
        }

        private String carPlateNumber;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getShipperGoodsNeedCarModel() {
            return shipperGoodsNeedCarModel;
        }

        public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
            this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
        }

        private String shipperGoodsNeedCarModel;
        public String getShipperGoodsTypeName() {
            return shipperGoodsTypeName==null?"":shipperGoodsTypeName;
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        public String getShipperGoodsToAddress() {
            return shipperGoodsToAddress;
        }

        public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        private String shipperGoodsTypeName;

        public String getCaptainName() {
            return captainName == null ? "" : captainName;
        }

        public void setCaptainName(String captainName) {
            this.captainName = captainName;
        }

        private String shipperGoodsToAddress;
        private String captainName;
        public String getFleetPhoto() {
            return fleetPhoto;
        }

        public void setFleetPhoto(String fleetPhoto) {
            this.fleetPhoto = fleetPhoto;
        }

        private String fleetPhoto;

        public String getCaptainPhone() {
            return captainPhone;
        }

        public void setCaptainPhone(String captainPhone) {
            this.captainPhone = captainPhone;
        }

        private String captainPhone;


        /**
         * This is stored separately from shipperGoodsToAddress. Neither getter falls back to the
         * other, and both return null when unset.
         */
        private String shipperGoodsTo;
        public String getShipperGoodsTo() {
            return shipperGoodsTo;
        }

        public void setShipperGoodsTo(String shipperGoodsTo) {
            this.shipperGoodsTo = shipperGoodsTo;
        }
        public String getShipperGoodsWeight() {
            return shipperGoodsWeight;
        }

        public void setShipperGoodsWeight(String shipperGoodsWeight) {
            this.shipperGoodsWeight = shipperGoodsWeight;
        }

        private String shipperGoodsWeight;

        /**
         * The vehicle type is a String here, while the goods entries in SelectYuanEntity hold it
         * as an int, so comparing the two needs a conversion.
         */
        public String getShipperGoodsVehicleType() {
            return shipperGoodsVehicleType;
        }

        public void setShipperGoodsVehicleType(String shipperGoodsVehicleType) {
            this.shipperGoodsVehicleType = shipperGoodsVehicleType;
        }

        private String shipperGoodsVehicleType;
        public String getDriverPhoto() {
            return driverPhoto;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        private String driverPhoto;

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        private String driverName;

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        private String driverPhone;
        public String getShipperGoodsForm() {
            return shipperGoodsForm;
        }

        public void setShipperGoodsForm(String shipperGoodsForm) {
            this.shipperGoodsForm = shipperGoodsForm;
        }
    }
}
