/*
 * Holds the server data used to show a payment QR code and its voice prompt: plate, audio, unique
 * string, validity, amounts, oil count and pay number. It is passed between components as a
 * Parcelable. Text getters replace an empty value with "", and the three money getters replace it
 * with "0.00". The money getters also rewrite "0", "0.0" and "0.000" to "0.00", so zero always
 * shows two decimals. getCouponAmountValue and getLimitTimes turn stored strings into numbers. The
 * parcel write order must match both the Parcel constructor and readFromParcel field by field.
 */
package com.weltedor.driver_new_android.oil.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;

/**
 * Describe：生成二维码需要用到的数据
 */
public class PayQrCodeDataBean implements Parcelable {

    private String carPlateNum;//车牌号

    private String audioUrl;//预加载语音
    private String oilText;//语音文本

    private String uniqueStr;//唯一标识---二维码需要用到的参数之一

    private String refuelImgUrl;//该参数（链接）只供调用者参照使用

    /**
     * Seconds, kept as text; getLimitTimes is the parsed form with a default.
     */
    private String timeOut;//返回的是秒---二维码有效期

    private String feeAmount;//金额

    private int oilType;

    private String foreignUniqueId;//第三方唯一编号

    private String stationAmount;

    private double oilCount;

    private String payNum;

    private String couponAmount;//使用优惠券后，减去优惠券后的现金，在二维码页面显示

    public String getCarPlateNum() {
        return DataUtils.isNullString(carPlateNum) ? "" : carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }

    public String getAudioUrl() {
        return DataUtils.isNullString(audioUrl) ? "" : audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getOilText() {
        return DataUtils.isNullString(oilText) ? "" : oilText;
    }

    public void setOilText(String oilText) {
        this.oilText = oilText;
    }

    public String getUniqueStr() {
        return DataUtils.isNullString(uniqueStr) ? "" : uniqueStr;
    }

    public void setUniqueStr(String uniqueStr) {
        this.uniqueStr = uniqueStr;
    }

    public String getRefuelImgUrl() {
        return DataUtils.isNullString(refuelImgUrl) ? "" : refuelImgUrl;
    }

    public void setRefuelImgUrl(String refuelImgUrl) {
        this.refuelImgUrl = refuelImgUrl;
    }

    /**
     * Returns the raw string, which may be null, unlike the defaulting getters around it.
     */
    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public String getFeeAmount() {
        // Only these three literal zero spellings are rewritten. "0.00" already matches, while
        // forms such as "00" or " 0" pass through unchanged. For example, "0.0" reads "0.00" and
        // "12.5" stays "12.5".
        return DataUtils.isNullString(feeAmount) ? "0.00" : ("0".equals(feeAmount) || "0.0".equals(feeAmount) || "0.000".equals(feeAmount)) ? "0.00" : feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public String getForeignUniqueId() {
        // Trimmed, unlike the plate, audio and text getters, which return the stored value
        // untrimmed.
        return DataUtils.isNullString(foreignUniqueId) ? "" : foreignUniqueId.trim();
    }

    public void setForeignUniqueId(String foreignUniqueId) {
        this.foreignUniqueId = foreignUniqueId;
    }

    public String getStationAmount() {
        // Uses the same empty and zero normalization as getFeeAmount.
        return DataUtils.isNullString(stationAmount) ? "0.00" : ("0".equals(stationAmount) || "0.0".equals(stationAmount) || "0.000".equals(stationAmount)) ? "0.00" : stationAmount;
    }

    public void setStationAmount(String stationAmount) {
        this.stationAmount = stationAmount;
    }

    public double getOilCount() {
        return oilCount;
    }

    public void setOilCount(double oilCount) {
        this.oilCount = oilCount;
    }

    public String getPayNum() {
        return DataUtils.isNullString(payNum) ? "" : payNum.trim();
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getCouponAmount() {
        // Uses the same normalization again, so the amount on the QR page never shows as "0" or
        // "0.0".
        return DataUtils.isNullString(couponAmount) ? "0.00" : ("0".equals(couponAmount) || "0.0".equals(couponAmount) || "0.000".equals(couponAmount)) ? "0.00" : couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Parses the normalized string, so an empty coupon becomes 0.0 by way of "0.00". Any text that
     * does not parse as a double also yields 0.0 instead of throwing.
     */
    public double getCouponAmountValue() {
        try {
            return Double.parseDouble(getCouponAmount());
        } catch (Exception e) {
            return 0.00;
        }
    }

    /**
     * Gives the QR validity in seconds: 180 when no timeout was sent, otherwise the parsed
     * integer, so "60" gives 60. A value such as "60.5" makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public int getLimitTimes() {
        return DataUtils.isNullString(getTimeOut()) ? 180 : Integer.parseInt(getTimeOut());
    }

    /**
     * 下面的方法是实现了Parcelable接口，需要重写的方法
     **/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel format is ten Strings around one int and one double, in this exact sequence.
        // The constructor and readFromParcel depend on it.
        dest.writeString(this.carPlateNum);
        dest.writeString(this.audioUrl);
        dest.writeString(this.oilText);
        dest.writeString(this.uniqueStr);
        dest.writeString(this.refuelImgUrl);
        dest.writeString(this.timeOut);
        dest.writeString(this.feeAmount);
        dest.writeInt(this.oilType);
        dest.writeString(this.foreignUniqueId);
        dest.writeString(this.stationAmount);
        dest.writeDouble(this.oilCount);
        dest.writeString(this.payNum);
        dest.writeString(this.couponAmount);
    }

    /**
     * Refills an existing instance; it mirrors the Parcel constructor and must follow the same
     * order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.carPlateNum = source.readString();
        this.audioUrl = source.readString();
        this.oilText = source.readString();
        this.uniqueStr = source.readString();
        this.refuelImgUrl = source.readString();
        this.timeOut = source.readString();
        this.feeAmount = source.readString();
        this.oilType = source.readInt();
        this.foreignUniqueId = source.readString();
        this.stationAmount = source.readString();
        this.oilCount = source.readDouble();
        this.payNum = source.readString();
        this.couponAmount = source.readString();
    }

    public PayQrCodeDataBean() {
    }

    /**
     * Reached through CREATOR; it reads fields in the order writeToParcel wrote them.
     */
    protected PayQrCodeDataBean(Parcel in) {
        this.carPlateNum = in.readString();
        this.audioUrl = in.readString();
        this.oilText = in.readString();
        this.uniqueStr = in.readString();
        this.refuelImgUrl = in.readString();
        this.timeOut = in.readString();
        this.feeAmount = in.readString();
        this.oilType = in.readInt();
        this.foreignUniqueId = in.readString();
        this.stationAmount = in.readString();
        this.oilCount = in.readDouble();
        this.payNum = in.readString();
        this.couponAmount = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, including arrays of
     * them through newArray.
     */
    public static final Creator<PayQrCodeDataBean> CREATOR = new Creator<PayQrCodeDataBean>() {
        @Override
        public PayQrCodeDataBean createFromParcel(Parcel source) {
            return new PayQrCodeDataBean(source);
        }

        @Override
        public PayQrCodeDataBean[] newArray(int size) {
            return new PayQrCodeDataBean[size];
        }
    };
}
