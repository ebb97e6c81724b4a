/*
 * Describes one destination address and can be passed between Android components as a Parcelable.
 * The address includes province, city, area, code, street text, coordinates, remark, distance
 * text, order split id and unload amount. writeToParcel and the Parcel constructor handle the same
 * eleven fields in the same order, and CREATOR is what the framework uses to rebuild instances.
 * String getters trim values and substitute defaults when DataUtils.isNullString flags them, while
 * the parcel methods move the raw fields unchanged.
 */
package com.weltedor.driver_new_android.waybill.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;

public class GroupAddressBean implements Parcelable {

    private String toProvince;
    private String toCity;
    private String toArea;
    private String toCode;
    private String toAddress;
    private double toLongitude;
    private double toLatitude;
    private String remark;
    private String zydDistance;
    private String orderSplitId;
    private double unloadAmount;

    /**
     * No-argument constructor for building an instance field by field through the setters.
     */
    public GroupAddressBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so a reordered or missing read shifts every later field; for example, reading toLatitude
     * before toLongitude swaps the coordinates.
     */
    protected GroupAddressBean(Parcel in) {
        toProvince = in.readString();
        toCity = in.readString();
        toArea = in.readString();
        toCode = in.readString();
        toAddress = in.readString();
        toLongitude = in.readDouble();
        toLatitude = in.readDouble();
        remark = in.readString();
        zydDistance = in.readString();
        orderSplitId = in.readString();
        unloadAmount = in.readDouble();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<GroupAddressBean> CREATOR = new Creator<GroupAddressBean>() {
        @Override
        public GroupAddressBean createFromParcel(Parcel in) {
            return new GroupAddressBean(in);
        }

        @Override
        public GroupAddressBean[] newArray(int size) {
            return new GroupAddressBean[size];
        }
    };

    public String getToProvince() {
        return DataUtils.isNullString(toProvince) ? "" : toProvince.trim();
    }

    public void setToProvince(String toProvince) {
        this.toProvince = toProvince;
    }

    public String getToCity() {
        return DataUtils.isNullString(toCity) ? "" : toCity.trim();
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToArea() {
        return DataUtils.isNullString(toArea) ? "" : toArea.trim();
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getToCode() {
        return DataUtils.isNullString(toCode) ? "" : toCode.trim();
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getToAddress() {
        return DataUtils.isNullString(toAddress) ? "" : toAddress.trim();
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public double getToLongitude() {
        return toLongitude;
    }

    public void setToLongitude(double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public double getToLatitude() {
        return toLatitude;
    }

    public void setToLatitude(double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public String getRemark() {
        return DataUtils.isNullString(remark) ? "" : remark.trim();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getZydDistance() {
        // Falls back to the preformatted text "约0.00km" rather than "", because the distance is
        // held as formatted text, not as a number.
        return DataUtils.isNullString(zydDistance) ? "约0.00km" : zydDistance.trim();
    }

    public void setZydDistance(String zydDistance) {
        this.zydDistance = zydDistance;
    }

    public String getOrderSplitId() {
        return DataUtils.isNullString(orderSplitId) ? "" : orderSplitId.trim();
    }

    public void setOrderSplitId(String orderSplitId) {
        this.orderSplitId = orderSplitId;
    }

    public double getUnloadAmount() {
        return unloadAmount;
    }

    public void setUnloadAmount(double unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    @Override
    public int describeContents() {
        // Zero declares that none of the written fields are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toProvince);
        dest.writeString(toCity);
        dest.writeString(toArea);
        dest.writeString(toCode);
        dest.writeString(toAddress);
        dest.writeDouble(toLongitude);
        dest.writeDouble(toLatitude);
        dest.writeString(remark);
        dest.writeString(zydDistance);
        dest.writeString(orderSplitId);
        dest.writeDouble(unloadAmount);
    }
}
