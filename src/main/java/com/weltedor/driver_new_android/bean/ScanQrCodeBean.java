/*
 * Holds a response made of an integer code, a message string and one nested DataBean record. The
 * DataBean's string and double fields describe an order's two endpoints, its deposit and its fee.
 * All state sits in private fields that are reached only through paired getters and setters, with
 * no validation between them. The outer class does not implement Serializable, while DataBean
 * does, so a DataBean can go through Java serialization on its own but the wrapper cannot. Three
 * DataBean getters turn a null field into an empty string, and every other getter returns whatever
 * was stored, null included.
 */
package com.weltedor.driver_new_android.bean;

import java.io.Serializable;

public class ScanQrCodeBean {

    /**
     * The primitive int starts at 0 until setCode runs, so a code of 0 looks the same as one that
     * was never set.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers must check getData() for null before reading
     * any DataBean field.
     */
    private DataBean data;
    private String message;


    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so instances carry no hidden reference to an enclosing ScanQrCodeBean and
     * serialize alone. With no explicit serialVersionUID the runtime derives one from the class
     * shape, so adding, removing or retyping a field makes earlier serialized instances fail to
     * deserialize.
     */
    public static class DataBean implements Serializable {


        /**
         * Kept as an unparsed String, so any numeric use needs a parse step that can throw on text
         * that is not a number.
         */
        private String contractFee;
        private String fromCode;
        private String orderId;
        private String orderType;
        /**
         * A primitive double that defaults to 0.0 and is never null, so an absent deposit and a
         * real zero look the same.
         */
        private double shipperGoodsDeposit;
        private String shipperGoodsDepositName;
        private String shipperGoodsDetailTypeName;
        private String shipperGoodsForm;
        private String shipperGoodsFormAddress;
        private String shipperGoodsFormArea;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormProvince;
        private String shipperGoodsTo;
        private String shipperGoodsToAddress;
        private String shipperGoodsToArea;
        private String shipperGoodsToCity;
        private String shipperGoodsToProvince;
        private String toCode;
        private String updateType;

        public String getContractFee() {
            return contractFee;
        }

        public String getFromCode() {
            return fromCode;
        }

        public String getOrderId() {
            return orderId;
        }

        /**
         * Returns "" instead of null, so callers can call String methods on the result without a
         * null check; storing null through setOrderType still yields "" here.
         */
        public String getOrderType() {
            return orderType == null ? "" : orderType;
        }

        public double getShipperGoodsDeposit() {
            return shipperGoodsDeposit;
        }

        /**
         * Follows the same null-to-"" rule as getOrderType, and so does
         * getShipperGoodsDetailTypeName below.
         */
        public String getShipperGoodsDepositName() {
            return shipperGoodsDepositName == null ? "" : shipperGoodsDepositName;
        }

        public String getShipperGoodsDetailTypeName() {
            return shipperGoodsDetailTypeName == null ? "" : shipperGoodsDetailTypeName;
        }

        /**
         * Returns the raw field, null included, as do the other endpoint getters through getToCode
         * and getUpdateType.
         */
        public String getShipperGoodsForm() {
            return shipperGoodsForm;
        }

        public String getShipperGoodsFormAddress() {
            return shipperGoodsFormAddress;
        }

        public String getShipperGoodsFormArea() {
            return shipperGoodsFormArea;
        }

        public String getShipperGoodsFormCity() {
            return shipperGoodsFormCity;
        }

        public String getShipperGoodsFormProvince() {
            return shipperGoodsFormProvince;
        }

        public String getShipperGoodsTo() {
            return shipperGoodsTo;
        }

        public String getShipperGoodsToAddress() {
            return shipperGoodsToAddress;
        }

        public String getShipperGoodsToArea() {
            return shipperGoodsToArea;
        }

        public String getShipperGoodsToCity() {
            return shipperGoodsToCity;
        }

        public String getShipperGoodsToProvince() {
            return shipperGoodsToProvince;
        }

        public String getToCode() {
            return toCode;
        }

        public String getUpdateType() {
            return updateType;
        }

        public void setContractFee(String contractFee) {
            this.contractFee = contractFee;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setShipperGoodsDeposit(double shipperGoodsDeposit) {
            this.shipperGoodsDeposit = shipperGoodsDeposit;
        }

        public void setShipperGoodsDepositName(String shipperGoodsDepositName) {
            this.shipperGoodsDepositName = shipperGoodsDepositName;
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        public void setShipperGoodsForm(String shipperGoodsForm) {
            this.shipperGoodsForm = shipperGoodsForm;
        }

        public void setShipperGoodsFormAddress(String shipperGoodsFormAddress) {
            this.shipperGoodsFormAddress = shipperGoodsFormAddress;
        }

        public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
            this.shipperGoodsFormArea = shipperGoodsFormArea;
        }

        public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
            this.shipperGoodsFormCity = shipperGoodsFormCity;
        }

        public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
            this.shipperGoodsFormProvince = shipperGoodsFormProvince;
        }

        public void setShipperGoodsTo(String shipperGoodsTo) {
            this.shipperGoodsTo = shipperGoodsTo;
        }

        public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
            this.shipperGoodsToAddress = shipperGoodsToAddress;
        }

        public void setShipperGoodsToArea(String shipperGoodsToArea) {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        public void setShipperGoodsToCity(String shipperGoodsToCity) {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
            this.shipperGoodsToProvince = shipperGoodsToProvince;
        }

        public void setToCode(String toCode) {
            this.toCode = toCode;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

    }
}
