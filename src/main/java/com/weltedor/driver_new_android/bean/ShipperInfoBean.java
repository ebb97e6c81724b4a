/*
 * Holds a shipper's profile as read-only Strings, including shipperSendNum, so a count must be
 * parsed before arithmetic. A key missing from the JSON makes its getter return null.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class ShipperInfoBean {
    private String shipperPhoto;
    private String shipperName;
    private String shipperNameAudit;
    private String shipperSendNum;
    private String shipperMarket;
    private String shipperTime;

    public String getShipperPhoto() {
        return shipperPhoto;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getShipperNameAudit() {
        return shipperNameAudit;
    }

    public String getShipperSendNum() {
        return shipperSendNum;
    }

    public String getShipperMarket() {
        return shipperMarket;
    }

    public String getShipperTime() {
        return shipperTime;
    }
}
