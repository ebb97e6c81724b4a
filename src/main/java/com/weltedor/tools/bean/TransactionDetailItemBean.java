/*
 * Holds one transaction record and lets Android pass it between components as a Parcelable. Each
 * string getter returns its trimmed value, or a fallback such as "0.00" for the amount when
 * DataUtils.isNullString flags it. Parceling works on the raw fields, so fallbacks are applied
 * only when a value is read, not written into the parcel. writeToParcel, readFromParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.weltedor.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;

/**
 * @功能描述:交易记录Item DataBean
 */
public class TransactionDetailItemBean implements Parcelable {

    private String orderNo;
    private String payName;
    private String time;
    private String totalAmount;
    private String status;
    private String resultMsg;
    private int payType;
    private int bothSides;

    public String getOrderNo() {
        return DataUtils.isNullString(orderNo) ? "暂无单号" : orderNo.trim();
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayName() {
        return DataUtils.isNullString(payName) ? "交易" : payName.trim();
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getTime() {
        return DataUtils.isNullString(time) ? "未知" : time.trim();
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalAmount() {
        return DataUtils.isNullString(totalAmount) ? "0.00" : totalAmount.trim();
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * An empty status reads as "1", so an unset record looks the same as one whose status really
     * is "1".
     */
    public String getStatus() {
        return DataUtils.isNullString(status) ? "1" : status.trim();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResultMsg() {
        return DataUtils.isNullString(resultMsg) ? "未知" : resultMsg.trim();
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getBothSides() {
        return bothSides;
    }

    public void setBothSides(int bothSides) {
        this.bothSides = bothSides;
    }

    public TransactionDetailItemBean() {}

    /**
     * Writes six strings and then two ints. A Parcel stores no field names, so a reader must read
     * the same types in this exact order. A new field has to be added here, in readFromParcel and
     * in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.payName);
        dest.writeString(this.time);
        dest.writeString(this.totalAmount);
        dest.writeString(this.status);
        dest.writeString(this.resultMsg);
        dest.writeInt(this.payType);
        dest.writeInt(this.bothSides);
    }

    /**
     * Overwrites this instance in place from a parcel laid out by writeToParcel. Any mismatch in
     * order would shift every later field.
     */
    public void readFromParcel(Parcel source) {
        this.orderNo = source.readString();
        this.payName = source.readString();
        this.time = source.readString();
        this.totalAmount = source.readString();
        this.status = source.readString();
        this.resultMsg = source.readString();
        this.payType = source.readInt();
        this.bothSides = source.readInt();
    }

    protected TransactionDetailItemBean(Parcel in) {
        this.orderNo = in.readString();
        this.payName = in.readString();
        this.time = in.readString();
        this.totalAmount = in.readString();
        this.status = in.readString();
        this.resultMsg = in.readString();
        this.payType = in.readInt();
        this.bothSides = in.readInt();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an item and newArray to size arrays of items, for
     * example when a list of records is unparcelled.
     */
    public static final Parcelable.Creator<TransactionDetailItemBean> CREATOR = new Parcelable.Creator<TransactionDetailItemBean>() {
        @Override
        public TransactionDetailItemBean createFromParcel(Parcel source) {
            return new TransactionDetailItemBean(source);
        }

        @Override
        public TransactionDetailItemBean[] newArray(int size) {
            return new TransactionDetailItemBean[size];
        }
    };

}
