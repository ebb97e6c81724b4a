/*
 * Holds a status code, a message and a list of DataBean rows, each row a flat record of named
 * fields that is read and written only through getters and setters. Only one getter combines two
 * fields: the goods detail type name falls back to the general type name. Many String getters turn
 * null into "", and getOrderId turns null into "0", so callers can put those values straight into
 * text. The remaining String getters return the raw field, which stays null if it was never set.
 * The numeric fields read 0 until a setter runs.
 */
package com.weltedor.driver_new_android.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Top-level holder with no checks. getData returns the stored list reference as it is, so it is
 * null until setData runs and callers must test it before iterating. Code and message are likewise
 * returned without defaults.
 */
public class ShouhuoListEntity {

    /**
     * Defaults to 0 when never set, and nothing in this class interprets its value.
     */
    private int code;
    private String message;

    /**
     * Null until setData is called, and an empty list is kept as empty rather than replaced.
     */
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
     * One row of the list. Setters store their argument as given with no validation, so negative
     * numbers, empty strings and null all pass through unchanged.
     */
    public static class DataBean {
        private String orderId;

        private String driverPhone;
        private String driverName;
        private String proxyDriverName;
        private String proxyDriverPhone;
        private String orderNum;
        private int orderType;

        private String driverPlateNumber;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;
        private String shipperGoodsTypeName;
        /**
         * The unit price and the rate and price fields below are doubles here, while
         * TuiJianHuoBean stores its unit price as a String, so code moving values between the two
         * types has to convert them.
         */
        private double shipperGoodsUnitPrice;
        private String shipperGoodsExesUnit;
        private String orderAgreementDate;
        private String orderArriveDate;
        private String orderDistance;
        private String orderShipperReturnPic;
        private String orderDriverReturnPic;
        private String orderCaptainReturnPic;
        private String driverPhoto;
        private String collectionDriverName;
        private String collectionDriverPhone;
        private double shipperGoodsServiceRate;
        private double shipperPrice;
        private String shipperGoodsDetailTypeName;
        private String proxyThreeName;
        private String proxyThreePhone;
        private double oilRate;
        private double feeInfoRate;
        /**
         * Plain int with no accepted range enforced, and it reads 0 if never set.
         */
        private int payType;
        /**
         * 是否开启多次装货
         */

        private int isManyTime;

        public double getOilRate() {
            return oilRate;
        }

        public void setOilRate(double oilRate) {
            this.oilRate = oilRate;
        }

        public double getFeeInfoRate() {
            return feeInfoRate;
        }

        public void setFeeInfoRate(double feeInfoRate) {
            this.feeInfoRate = feeInfoRate;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        /**
         * Returned as the raw int rather than a boolean, so callers decide which values mean
         * enabled; an unset field reads 0.
         */
        public int getIsManyTime() {
            return isManyTime;
        }

        public void setIsManyTime(int isManyTime) {
            this.isManyTime = isManyTime;
        }

        public String getProxyThreeName() {
            return proxyThreeName;
        }

        public void setProxyThreeName(String proxyThreeName) {
            this.proxyThreeName = proxyThreeName;
        }

        public String getProxyThreePhone() {
            return proxyThreePhone;
        }

        public void setProxyThreePhone(String proxyThreePhone) {
            this.proxyThreePhone = proxyThreePhone;
        }

        public double getShipperPrice() {
            return shipperPrice;
        }

        public void setShipperPrice(double shipperPrice) {
            this.shipperPrice = shipperPrice;
        }

        /**
         * TextUtils.isEmpty treats both null and a zero-length string as empty, and in that case
         * the raw shipperGoodsTypeName field is returned instead of its getter. For example,
         * detail "" with type "X" gives "X", but detail null with type null gives null, not the ""
         * that getShipperGoodsTypeName would return.
         */
        public String getShipperGoodsDetailTypeName() {
            if (TextUtils.isEmpty(shipperGoodsDetailTypeName)) {
                return shipperGoodsTypeName;
            }
            return shipperGoodsDetailTypeName;
        }

        public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
            this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
        }

        /**
         * Returns the raw field, so the result is null until it is set; the proxy phone getter
         * behaves the same way.
         */
        public String getProxyDriverName() {
            return proxyDriverName;
        }

        public void setProxyDriverName(String proxyDriverName) {
            this.proxyDriverName = proxyDriverName;
        }

        public String getProxyDriverPhone() {
            return proxyDriverPhone;
        }

        public void setProxyDriverPhone(String proxyDriverPhone) {
            this.proxyDriverPhone = proxyDriverPhone;
        }

