/*
 * Holds one order's tracking state, all read-only through getters. It covers the Android open flag
 * and sender codes, the order and car numbers, the from and to codes, addresses and coordinates,
 * and a result code.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class OrderStateBean {
    private int androidOpen;
    private String androidAppSecurity;
    private String androidEnterpriseSenderCode;
    private String orderNum;
    private String fromCode;
    private String toCode;
    /**
     * The coordinates are boxed Double, so an absent value is null. Assigning one to a double, as
     * in double lat = bean.getFormLat(), then throws NullPointerException.
     */
    private Double formLat;
    private Double formLng;
    private Double toLat;
    private Double toLng;
    private String toAddress;
    private String formAddress;
    private String carNumber;
    /**
     * code is text here, unlike the int code of answers such as NoticeMessageBean, so it is
     * compared as a string.
     */
    private String code;
    private String orderCarState;

    public int getAndroidOpen() {
        return androidOpen;
    }

    public String getAndroidAppSecurity() {
        return androidAppSecurity;
    }

    public String getAndroidEnterpriseSenderCode() {
        return androidEnterpriseSenderCode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getFromCode() {
        return fromCode;
    }

    public String getToCode() {
        return toCode;
    }

    public Double getFormLat() {
        return formLat;
    }

    public Double getFormLng() {
        return formLng;
    }

    public Double getToLat() {
        return toLat;
    }

    public Double getToLng() {
        return toLng;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getFormAddress() {
        return formAddress;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCode() {
        return code;
    }

    public String getOrderCarState() {
        return orderCarState;
    }
}
