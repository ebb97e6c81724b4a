/*
 * Represents one fuel card with its route endpoints, amounts, rate, state codes and freeze data,
 * and travels between Android components as a Parcelable. Getters replace null or empty strings
 * with "", "0.00" or "暂无" depending on the field, and getDongJie can also round for display.
 * writeToParcel, readFromParcel and the Parcel constructor all handle the same 25 values in one
 * fixed order. Any field added or moved must change all three together, or later values are read
 * into the wrong fields.
 */
package com.weltedor.driver_new_android.oil.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 代表一个加油卡的对象
 */
public class OilCardDataBean implements Parcelable {

    private String fromCityName;
    private String fromRegionName;
    private String fromAddress;
    private String toProvinceName;
    private String toCityName;
    private String toRegionName;
    private String toAddress;
    private String orderNum;
    /**
     * oilUseType, platformId, isToCard, usedState, oilType and freezeType are int codes that this
     * class stores, returns and parcels without interpreting; each reads as 0 until set.
     */
    private int oilUseType;
    /**
     * subsidyRate(费率)
     */
    private String subsidyRate;
    /**
     * amount, usedAmount and oilAmount stay strings and come back as "0.00" when empty, so callers
     * parse them themselves.
     */
    private String amount;
    private String usedAmount;
    private String oilAmount;
    private int platformId;
    private int isToCard;
    private String carPlateNum;
    private String createTime;
    /**
     * oilType（油号）
     */
    private int oilType;
    private int usedState;
    private String overDay;
    /**
     * freezeType（冻结状态）
     */
    private int freezeType;
    /**
     * dongJie（冻结额度）
     */
    private String dongJie;
    /**
     * 是否已选择
     */
    @Deprecated
    private boolean isSelected;
    /**
     * fromProvinceName is the first value written to and read from the parcel even though it is
     * declared after the other route fields. Declaration order has no effect on the parcel layout.
     */
    private String fromProvinceName;
    /**
     * 运输公司短名称
     */
    private String platformShortName;

    /**
     * 冻结额度
     *
     * @param isFormat true：保留两位小数（展示用）；false：原值
     */
    public String getDongJie(boolean isFormat) {
        // An empty dongJie becomes "0.00" before any formatting, so the BigDecimal below never
        // receives null. A non-numeric value still makes the BigDecimal constructor throw
        // NumberFormatException when isFormat is true.
        String value = DataUtils.isNullString(dongJie) ? "0.00" : dongJie.trim();
        // With isFormat true, "12.345" becomes "12.35" and "5" becomes "5.00". toPlainString keeps
        // the result out of exponent form, so "1E+3" yields "1000.00". With false, the trimmed raw
        // text is returned unchanged.
        return isFormat ? new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() : value;
    }

    public String getPlatformShortName() {
        // Unlike the other string getters, this one has no fallback and can return null. The field
        // has no setter in this class, so within it only the parcel readers assign it.
        return platformShortName;
    }

    public String getFromProvinceName() {
        return DataUtils.isNullString(fromProvinceName) ? "" : fromProvinceName.trim();
    }

    public void setFromProvinceName(String fromProvinceName) {
        this.fromProvinceName = fromProvinceName;
    }

