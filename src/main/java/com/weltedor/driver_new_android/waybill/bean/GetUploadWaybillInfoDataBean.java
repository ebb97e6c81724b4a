/*
 * Holds waybill upload details: order numbers, state and type codes, the appointment, load and
 * unload amounts with their unit, a quantity limit, and two picture lists. String getters trim the
 * value and substitute a default when DataUtils.isNullString flags it. List getters never return
 * null. Numeric fields come back exactly as stored, and are zero if never set.
 */
package com.weltedor.driver_new_android.waybill.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取运单上传信息实体类
 */
public class GetUploadWaybillInfoDataBean extends HostDataBean {

    private String orderNum;
    private String orderSplitNum;
    private int orderState;
    private int transportType;
    private int isAuto;
    private int isManyTime;
    private String shipperGoodsExesUnit;
    private String appointmentAmount;
    private String loadAmount;
    private String unloadAmount;
    /**
     * Unlike the amounts, which are kept as strings, this limit is a double and defaults to 0.0
     * when never set.
     */
    private double quantityLimit;
    private List<String> driverReturnPic;///上传的图片
    private List<String> shipperReturnPic;///原有的图片

    public String getOrderNum() {
        return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderSplitNum() {
        return DataUtils.isNullString(orderSplitNum) ? "" : orderSplitNum.trim();
    }

    public void setOrderSplitNum(String orderSplitNum) {
        this.orderSplitNum = orderSplitNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public int getIsManyTime() {
        return isManyTime;
    }

    public void setIsManyTime(int isManyTime) {
        this.isManyTime = isManyTime;
    }

    public String getShipperGoodsExesUnit() {
        // Unlike the other string getters, the fallback here is the fixed unit label "吨" rather
        // than an empty string.
        return DataUtils.isNullString(shipperGoodsExesUnit) ? "吨" : shipperGoodsExesUnit.trim();
    }

    public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
        this.shipperGoodsExesUnit = shipperGoodsExesUnit;
    }

    public String getAppointmentAmount() {
        // An amount the check does not flag comes back trimmed, so " 12.5 " is returned as "12.5";
        // a flagged amount gives "".
        return DataUtils.isNullString(appointmentAmount) ? "" : appointmentAmount.trim();
    }

    public void setAppointmentAmount(String appointmentAmount) {
        this.appointmentAmount = appointmentAmount;
    }

    public String getLoadAmount() {
        return DataUtils.isNullString(loadAmount) ? "" : loadAmount.trim();
    }

    public void setLoadAmount(String loadAmount) {
        this.loadAmount = loadAmount;
    }

    public List<String> getDriverReturnPic() {
        // A null list yields a new empty ArrayList on each call and is not stored, so pictures
        // added to that result are lost; build the list and pass it to setDriverReturnPic instead.
        return driverReturnPic == null ? new ArrayList<>() : driverReturnPic;
    }

    public void setDriverReturnPic(List<String> driverReturnPic) {
        this.driverReturnPic = driverReturnPic;
    }

    public String getUnloadAmount() {
        return DataUtils.isNullString(unloadAmount) ? "" : unloadAmount.trim();
    }

    public void setUnloadAmount(String unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    public List<String> getShipperReturnPic() {
        // Uses the same null handling as the driver list: a new empty list each time, which is not
        // saved until setShipperReturnPic is called.
        return shipperReturnPic == null ? new ArrayList<>() : shipperReturnPic;
    }

    public void setShipperReturnPic(List<String> shipperReturnPic) {
        this.shipperReturnPic = shipperReturnPic;
    }

    public double getQuantityLimit() {
        return quantityLimit;
    }

    public void setQuantityLimit(double quantityLimit) {
        this.quantityLimit = quantityLimit;
    }
}
