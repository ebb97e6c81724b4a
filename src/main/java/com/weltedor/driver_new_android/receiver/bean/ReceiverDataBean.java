/*
 * Carries one receiver record for the receiver list and passes it between Android components
 * through Parcelable. Getters normalise stored values: most strings come back trimmed or empty,
 * the two message fields fall back to a placeholder text, and the photo path is resolved against a
 * fixed bucket base. writeToParcel, readFromParcel and the Parcel constructor all move the same
 * eighteen fields in the same order, which is what lets CREATOR rebuild an equal object on the
 * other side.
 */
package com.weltedor.driver_new_android.receiver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.TimeUtils;

public class ReceiverDataBean implements Parcelable {

    private String id;
    private String receiverId;
    private String receiverName;
    private String receiverPhone;
    private String driverPhoto;
    private int receiverRealnameAuth;
    private int driverType;
    private int receiverType;
    private String resourcePic;

    private int auditState;
    private String auditMsg;
    private int bankAuthState;
    private String bankAuthMsg;
    private String principalMobile;

    /**
     * Read as milliseconds by formatExpirationTime, which hands it straight to
     * TimeUtils.milliseconds2String; a zero default is formatted like any other value.
     */
    private long expirationTime;
    private String carId;
    private String carPlateNumber;

    private int isBlacklist;

    public String getId() {
        // Each String getter of this shape returns an empty string when DataUtils.isNullString
        // flags the field and the trimmed value otherwise, so callers never receive null from it.
        return DataUtils.isNullString(this.id) ? "" : this.id.trim();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiverId() {
        return DataUtils.isNullString(this.receiverId) ? "" : this.receiverId.trim();
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return DataUtils.isNullString(this.receiverName) ? "" : this.receiverName.trim();
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return DataUtils.isNullString(this.receiverPhone) ? "" : this.receiverPhone.trim();
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getDriverPhoto() {
        if (DataUtils.isNullString(this.driverPhoto)) {
            return "";
        }
        String photo;
        // Same resolution as in the bound-driver list: a value that already contains the bucket
        // base is only trimmed, anything else is trimmed and appended to the base.
        if (this.driverPhoto.contains("https://bucket.freight-app.example/")) {
            photo = this.driverPhoto.trim();
        } else {
            photo = "https://bucket.freight-app.example/" + this.driverPhoto.trim();
        }
        return photo;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public int getReceiverRealnameAuth() {
        return receiverRealnameAuth;
    }

    public void setReceiverRealnameAuth(int receiverRealnameAuth) {
        this.receiverRealnameAuth = receiverRealnameAuth;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public int getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    public String getResourcePic() {
        return DataUtils.isNullString(this.resourcePic) ? "" : this.resourcePic.trim();
    }

    public void setResourcePic(String resourcePic) {
        this.resourcePic = resourcePic;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getAuditMsg() {
        // Unlike the other text getters, a blank audit message yields the placeholder "暂无" instead
        // of an empty string; getBankAuthMsg follows the same rule.
        return DataUtils.isNullString(this.auditMsg) ? "暂无" : this.auditMsg.trim();
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    public int getBankAuthState() {
        return bankAuthState;
    }

    public void setBankAuthState(int bankAuthState) {
        this.bankAuthState = bankAuthState;
    }

    public String getBankAuthMsg() {
        return DataUtils.isNullString(this.bankAuthMsg) ? "暂无" : this.bankAuthMsg.trim();
    }

    public void setBankAuthMsg(String bankAuthMsg) {
        this.bankAuthMsg = bankAuthMsg;
    }

    public String getPrincipalMobile() {
        return DataUtils.isNullString(this.principalMobile) ? "" : this.principalMobile.trim();
    }

    public void setPrincipalMobile(String principalMobile) {
        this.principalMobile = principalMobile;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getCarId() {
        return DataUtils.isNullString(this.carId) ? "" : this.carId.trim();
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarPlateNumber() {
        return DataUtils.isNullString(this.carPlateNumber) ? "" : this.carPlateNumber.trim();
    }

    public void setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
    }

    public int getIsBlacklist() {
        return isBlacklist;
    }

    public void setIsBlacklist(int isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    // 扩展方法
    public String formatExpirationTime() {
        // Converts expirationTime from milliseconds to text with whatever pattern
        // TimeUtils.milliseconds2String uses by default.
        return TimeUtils.milliseconds2String(getExpirationTime());
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written raw, not through the getters, so null strings and untrimmed text
        // survive the round trip; this write order is the read order that readFromParcel and the
        // Parcel constructor must follow exactly, so a new field has to be added at the same
        // position in all three.
        dest.writeString(this.id);
        dest.writeString(this.receiverId);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.driverPhoto);
        dest.writeInt(this.receiverRealnameAuth);
        dest.writeInt(this.driverType);
        dest.writeInt(this.receiverType);
        dest.writeString(this.resourcePic);
        dest.writeInt(this.auditState);
        dest.writeString(this.auditMsg);
        dest.writeInt(this.bankAuthState);
        dest.writeString(this.bankAuthMsg);
        dest.writeString(this.principalMobile);
        dest.writeLong(this.expirationTime);
        dest.writeString(this.carId);
        dest.writeString(this.carPlateNumber);
        dest.writeInt(this.isBlacklist);
    }

    /**
     * Overwrites every field of an existing instance from a parcel produced by writeToParcel,
     * reading in the identical order; a mismatch would shift every later value into the wrong
     * field or type.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.receiverId = source.readString();
        this.receiverName = source.readString();
        this.receiverPhone = source.readString();
        this.driverPhoto = source.readString();
        this.receiverRealnameAuth = source.readInt();
        this.driverType = source.readInt();
        this.receiverType = source.readInt();
        this.resourcePic = source.readString();
        this.auditState = source.readInt();
        this.auditMsg = source.readString();
        this.bankAuthState = source.readInt();
        this.bankAuthMsg = source.readString();
        this.principalMobile = source.readString();
        this.expirationTime = source.readLong();
        this.carId = source.readString();
        this.carPlateNumber = source.readString();
        this.isBlacklist = source.readInt();
    }

    public ReceiverDataBean() {
    }

    /**
     * Used by CREATOR to build a new instance; it repeats the readFromParcel sequence field for
     * field rather than calling it, so both must be kept in step.
     */
    protected ReceiverDataBean(Parcel in) {
        this.id = in.readString();
        this.receiverId = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.driverPhoto = in.readString();
        this.receiverRealnameAuth = in.readInt();
        this.driverType = in.readInt();
        this.receiverType = in.readInt();
        this.resourcePic = in.readString();
        this.auditState = in.readInt();
        this.auditMsg = in.readString();
        this.bankAuthState = in.readInt();
        this.bankAuthMsg = in.readString();
        this.principalMobile = in.readString();
        this.expirationTime = in.readLong();
        this.carId = in.readString();
        this.carPlateNumber = in.readString();
        this.isBlacklist = in.readInt();
    }

    /**
     * Android looks up this public static field to recreate instances, for example when the bean
     * is read back from an Intent extra; newArray only allocates, leaving every slot null.
     */
    public static final Creator<ReceiverDataBean> CREATOR = new Creator<ReceiverDataBean>() {
        @Override
        public ReceiverDataBean createFromParcel(Parcel source) {
            return new ReceiverDataBean(source);
        }

        @Override
        public ReceiverDataBean[] newArray(int size) {
            return new ReceiverDataBean[size];
        }
    };
}
