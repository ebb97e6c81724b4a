/*
 * Holds one set of waybill filter criteria as a mutable value: plate number, goods id, order
 * number, both route ends, driver info, a report-date type with begin and end times, and a remark.
 * Every field can be changed later through its setter, so a receiver sees the values as they stand
 * at the moment it reads them.
 */
package com.weltedor.tools.event;

@SuppressWarnings("unused")
public class WaybillFilterEvent {
    private String carPlateNumber;
    private String shipperGoodId;
    private String orderNum;
    private String fromAddress;
    private String toAddress;
    private String driverInfo;

    /**
     * 报单时间类型
     */
    private int dateType;
    /**
     * 报单开始时间
     */
    private String beginTime;
    /**
     * 报单结束时间
     */
    private String endTime;

    private String remark;

    /**
     * Leaves the date fields unset, so dateType stays 0 and beginTime and endTime stay null. Here
     * remark comes before driverInfo, while the other constructor takes driverInfo right after
     * toAddress, so switching constructors means reordering the arguments.
     */
    public WaybillFilterEvent(String carPlateNumber, String shipperGoodId, String orderNum, String fromAddress, String toAddress, String remark, String driverInfo) {
        this.carPlateNumber = carPlateNumber;
        this.shipperGoodId = shipperGoodId;
        this.orderNum = orderNum;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.remark = remark;
        this.driverInfo = driverInfo;
    }

    /**
     * Fills the date range but not the remark, which stays null; a caller that wants both must
     * call setRemark afterwards.
     */
    public WaybillFilterEvent(String carPlateNumber, String shipperGoodId, String orderNum, String fromAddress, String toAddress, String driverInfo, int dateType, String beginTime, String endTime) {
        this.carPlateNumber = carPlateNumber;
        this.shipperGoodId = shipperGoodId;
        this.orderNum = orderNum;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.driverInfo = driverInfo;
        this.dateType = dateType;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public String getShipperGoodId() {
        return shipperGoodId;
    }

    public void setShipperGoodId(String shipperGoodId) {
        this.shipperGoodId = shipperGoodId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(String driverInfo) {
        this.driverInfo = driverInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
