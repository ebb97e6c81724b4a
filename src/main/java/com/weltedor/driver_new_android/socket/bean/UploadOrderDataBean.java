/*
 * A plain holder with a getter and a setter for each field and no logic of its own. Fields that
 * are never set stay null, and androidOpen stays 0.
 */
package com.weltedor.driver_new_android.socket.bean;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

/**
 * One waybill handed to the location-report SDK (SdkUtils): the SDK credentials of the platform
 * the waybill runs on, the waybill itself and the remark sent with pause/stop.
 */
public class UploadOrderDataBean {

    /**
     * The three credential fields are plain text and are set independently; nothing here checks
     * that they are filled in together.
     */
    private String appId;
    private String appSecurity;
    private String enterpriseSenderCode;
    /* 1 上报SDK，0 不上报 */
    private int androidOpen;
    private String orderId;
    /**
     * The setter stores the reference it is handed, so later changes to that ShippingNoteInfo
     * object show through the getter.
     */
    private ShippingNoteInfo orderInfo;
    /**
     * Stays null unless a caller sets it.
     */
    private String remark;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecurity() {
        return appSecurity;
    }

    public void setAppSecurity(String appSecurity) {
        this.appSecurity = appSecurity;
    }

    public String getEnterpriseSenderCode() {
        return enterpriseSenderCode;
    }

    public void setEnterpriseSenderCode(String enterpriseSenderCode) {
        this.enterpriseSenderCode = enterpriseSenderCode;
    }

    public int getAndroidOpen() {
        return androidOpen;
    }

    public void setAndroidOpen(int androidOpen) {
        this.androidOpen = androidOpen;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ShippingNoteInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(ShippingNoteInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
