/*
 * Flat holder for one goods order, read through getters only. It holds the route as parallel Form
 * and To sets of province, city, area, address and coordinates, and the goods' weight, volume,
 * type, unit and unit price. It also holds the vehicle length and model needed, the captain,
 * driver and plate, and the order state, type and fees. Each getter returns the stored value
 * unchanged, so missing numbers read as 0 and missing text as null.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class AgreementInfo {
    private String fleetGoodsId;
    private String fleetGoodsAgreeState;
    /**
     * twoPayment is an int flag with no meaning fixed in this class; a missing key gives 0.
     */
    private int twoPayment;
    private String shipperGoodsFormCity;
    private String shipperGoodsFormArea;
    private String shipperGoodsToCity;
    private String shipperGoodsToArea;
    private String shipperGoodsWeight;
    private String shipperGoodsVolume;
    private String shipperGoodsDetailTypeName;
    private String shipperGoodsExesUnit;
    private String shipperGoodsNeedCarLength;
    private String shipperGoodsNeedCarModel;
    /**
     * shipperGoodsUnitPrice is text like the weight and volume above it, and nothing here turns
     * any of them into numbers.
     */
    private String shipperGoodsUnitPrice;
    private String captainName;
    private int shipperGoodsTransportType;
    private String shipperGoodsToProvince;
    private String shipperGoodsToAddress;
    /**
     * A missing coordinate reads as 0.0, so a route end without coordinates looks like the point
     * 0,0 rather than absent.
     */
    private double toLat;
    private double toLng;
    private String driverName;
    /**
     * orderState is text while orderType is an int, so the two are checked in different ways.
     */
    private String orderState;
    private int orderType;
    /**
     * formSignalRange comes as a double, and this class gives it no unit.
     */
    private double formSignalRange;
    private double formLat;
    private double formLng;
    private String carPlateNumber;
    private String shipperGoodsFormProvince;
    private String shipperGoodsFormAddress;
    /**
     * Fees and prices, including contractFee and appointmentAmount, stay as text.
     */
    private String contractFee;
    /**
     * isAppointmentAmount is an int flag that sits beside the appointmentAmount text; both come as
     * sent, with no check that they agree.
     */
    private int isAppointmentAmount;
    private String appointmentAmount;

    public String getFleetGoodsId() {
        return fleetGoodsId;
    }

    public String getFleetGoodsAgreeState() {
        return fleetGoodsAgreeState;
    }

    public int getTwoPayment() {
        return twoPayment;
    }

    public String getShipperGoodsFormCity() {
        return shipperGoodsFormCity;
    }

    public String getShipperGoodsFormArea() {
        return shipperGoodsFormArea;
    }

    public String getShipperGoodsToCity() {
        return shipperGoodsToCity;
    }

    public String getShipperGoodsToArea() {
        return shipperGoodsToArea;
    }

    public String getShipperGoodsWeight() {
        return shipperGoodsWeight;
    }

    public String getShipperGoodsVolume() {
        return shipperGoodsVolume;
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

    public String getCaptainName() {
        return captainName;
    }

    public int getShipperGoodsTransportType() {
        return shipperGoodsTransportType;
    }

    public String getShipperGoodsToProvince() {
        return shipperGoodsToProvince;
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

    public String getDriverName() {
        return driverName;
    }

    public String getOrderState() {
        return orderState;
    }

    public int getOrderType() {
        return orderType;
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

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public String getShipperGoodsFormProvince() {
        return shipperGoodsFormProvince;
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
}
