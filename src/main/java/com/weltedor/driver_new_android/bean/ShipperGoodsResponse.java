/*
 * Flat record of one goods order. It holds a result code and message, the goods type name and
 * order type, and an origin and a destination, each as code, latitude, longitude, address, area,
 * city and province. It also holds a contract fee and an appointment amount with its int companion
 * field. Getters return the parsed values unchanged, so a missing string comes back null and a
 * missing number as 0.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class ShipperGoodsResponse {
    private int code;
    private String shipperGoodsDetailTypeName;
    private int orderType;
    private String shipperGoodsFormCode;
    /**
     * A missing coordinate key leaves 0.0 here, which is also a real point, so a pair of zeros
     * cannot be told apart from an absent location.
     */
    private double formLatitude;
    private double formLongitude;
    /**
     * Nothing renames this field, so Gson binds it to a JSON key of exactly this spelling. The
     * destination's matching field is spelled shipperGoodsToAddress, and each spelling must match
     * what the server sends.
     */
    private String shipperGoodsFormAdderss;
    private String shipperGoodsFormArea;
    private String shipperGoodsFormCity;
    private String shipperGoodsFormProvince;
    private String shipperGoodsToCode;
    private double toLatitude;
    private double toLongitude;
    private String shipperGoodsToAddress;
    private String shipperGoodsToArea;
    private String shipperGoodsToCity;
    private String shipperGoodsToProvince;
    /**
     * contract_fee and appointmentAmount are Strings while isAppointmentAmount is an int, so both
     * amounts must be parsed before any arithmetic.
     */
    private String contract_fee;
    private int isAppointmentAmount;
    private String appointmentAmount;
    private String message;

    public int getCode() {
        return code;
    }

    public String getShipperGoodsDetailTypeName() {
        return shipperGoodsDetailTypeName;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getShipperGoodsFormCode() {
        return shipperGoodsFormCode;
    }

    public double getFormLatitude() {
        return formLatitude;
    }

    public double getFormLongitude() {
        return formLongitude;
    }

    public String getShipperGoodsFormAdderss() {
        return shipperGoodsFormAdderss;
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

    public String getShipperGoodsToCode() {
        return shipperGoodsToCode;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public double getToLongitude() {
        return toLongitude;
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

    public String getContract_fee() {
        return contract_fee;
    }

    public int getIsAppointmentAmount() {
        return isAppointmentAmount;
    }

    public String getAppointmentAmount() {
        return appointmentAmount;
    }

    public String getMessage() {
        return message;
    }
}