        /**
         * Plain int that reads 0 if never set; no values are checked here.
         */
        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        /**
         * This is the only getter whose null fallback is "0" rather than "", so an unset id comes
         * back as a non-null digit string. An id that was explicitly set to "" is returned
         * unchanged as "".
         */
        public String getOrderId() {
            return orderId == null ? "0" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Null becomes "". The same pattern repeats for the plate number, route, goods type,
         * expense unit, date, distance and return-picture getters below.
         */
        public String getOrderNum() {
            return orderNum == null ? "" : orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getDriverPlateNumber() {
            return driverPlateNumber == null ? "" : driverPlateNumber;
        }

        public void setDriverPlateNumber(String driverPlateNumber) {
            this.driverPlateNumber = driverPlateNumber;
        }

        public double getShipperGoodsServiceRate() {
            return shipperGoodsServiceRate;
        }

        public void setShipperGoodsServiceRate(double shipperGoodsServiceRate) {
            this.shipperGoodsServiceRate = shipperGoodsServiceRate;
        }

        public String getShipperGoodsFormCity() {
            return shipperGoodsFormCity == null ? "" : shipperGoodsFormCity;
        }

        public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
            this.shipperGoodsFormCity = shipperGoodsFormCity;
        }

        public String getShipperGoodsFormArea() {
            return shipperGoodsFormArea == null ? "" : shipperGoodsFormArea;
        }

        public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
            this.shipperGoodsFormArea = shipperGoodsFormArea;
        }

        public String getShipperGoodsToCity() {
            return shipperGoodsToCity == null ? "" : shipperGoodsToCity;
        }

        public void setShipperGoodsToCity(String shipperGoodsToCity) {
            this.shipperGoodsToCity = shipperGoodsToCity;
        }

        public String getShipperGoodsToArea() {
            return shipperGoodsToArea == null ? "" : shipperGoodsToArea;
        }

        public void setShipperGoodsToArea(String shipperGoodsToArea) {
            this.shipperGoodsToArea = shipperGoodsToArea;
        }

        /**
         * This getter is null-safe, but the detail-type getter above reads the field directly and
         * so bypasses this check.
         */
        public String getShipperGoodsTypeName() {
            return shipperGoodsTypeName == null ? "" : shipperGoodsTypeName;
        }

        public void setShipperGoodsTypeName(String shipperGoodsTypeName) {
            this.shipperGoodsTypeName = shipperGoodsTypeName;
        }

        public double getShipperGoodsUnitPrice() {
            return shipperGoodsUnitPrice;
        }

        public void setShipperGoodsUnitPrice(double shipperGoodsUnitPrice) {
            this.shipperGoodsUnitPrice = shipperGoodsUnitPrice;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit == null ? "" : shipperGoodsExesUnit;
        }

        public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
            this.shipperGoodsExesUnit = shipperGoodsExesUnit;
        }

        /**
         * Dates are kept as plain strings, with no parsing or format check in either the setter or
         * the getter.
         */
        public String getOrderAgreementDate() {
            return orderAgreementDate == null ? "" : orderAgreementDate;
        }

        public void setOrderAgreementDate(String orderAgreementDate) {
            this.orderAgreementDate = orderAgreementDate;
        }

        public String getOrderArriveDate() {
            return orderArriveDate == null ? "" : orderArriveDate;
        }

        public void setOrderArriveDate(String orderArriveDate) {
            this.orderArriveDate = orderArriveDate;
        }

        /**
         * Stored as a String rather than a number, so any arithmetic requires the caller to parse
         * it.
         */
        public String getOrderDistance() {
            return orderDistance == null ? "" : orderDistance;
        }

        public void setOrderDistance(String orderDistance) {
            this.orderDistance = orderDistance;
        }

        /**
         * The three return-picture getters share the null-to-"" rule and do nothing else to the
         * stored string.
         */
        public String getOrderShipperReturnPic() {
            return orderShipperReturnPic == null ? "" : orderShipperReturnPic;
        }

        public void setOrderShipperReturnPic(String orderShipperReturnPic) {
            this.orderShipperReturnPic = orderShipperReturnPic;
        }

        public String getOrderDriverReturnPic() {
            return orderDriverReturnPic == null ? "" : orderDriverReturnPic;
        }

        public void setOrderDriverReturnPic(String orderDriverReturnPic) {
            this.orderDriverReturnPic = orderDriverReturnPic;
        }

        public String getOrderCaptainReturnPic() {
            return orderCaptainReturnPic == null ? "" : orderCaptainReturnPic;
        }

        public void setOrderCaptainReturnPic(String orderCaptainReturnPic) {
            this.orderCaptainReturnPic = orderCaptainReturnPic;
        }

        /**
         * From here to the end of the class the getters return the raw field, so an unset driver
         * name, phone or photo, or collection name or phone, comes back as null.
         */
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

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        /**
         * Stored separately from driverName and proxyDriverName; none of the three fields falls
         * back to another when it is empty.
         */
        public String getCollectionDriverName() {
            return collectionDriverName;
        }

        public void setCollectionDriverName(String collectionDriverName) {
            this.collectionDriverName = collectionDriverName;
        }

        public String getCollectionDriverPhone() {
            return collectionDriverPhone;
        }

        public void setCollectionDriverPhone(String collectionDriverPhone) {
            this.collectionDriverPhone = collectionDriverPhone;
        }
    }
}
