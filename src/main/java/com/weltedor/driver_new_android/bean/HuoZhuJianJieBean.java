/*
 * Holds a flat response with a status code and one shipper's profile values: send count,
 * registration time, market, name, introduction and photo. It has no nested data object, and every
 * accessor reads or writes its field directly.
 */
package com.weltedor.driver_new_android.bean;

public class HuoZhuJianJieBean {

    private int code;//响应码
    /**
     * The send count is a String, not a number, and stays null until set, so numeric use needs a
     * null check and parsing. The code field, by contrast, is an int that defaults to 0.
     */
    private String shipperSendNum;//货主发货量
    private String shipperTime;//注册时间
    private String shipperMarket;//市场号
    private String shipperName;//货主名称
    private String shipperNameAudit;//货主介绍
    private String shipperPhoto;//货主头像

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getShipperSendNum() {
        return shipperSendNum;
    }

    public void setShipperSendNum(String shipperSendNum) {
        this.shipperSendNum = shipperSendNum;
    }

    public String getShipperTime() {
        return shipperTime;
    }

    public void setShipperTime(String shipperTime) {
        this.shipperTime = shipperTime;
    }

    public String getShipperMarket() {
        return shipperMarket;
    }

    public void setShipperMarket(String shipperMarket) {
        this.shipperMarket = shipperMarket;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperNameAudit() {
        return shipperNameAudit;
    }

    public void setShipperNameAudit(String shipperNameAudit) {
        this.shipperNameAudit = shipperNameAudit;
    }

    public String getShipperPhoto() {
        return shipperPhoto;
    }

    public void setShipperPhoto(String shipperPhoto) {
        this.shipperPhoto = shipperPhoto;
    }
}
