/*
 * Holds the search criteria for waybill lists and passes them between screens as a Parcelable.
 * Text fields start empty, and the vehicle type and source start at -1, meaning no restriction,
 * while the constructor fills in a date window. isFilterStatus reports whether any criterion other
 * than the dates is set, and getDesc builds the label for the date range. The Parcel constructor,
 * writeToParcel and readFromParcel share one field order.
 */
package com.weltedor.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.TimeUtils;

import java.util.Calendar;

/**
 * @功能描述: Waybill过滤条件 DataBean
 */
public class WaybillFilterDataBean implements Parcelable {

    private String carPlateNumber = ""; // 车牌号
    private String shipperGoodId = ""; // 货单号
    private String orderNum = ""; // 运单号
    private String fromAddress = ""; // 提货地址
    private String toAddress = ""; // 交货地址
    private String remark = ""; // 备注
    private int isAuto = -1; // 车辆类型:-1全部
    private int platformId = -1; // 货源来源:-1全部
    private String companyName = ""; // 货主名称
    private String driverInfo = ""; // 司机信息
    private int dateType = 0; // 日期类型: 0创建, 1接单 ,2送达 ,其他支付
    /**
     * Dates are kept as text. The constructor writes them in yyyy-MM-dd form, but the setters
     * store any string exactly as given.
     */
    private String beginTime;
    private String endTime;

    /**
     * Builds a 90-day window ending today. endTime is formatted from the current date first, then
     * the same Calendar is moved back 90 days for beginTime. The order matters because add changes
     * currentDate in place; Calendar carries the shift across month and year boundaries.
     */
    public WaybillFilterDataBean() {
        Calendar currentDate = Calendar.getInstance();
        this.endTime = TimeUtils.date2String(currentDate.getTime(), TimeUtils.createSimpleDateFormat("yyyy-MM-dd"));
        currentDate.add(Calendar.DAY_OF_MONTH, -90);
        this.beginTime = TimeUtils.date2String(currentDate.getTime(), TimeUtils.createSimpleDateFormat("yyyy-MM-dd"));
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(String driverInfo) {
        this.driverInfo = driverInfo;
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

    /**
     * 获取过滤状态
     */
    public boolean isFilterStatus(boolean isWayBillList) {
        // For the waybill list, the plate number also counts as a filter. dateType, beginTime and
        // endTime are never checked, so changing only the date range leaves the result false.
        if (isWayBillList)
            return !DataUtils.isNullString(carPlateNumber) || !DataUtils.isNullString(shipperGoodId) ||
                    !DataUtils.isNullString(orderNum) || !DataUtils.isNullString(fromAddress) ||
                    !DataUtils.isNullString(toAddress) || !DataUtils.isNullString(remark) ||
                    !DataUtils.isNullString(companyName) || !DataUtils.isNullString(driverInfo) ||
                    platformId != -1 || isAuto != -1;
        // Other lists ignore carPlateNumber. With only a plate number set, this branch returns
        // false while the waybill-list branch returns true. A platformId or isAuto other than -1
        // counts as an active filter.
        return !DataUtils.isNullString(shipperGoodId) || !DataUtils.isNullString(orderNum) ||
                !DataUtils.isNullString(fromAddress) || !DataUtils.isNullString(toAddress) ||
                !DataUtils.isNullString(remark) || !DataUtils.isNullString(companyName) ||
                !DataUtils.isNullString(driverInfo) || platformId != -1 || isAuto != -1;
    }

    /**
     * Builds the date-type label, then beginTime, a separator and endTime. A dateType of 7 or -1
     * falls to the default branch, like any value outside 0 to 2.
     */
    public String getDesc() {
        StringBuilder desc = new StringBuilder();
        switch (dateType) {
            case 0:
                desc.append("创建时间 ");
                break;
            case 1:
                desc.append("接单时间 ");
                break;
            case 2:
                desc.append("送达时间 ");
                break;
            default:
                desc.append("支付时间 ");
                break;
        }
        desc.append(beginTime).append("至").append(endTime);
        return desc.toString();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: six strings, two ints, two
     * strings, one int, two strings. It does not run the no-argument constructor, so the date
     * window comes from the parcel and is not recomputed.
     */
    protected WaybillFilterDataBean(Parcel in) {
        this.carPlateNumber = in.readString();
        this.shipperGoodId = in.readString();
        this.orderNum = in.readString();
        this.fromAddress = in.readString();
        this.toAddress = in.readString();
        this.remark = in.readString();
        this.isAuto = in.readInt();
        this.platformId = in.readInt();
        this.companyName = in.readString();
        this.driverInfo = in.readString();
        this.dateType = in.readInt();
        this.beginTime = in.readString();
        this.endTime = in.readString();
    }

    /**
     * Any field added to the class must be written here and read at the same position in the
     * Parcel constructor and in readFromParcel. Otherwise every later value lands in the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carPlateNumber);
        dest.writeString(this.shipperGoodId);
        dest.writeString(this.orderNum);
        dest.writeString(this.fromAddress);
        dest.writeString(this.toAddress);
        dest.writeString(this.remark);
        dest.writeInt(this.isAuto);
        dest.writeInt(this.platformId);
        dest.writeString(this.companyName);
        dest.writeString(this.driverInfo);
        dest.writeInt(this.dateType);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
    }

    /**
     * Overwrites this instance in place, reading in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.carPlateNumber = source.readString();
        this.shipperGoodId = source.readString();
        this.orderNum = source.readString();
        this.fromAddress = source.readString();
        this.toAddress = source.readString();
        this.remark = source.readString();
        this.isAuto = source.readInt();
        this.platformId = source.readInt();
        this.companyName = source.readString();
        this.driverInfo = source.readString();
        this.dateType = source.readInt();
        this.beginTime = source.readString();
        this.endTime = source.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a filter from a parcel, for example one put into an Intent or
     * Bundle, and to create arrays of filters.
     */
    public static final Parcelable.Creator<WaybillFilterDataBean> CREATOR = new Parcelable.Creator<WaybillFilterDataBean>() {
        @Override
        public WaybillFilterDataBean createFromParcel(Parcel source) {
            return new WaybillFilterDataBean(source);
        }

        @Override
        public WaybillFilterDataBean[] newArray(int size) {
            return new WaybillFilterDataBean[size];
        }
    };

}