    public String getFromCityName() {
        return DataUtils.isNullString(fromCityName) ? "" : fromCityName.trim();
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getFromRegionName() {
        return DataUtils.isNullString(fromRegionName) ? "" : fromRegionName.trim();
    }

    public void setFromRegionName(String fromRegionName) {
        this.fromRegionName = fromRegionName;
    }

    public String getFromAddress() {
        return DataUtils.isNullString(fromAddress) ? "" : fromAddress.trim();
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToProvinceName() {
        return DataUtils.isNullString(toProvinceName) ? "" : toProvinceName.trim();
    }

    public void setToProvinceName(String toProvinceName) {
        this.toProvinceName = toProvinceName;
    }

    public String getToCityName() {
        return DataUtils.isNullString(toCityName) ? "" : toCityName.trim();
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getToRegionName() {
        return DataUtils.isNullString(toRegionName) ? "" : toRegionName.trim();
    }

    public void setToRegionName(String toRegionName) {
        this.toRegionName = toRegionName;
    }

    public String getToAddress() {
        return DataUtils.isNullString(toAddress) ? "" : toAddress.trim();
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getOrderNum() {
        // orderNum is returned untrimmed, as is carPlateNum below, while most other strings here
        // are trimmed.
        return DataUtils.isNullString(orderNum) ? "" : orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOilUseType() {
        return oilUseType;
    }

    public void setOilUseType(int oilUseType) {
        this.oilUseType = oilUseType;
    }

    public String getSubsidyRate() {
        return DataUtils.isNullString(subsidyRate) ? "" : subsidyRate.trim();
    }

    public void setSubsidyRate(String subsidyRate) {
        this.subsidyRate = subsidyRate;
    }

    public String getAmount() {
        return DataUtils.isNullString(amount) ? "0.00" : amount.trim();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUsedAmount() {
        return DataUtils.isNullString(usedAmount) ? "0.00" : usedAmount.trim();
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public String getOilAmount() {
        return DataUtils.isNullString(oilAmount) ? "0.00" : oilAmount.trim();
    }

    public void setOilAmount(String oilAmount) {
        this.oilAmount = oilAmount;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getIsToCard() {
        return isToCard;
    }

    public void setIsToCard(int isToCard) {
        this.isToCard = isToCard;
    }

    public String getCarPlateNum() {
        return DataUtils.isNullString(carPlateNum) ? "" : carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }

    public String getCreateTime() {
        // An empty createTime shows as "暂无", the same fallback overDay uses, so that text can
        // reach the screen in place of a date.
        return DataUtils.isNullString(createTime) ? "暂无" : createTime.trim();
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public int getUsedState() {
        return usedState;
    }

    public void setUsedState(int usedState) {
        this.usedState = usedState;
    }

    public String getOverDay() {
        return DataUtils.isNullString(overDay) ? "暂无" : overDay.trim();
    }

    public void setOverDay(String overDay) {
        this.overDay = overDay;
    }

    public int getFreezeType() {
        return freezeType;
    }

    public void setFreezeType(int freezeType) {
        this.freezeType = freezeType;
    }

    @Deprecated
    public boolean isSelected() {
        return isSelected;
    }

    @Deprecated
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fromProvinceName);
        dest.writeString(this.fromCityName);
        dest.writeString(this.fromRegionName);
        dest.writeString(this.fromAddress);
        dest.writeString(this.toProvinceName);
        dest.writeString(this.toCityName);
        dest.writeString(this.toRegionName);
        dest.writeString(this.toAddress);
        dest.writeString(this.orderNum);
        dest.writeInt(this.oilUseType);
        dest.writeString(this.subsidyRate);
        dest.writeString(this.amount);
        dest.writeString(this.usedAmount);
        dest.writeString(this.oilAmount);
        dest.writeInt(this.platformId);
        dest.writeInt(this.isToCard);
        dest.writeString(this.carPlateNum);
        dest.writeString(this.createTime);
        dest.writeInt(this.oilType);
        dest.writeInt(this.usedState);
        dest.writeString(this.overDay);
        dest.writeInt(this.freezeType);
        // The boolean travels as a single byte, 1 for true and 0 for false. The readers map any
        // nonzero byte back to true.
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.dongJie);
        dest.writeString(this.platformShortName);
    }

    /**
     * Fills an existing instance using the same 25-value sequence as the Parcel constructor. The
     * Parcel must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel in) {
        this.fromProvinceName = in.readString();
        this.fromCityName = in.readString();
        this.fromRegionName = in.readString();
        this.fromAddress = in.readString();
        this.toProvinceName = in.readString();
        this.toCityName = in.readString();
        this.toRegionName = in.readString();
        this.toAddress = in.readString();
        this.orderNum = in.readString();
        this.oilUseType = in.readInt();
        this.subsidyRate = in.readString();
        this.amount = in.readString();
        this.usedAmount = in.readString();
        this.oilAmount = in.readString();
        this.platformId = in.readInt();
        this.isToCard = in.readInt();
        this.carPlateNum = in.readString();
        this.createTime = in.readString();
        this.oilType = in.readInt();
        this.usedState = in.readInt();
        this.overDay = in.readString();
        this.freezeType = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.dongJie = in.readString();
        this.platformShortName = in.readString();
    }

    /**
     * Fields start as null or 0, so every getter with a fallback returns its default until the
     * matching setter is called.
     */
    public OilCardDataBean() {
    }

    /**
     * Called only through CREATOR.createFromParcel in this class. It reads values in exactly the
     * order writeToParcel wrote them.
     */
    protected OilCardDataBean(Parcel in) {
        this.fromProvinceName = in.readString();
        this.fromCityName = in.readString();
        this.fromRegionName = in.readString();
        this.fromAddress = in.readString();
        this.toProvinceName = in.readString();
        this.toCityName = in.readString();
        this.toRegionName = in.readString();
        this.toAddress = in.readString();
        this.orderNum = in.readString();
        this.oilUseType = in.readInt();
        this.subsidyRate = in.readString();
        this.amount = in.readString();
        this.usedAmount = in.readString();
        this.oilAmount = in.readString();
        this.platformId = in.readInt();
        this.isToCard = in.readInt();
        this.carPlateNum = in.readString();
        this.createTime = in.readString();
        this.oilType = in.readInt();
        this.usedState = in.readInt();
        this.overDay = in.readString();
        this.freezeType = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.dongJie = in.readString();
        this.platformShortName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays of
     * OilCardDataBean from a Parcel.
     */
    public static final Creator<OilCardDataBean> CREATOR = new Creator<OilCardDataBean>() {
        @Override
        public OilCardDataBean createFromParcel(Parcel source) {
            return new OilCardDataBean(source);
        }

        @Override
        public OilCardDataBean[] newArray(int size) {
            return new OilCardDataBean[size];
        }
    };
}
