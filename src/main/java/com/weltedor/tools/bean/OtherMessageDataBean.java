/*
 * Deprecated Parcelable message record that can be passed between Android components. The Parcel
 * constructor, reached through CREATOR, reads fields in exactly the order writeToParcel writes
 * them, with strings and ints interleaved. Both lists must therefore change together, or every
 * later field is read from the wrong slot. String getters use TextUtils.isEmpty, which is true for
 * null or zero length, and then either trim the value or substitute a default.
 */
package com.weltedor.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class OtherMessageDataBean implements Parcelable {

    private String messageTypeName;//消息类型名称
    private String serviceMessageId;//消息id
    private String serviceMessageTitle;//消息标题
    private String serviceMessageContent;//消息内容
    /**
     * These fields are declared together but are written to the parcel after readStatus, not next
     * to serviceMessageName; the parcel order is what has to match, not the declaration order.
     */
    private String serviceMessageName, orderId, driverId, fleetId, sendId;
    private int serviceMessageType;//消息类型
    private int serviceMessageOperate;// 后期操作
    private String sendTime;//发送时间
    /**
     * Has no default substitution; a fresh bean holds 0.
     */
    private int readStatus;

    public OtherMessageDataBean() {
    }

    /**
     * Reads five strings, then two ints, then sendTime and readStatus, then orderId, driverId,
     * fleetId and sendId, matching writeToParcel step for step.
     */
    public OtherMessageDataBean(Parcel in) {
        messageTypeName = in.readString();
        serviceMessageId = in.readString();
        serviceMessageTitle = in.readString();
        serviceMessageContent = in.readString();
        serviceMessageName = in.readString();
        serviceMessageType = in.readInt();
        serviceMessageOperate = in.readInt();
        sendTime = in.readString();
        readStatus = in.readInt();
        orderId = in.readString();
        driverId = in.readString();
        fleetId = in.readString();
        sendId = in.readString();
    }

    public static final Creator<OtherMessageDataBean> CREATOR = new Creator<OtherMessageDataBean>() {
        @Override
        public OtherMessageDataBean createFromParcel(Parcel in) {
            return new OtherMessageDataBean(in);
        }

        @Override
        public OtherMessageDataBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable.Creator expects.
            return new OtherMessageDataBean[size];
        }
    };

    public String getMessageTypeName() {
        // A whitespace-only value is not empty to TextUtils.isEmpty, so "   " skips the default
        // and trims to "" rather than returning "消息".
        return TextUtils.isEmpty(messageTypeName) ? "消息" : messageTypeName.trim();
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public String getServiceMessageId() {
        return TextUtils.isEmpty(serviceMessageId) ? "" : serviceMessageId.trim();
    }

    public void setServiceMessageId(String serviceMessageId) {
        this.serviceMessageId = serviceMessageId;
    }

    public String getServiceMessageTitle() {
        return TextUtils.isEmpty(serviceMessageTitle) ? "无标题" : serviceMessageTitle.trim();
    }

    public void setServiceMessageTitle(String serviceMessageTitle) {
        this.serviceMessageTitle = serviceMessageTitle;
    }

    public String getServiceMessageContent() {
        return TextUtils.isEmpty(serviceMessageContent) ? "" : serviceMessageContent.trim();
    }

    public void setServiceMessageContent(String serviceMessageContent) {
        this.serviceMessageContent = serviceMessageContent;
    }

    public String getServiceMessageName() {
        // An empty name falls back to a fixed default label rather than "".
        return TextUtils.isEmpty(serviceMessageName) ? "远航通" : serviceMessageName.trim();
    }

    public void setServiceMessageName(String serviceMessageName) {
        this.serviceMessageName = serviceMessageName;
    }

    public int getServiceMessageType() {
        return serviceMessageType;
    }

    public void setServiceMessageType(int serviceMessageType) {
        this.serviceMessageType = serviceMessageType;
    }

    public int getServiceMessageOperate() {
        return serviceMessageOperate;
    }

    public void setServiceMessageOperate(int serviceMessageOperate) {
        this.serviceMessageOperate = serviceMessageOperate;
    }

    public String getSendTime() {
        // With no stored sendTime, the current device time is formatted as yyyy-MM-dd HH:mm:ss in
        // Locale.CHINA on every call. Two reads a second apart therefore return different strings,
        // and nothing is stored back into the field.
        return TextUtils.isEmpty(sendTime) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) : sendTime.trim();
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Raw fields are written as stored, so the getter defaults never go into the parcel; the
        // receiving side applies them again when its getters are called.
        parcel.writeString(messageTypeName);
        parcel.writeString(serviceMessageId);
        parcel.writeString(serviceMessageTitle);
        parcel.writeString(serviceMessageContent);
        parcel.writeString(serviceMessageName);
        parcel.writeInt(serviceMessageType);
        parcel.writeInt(serviceMessageOperate);
        parcel.writeString(sendTime);
        parcel.writeInt(readStatus);
        parcel.writeString(orderId);
        parcel.writeString(driverId);
        parcel.writeString(fleetId);
        parcel.writeString(sendId);
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "" : orderId.trim();
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDriverId() {
        return TextUtils.isEmpty(driverId) ? "" : driverId.trim();
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getFleetId() {
        return TextUtils.isEmpty(fleetId) ? "" : fleetId.trim();
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getSendId() {
        return TextUtils.isEmpty(sendId) ? "" : sendId.trim();
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }
}
