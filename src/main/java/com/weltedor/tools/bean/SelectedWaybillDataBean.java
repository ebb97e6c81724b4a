/*
 * Parcelable holder for a chosen set of waybills: an id string, a list of strings and three amount
 * strings. writeToParcel, readFromParcel and the Parcel constructor all use the same order
 * (orderIds, the list, totalAmount, amount, oilFeeAmount), so all three must change together. No
 * getter substitutes defaults, so every value can be null.
 */
package com.weltedor.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectedWaybillDataBean  implements Parcelable {
    private String orderIds;
    private List<String> data;
    /**
     * Amounts are kept as strings, so any arithmetic needs the caller to parse them first.
     */
    private String totalAmount;
    private String amount;
    private String oilFeeAmount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOilFeeAmount() {
        return oilFeeAmount;
    }

    public void setOilFeeAmount(String oilFeeAmount) {
        this.oilFeeAmount = oilFeeAmount;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.orderIds);
        // writeStringList accepts a null list and records it as null, so createStringArrayList on
        // the reading side returns null again.
        parcel.writeStringList(this.data);
        parcel.writeString(this.totalAmount);
        parcel.writeString(this.amount);
        parcel.writeString(this.oilFeeAmount);
    }

    /**
     * Overwrites every field of an existing instance from the parcel, reading in the same order
     * writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.orderIds = source.readString();
        this.data = source.createStringArrayList();
        this.totalAmount = source.readString();
        this.amount = source.readString();
        this.oilFeeAmount = source.readString();
    }

    public SelectedWaybillDataBean() {
    }

    protected SelectedWaybillDataBean(Parcel in) {
        this.orderIds = in.readString();
        // createStringArrayList builds a new ArrayList, so the unparcelled bean does not share its
        // list with the sender.
        this.data = in.createStringArrayList();
        this.totalAmount = in.readString();
        this.amount = in.readString();
        this.oilFeeAmount = in.readString();
    }

    public static final Parcelable.Creator<SelectedWaybillDataBean> CREATOR = new Parcelable.Creator<SelectedWaybillDataBean>() {
        @Override
        public SelectedWaybillDataBean createFromParcel(Parcel source) {
            return new SelectedWaybillDataBean(source);
        }

        @Override
        public SelectedWaybillDataBean[] newArray(int size) {
            return new SelectedWaybillDataBean[size];
        }
    };
}
