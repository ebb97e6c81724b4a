/*
 * Collects one report through setters alone. All fourteen fields are Strings, and there are no
 * getters, so nothing in this class reads a value back. Any field that is never set stays null,
 * and coordinates such as lat and lon must already be text when they are set.
 */
package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class SdkReportBean {
    private String device;
    /**
     * Nothing renames these fields. If Gson writes this object, each field name becomes its JSON
     * key unchanged, so the upper-case CMD and the spelling adress go out exactly as written here.
     */
    private String CMD;
    private String adress;
    private String agl;
    private String hgt;
    private String id;
    private String lat;
    private String lon;
    private String spd;
    private String remarks;
    private String sdkMethod;
    private String sdkParameter;
    private String errorCode;
    private String message;

    public void setDevice(String device) {
        this.device = device;
    }

    public void setCMD(String CMD) {
        this.CMD = CMD;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setAgl(String agl) {
        this.agl = agl;
    }

    public void setHgt(String hgt) {
        this.hgt = hgt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSdkMethod(String sdkMethod) {
        this.sdkMethod = sdkMethod;
    }

    public void setSdkParameter(String sdkParameter) {
        this.sdkParameter = sdkParameter;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
