/*
 * Carries one order record under result, beside a code and a message. ResultBean groups the
 * order's id and state, captain and driver contact, the car plate, and the loading point with its
 * coordinates, signal range, address, province, city, area and code. It holds the unloading point
 * with the same parts, plus goods weight, volume, type, needed car length and model, unit price
 * and fee fields. Each field is reached only through a getter, so the object is read-only once
 * filled.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class FleetGoodsBean {
    /**
     * Null if not set; getResult does not substitute an empty object, so callers check it before
     * reading order fields.
     */
    private ResultBean result;
    /**
     * Primitive int: an unset code reads as 0.
     */
    private int code;
    private String message;

    public ResultBean getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class ResultBean {
        private String orderId;
        private String orderState;
        /**
         * formSignalRange, formLat and formLng are doubles, so an unset value is 0.0, which is
         * also a valid coordinate; a caller cannot tell absent from zero here.
         */
        private double formSignalRange;
        private double formLat;
        private double formLng;
        /**
         * An int flag; this class gives it no meaning of its own, and unset it reads 0.
         */
        private int twoPayment;
        private String captainId;
        private String captainName;
        private String captainPhone;
        private String driverName;
        private String carPlateNumber;
        /**
         * Weight, volume, unit price and fee are strings, so any arithmetic on them needs parsing
         * by the caller first.
         */
        private String shipperGoodsWeight;
        private String shipperGoodsVolume;
        private String shipperGoodsTo;
        private String shipperGoodsToAddress;
        /**
         * Destination coordinates, with the same 0.0 default as the loading ones.
         */
        private double toLat;
        private double toLng;
        private String shipperGoodsForm;
        private String shipperGoodsDetailTypeName;
        private String shipperGoodsExesUnit;
        private String shipperGoodsNeedCarLength;
        private String shipperGoodsNeedCarModel;
        private String shipperGoodsUnitPrice;
        private String shipperGoodsFormAddress;
        private String contractFee;
        /**
         * isAppointmentAmount is an int, not a boolean, and sits beside appointmentAmount, which
         * is a string.
         */
        private int isAppointmentAmount;
        private String appointmentAmount;
        /**
         * The loading place is held several ways: the code in orderFormCode, separate province,
         * city and area names, and shipperGoodsFormAddress; nothing here keeps them consistent
         * with each other.
         */
        private String orderFormCode;
        private String shipperGoodsFormProvince;
        private String shipperGoodsFormCity;
        private String shipperGoodsFormArea;
        /**
         * The destination has the same split into a code plus province, city and area names,
         * equally unchecked against each other.
         */
        private String orderToCode;
        private String shipperGoodsToProvince;
        private String shipperGoodsToCity;
        private String shipperGoodsToArea;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderState() {
            return orderState;
        }

        public double getFormSignalRange() {
            return formSignalRange;
        }

        public double getFormLat() {
            return formLat;
        }

        public double getFormLng() {
            return formLng;
        }

        public int getTwoPayment() {
            return twoPayment;
        }

        public String getCaptainId() {
            return captainId;
        }

        public String getCaptainName() {
            return captainName;
        }

        public String getCaptainPhone() {
            return captainPhone;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public String getShipperGoodsWeight() {
            return shipperGoodsWeight;
        }

        public String getShipperGoodsVolume() {
            return shipperGoodsVolume;
        }

        public String getShipperGoodsTo() {
            return shipperGoodsTo;
        }

        public String getShipperGoodsToAddress() {
            return shipperGoodsToAddress;
        }

        public double getToLat() {
            return toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public String getShipperGoodsForm() {
            return shipperGoodsForm;
        }

        public String getShipperGoodsDetailTypeName() {
            return shipperGoodsDetailTypeName;
        }

        public String getShipperGoodsExesUnit() {
            return shipperGoodsExesUnit;
        }

        public String getShipperGoodsNeedCarLength() {
            return shipperGoodsNeedCarLength;
        }

        public String getShipperGoodsNeedCarModel() {
            return shipperGoodsNeedCarModel;
        }

        public String getShipperGoodsUnitPrice() {
            return shipperGoodsUnitPrice;
        }

        public String getShipperGoodsFormAddress() {
            return shipperGoodsFormAddress;
        }

        public String getContractFee() {
            return contractFee;
        }

        public int getIsAppointmentAmount() {
            return isAppointmentAmount;
        }

        public String getAppointmentAmount() {
            return appointmentAmount;
        }

        public String getOrderFormCode() {
            return orderFormCode;
        }

        public String getShipperGoodsFormProvince() {
            return shipperGoodsFormProvince;
        }

        public String getShipperGoodsFormCity() {
            return shipperGoodsFormCity;
        }

        public String getShipperGoodsFormArea() {
            return shipperGoodsFormArea;
        }

        public String getOrderToCode() {
            return orderToCode;
        }

        public String getShipperGoodsToProvince() {
            return shipperGoodsToProvince;
        }

        public String getShipperGoodsToCity() {
            return shipperGoodsToCity;
        }

        public String getShipperGoodsToArea() {
            return shipperGoodsToArea;
        }
    }
}
