/*
 * Holds one fleet goods record and lets it travel between Android components as a Parcelable. The
 * record covers origin and destination address parts, vehicle requirements, quantities, prices,
 * two long values, state and deposit values. String getters hand out trimmed text and fall back to
 * an empty string, while the raw fields keep whatever was set or read from a parcel.
 * writeToParcel, the Parcel constructor used by CREATOR, and readFromParcel all walk the same 29
 * fields in one fixed sequence, so the three must be edited together. SelectFleetGoodsListDataBean
 * uses this type for the elements of its records list.
 */
package com.weltedor.driver_new_android.fleet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;

public class FleetGoodsListDataBean implements Parcelable {

    /**
     * The eight address fields below, like every String field here, store values exactly as set or
     * unparcelled, possibly null or padded with whitespace; cleanup happens in the getters, not on
     * storage.
     */
    private String shipperGoodsFormProvince;
    private String shipperGoodsFormCity;
    private String shipperGoodsFormArea;
    private String shipperGoodsFormAddress;
    private String shipperGoodsToProvince;
    private String shipperGoodsToCity;
    private String shipperGoodsToArea;
    private String shipperGoodsToAddress;
    private String fleetGoodsId;
    private String fleetGoodsSourceCode;
    private String shipperGoodsVehicleType;
    private String shipperGoodsExesUnit;
    /**
     * Primitive fields default to 0 when never set, and their getters pass the stored value
     * through unchanged, so within this class an unset value cannot be told apart from a real 0.
     */
    private int shipperGoodsTransportType;
    private String shipperGoodsDetailTypeName;
    private String shipperGoodsNeedCarLength;
    private String shipperGoodsNeedCarModel;
    /**
     * Quantities and prices are doubles kept as given with no rounding, so arithmetic on them can
     * show float artefacts such as 0.1 + 0.2 giving 0.30000000000000004 unless the caller formats
     * the result.
     */
    private double shipperGoodsActualNum;
    private double shipperGoodsWeight;
    private String shipperGoodsRemark;
    private double fleetGoodsUnitPrice;
    private double fleetGoodsFinalPrice;
    /**
     * The two long fields are stored and parcelled unchanged; this class applies no unit, scale or
     * time zone to them.
     */
    private long fleetGoodsTime;
    private long fleetGoodsUnloadDate;
    private int fleetGoodsState;
    private int fleetGoodsIsDeposit;
    private double fleetGoodsDeposit;
    private String fleetId;
    private String shipperGoodsAppoint;
    private int oilUseType;

    public String getShipperGoodsFormProvince() {
        // Returns an empty string when DataUtils.isNullString flags the field, otherwise the value
        // with leading and trailing whitespace removed; for example a stored " Shanghai " comes
        // back as "Shanghai". Every String getter in this class follows the same pattern, so
        // callers can use their results without null checks.
        return DataUtils.isNullString(shipperGoodsFormProvince) ? "" : shipperGoodsFormProvince.trim();
    }

    public void setShipperGoodsFormProvince(String shipperGoodsFormProvince) {
        // Stores the argument as given, without trimming or null replacement; the getter applies
        // those on read.
        this.shipperGoodsFormProvince = shipperGoodsFormProvince;
    }

    public String getShipperGoodsFormCity() {
        return DataUtils.isNullString(shipperGoodsFormCity) ? "" : shipperGoodsFormCity.trim();
    }

    public void setShipperGoodsFormCity(String shipperGoodsFormCity) {
        this.shipperGoodsFormCity = shipperGoodsFormCity;
    }

    public String getShipperGoodsFormArea() {
        return DataUtils.isNullString(shipperGoodsFormArea) ? "" : shipperGoodsFormArea.trim();
    }

    public void setShipperGoodsFormArea(String shipperGoodsFormArea) {
        this.shipperGoodsFormArea = shipperGoodsFormArea;
    }

    public String getShipperGoodsFormAddress() {
        return DataUtils.isNullString(shipperGoodsFormAddress) ? "" : shipperGoodsFormAddress.trim();
    }

    public void setShipperGoodsFormAddress(String shipperGoodsFormAddress) {
        this.shipperGoodsFormAddress = shipperGoodsFormAddress;
    }

    public String getShipperGoodsToProvince() {
        return DataUtils.isNullString(shipperGoodsToProvince) ? "" : shipperGoodsToProvince.trim();
    }

    public void setShipperGoodsToProvince(String shipperGoodsToProvince) {
        this.shipperGoodsToProvince = shipperGoodsToProvince;
    }

    public String getShipperGoodsToCity() {
        return DataUtils.isNullString(shipperGoodsToCity) ? "" : shipperGoodsToCity.trim();
    }

    public void setShipperGoodsToCity(String shipperGoodsToCity) {
        this.shipperGoodsToCity = shipperGoodsToCity;
    }

    public String getShipperGoodsToArea() {
        return DataUtils.isNullString(shipperGoodsToArea) ? "" : shipperGoodsToArea.trim();
    }

    public void setShipperGoodsToArea(String shipperGoodsToArea) {
        this.shipperGoodsToArea = shipperGoodsToArea;
    }

    public String getShipperGoodsToAddress() {
        return DataUtils.isNullString(shipperGoodsToAddress) ? "" : shipperGoodsToAddress.trim();
    }

    public void setShipperGoodsToAddress(String shipperGoodsToAddress) {
        this.shipperGoodsToAddress = shipperGoodsToAddress;
    }

    public String getFleetGoodsId() {
        return DataUtils.isNullString(fleetGoodsId) ? "" : fleetGoodsId.trim();
    }

    public void setFleetGoodsId(String fleetGoodsId) {
        this.fleetGoodsId = fleetGoodsId;
    }

    public String getFleetGoodsSourceCode() {
        return DataUtils.isNullString(fleetGoodsSourceCode) ? "" : fleetGoodsSourceCode.trim();
    }

    public void setFleetGoodsSourceCode(String fleetGoodsSourceCode) {
        this.fleetGoodsSourceCode = fleetGoodsSourceCode;
    }

    public String getShipperGoodsVehicleType() {
        return DataUtils.isNullString(shipperGoodsVehicleType) ? "" : shipperGoodsVehicleType.trim();
    }

    public void setShipperGoodsVehicleType(String shipperGoodsVehicleType) {
        this.shipperGoodsVehicleType = shipperGoodsVehicleType;
    }

    public String getShipperGoodsExesUnit() {
        return DataUtils.isNullString(shipperGoodsExesUnit) ? "" : shipperGoodsExesUnit.trim();
    }

    public void setShipperGoodsExesUnit(String shipperGoodsExesUnit) {
        this.shipperGoodsExesUnit = shipperGoodsExesUnit;
    }

    public int getShipperGoodsTransportType() {
        // Returned unchanged; unlike the String getters there is no fallback, so an unset field
        // reads as 0.
        return shipperGoodsTransportType;
    }

    public void setShipperGoodsTransportType(int shipperGoodsTransportType) {
        this.shipperGoodsTransportType = shipperGoodsTransportType;
    }

    public String getShipperGoodsDetailTypeName() {
        return DataUtils.isNullString(shipperGoodsDetailTypeName) ? "" : shipperGoodsDetailTypeName.trim();
    }

    public void setShipperGoodsDetailTypeName(String shipperGoodsDetailTypeName) {
        this.shipperGoodsDetailTypeName = shipperGoodsDetailTypeName;
    }

    public String getShipperGoodsNeedCarLength() {
        return DataUtils.isNullString(shipperGoodsNeedCarLength) ? "" : shipperGoodsNeedCarLength.trim();
    }

    public void setShipperGoodsNeedCarLength(String shipperGoodsNeedCarLength) {
        this.shipperGoodsNeedCarLength = shipperGoodsNeedCarLength;
    }

    public String getShipperGoodsNeedCarModel() {
        return DataUtils.isNullString(shipperGoodsNeedCarModel) ? "" : shipperGoodsNeedCarModel.trim();
    }

    public void setShipperGoodsNeedCarModel(String shipperGoodsNeedCarModel) {
        this.shipperGoodsNeedCarModel = shipperGoodsNeedCarModel;
    }

    public double getShipperGoodsActualNum() {
        // Returned as the raw double; no formatting or rounding is applied.
        return shipperGoodsActualNum;
    }

    public void setShipperGoodsActualNum(double shipperGoodsActualNum) {
        this.shipperGoodsActualNum = shipperGoodsActualNum;
    }

    public double getShipperGoodsWeight() {
        return shipperGoodsWeight;
    }

    public void setShipperGoodsWeight(double shipperGoodsWeight) {
        this.shipperGoodsWeight = shipperGoodsWeight;
    }

    public String getShipperGoodsRemark() {
        return DataUtils.isNullString(shipperGoodsRemark) ? "" : shipperGoodsRemark.trim();
    }

    public void setShipperGoodsRemark(String shipperGoodsRemark) {
        this.shipperGoodsRemark = shipperGoodsRemark;
    }

    public double getFleetGoodsUnitPrice() {
        return fleetGoodsUnitPrice;
    }

    public void setFleetGoodsUnitPrice(double fleetGoodsUnitPrice) {
        this.fleetGoodsUnitPrice = fleetGoodsUnitPrice;
    }

    public double getFleetGoodsFinalPrice() {
        return fleetGoodsFinalPrice;
    }

    public void setFleetGoodsFinalPrice(double fleetGoodsFinalPrice) {
        this.fleetGoodsFinalPrice = fleetGoodsFinalPrice;
    }

    public long getFleetGoodsTime() {
        return fleetGoodsTime;
    }

    public void setFleetGoodsTime(long fleetGoodsTime) {
        this.fleetGoodsTime = fleetGoodsTime;
    }

    public long getFleetGoodsUnloadDate() {
        return fleetGoodsUnloadDate;
    }

    public void setFleetGoodsUnloadDate(long fleetGoodsUnloadDate) {
        this.fleetGoodsUnloadDate = fleetGoodsUnloadDate;
    }

    public int getFleetGoodsState() {
        return fleetGoodsState;
    }

    public void setFleetGoodsState(int fleetGoodsState) {
        this.fleetGoodsState = fleetGoodsState;
    }

    public int getFleetGoodsIsDeposit() {
        // Returned unchanged as an int; this class does not interpret its values.
        return fleetGoodsIsDeposit;
    }

    public void setFleetGoodsIsDeposit(int fleetGoodsIsDeposit) {
        this.fleetGoodsIsDeposit = fleetGoodsIsDeposit;
    }

    public double getFleetGoodsDeposit() {
        return fleetGoodsDeposit;
    }

    public void setFleetGoodsDeposit(double fleetGoodsDeposit) {
        this.fleetGoodsDeposit = fleetGoodsDeposit;
    }

    public String getFleetId() {
        return DataUtils.isNullString(fleetId) ? "" : fleetId.trim();
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getShipperGoodsAppoint() {
        return DataUtils.isNullString(shipperGoodsAppoint) ? "" : shipperGoodsAppoint.trim();
    }

    public void setShipperGoodsAppoint(String shipperGoodsAppoint) {
        this.shipperGoodsAppoint = shipperGoodsAppoint;
    }

    public int getOilUseType() {
        return oilUseType;
    }

    public void setOilUseType(int oilUseType) {
        this.oilUseType = oilUseType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor, which is what this
        // bitmask would otherwise flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written from the raw fields rather than through the getters. Null and
        // surrounding whitespace therefore survive a round trip and are cleaned up only when a
        // getter is called on the copy.
        dest.writeString(this.shipperGoodsFormProvince);
        dest.writeString(this.shipperGoodsFormCity);
        dest.writeString(this.shipperGoodsFormArea);
        dest.writeString(this.shipperGoodsFormAddress);
        dest.writeString(this.shipperGoodsToProvince);
        dest.writeString(this.shipperGoodsToCity);
        dest.writeString(this.shipperGoodsToArea);
        dest.writeString(this.shipperGoodsToAddress);
        dest.writeString(this.fleetGoodsId);
        dest.writeString(this.fleetGoodsSourceCode);
        dest.writeString(this.shipperGoodsVehicleType);
        dest.writeString(this.shipperGoodsExesUnit);
        // An int in the middle of the run of strings; moving or retyping this one write shifts
        // every field that follows it.
        dest.writeInt(this.shipperGoodsTransportType);
        dest.writeString(this.shipperGoodsDetailTypeName);
        dest.writeString(this.shipperGoodsNeedCarLength);
        dest.writeString(this.shipperGoodsNeedCarModel);
        dest.writeDouble(this.shipperGoodsActualNum);
        dest.writeDouble(this.shipperGoodsWeight);
        dest.writeString(this.shipperGoodsRemark);
        dest.writeDouble(this.fleetGoodsUnitPrice);
        dest.writeDouble(this.fleetGoodsFinalPrice);
        // Longs and doubles occupy more parcel space than ints, so reading one back with a
        // different typed method would desynchronise all the fields after it.
        dest.writeLong(this.fleetGoodsTime);
        dest.writeLong(this.fleetGoodsUnloadDate);
        dest.writeInt(this.fleetGoodsState);
        dest.writeInt(this.fleetGoodsIsDeposit);
        dest.writeDouble(this.fleetGoodsDeposit);
        dest.writeString(this.fleetId);
        dest.writeString(this.shipperGoodsAppoint);
        dest.writeInt(this.oilUseType);
    }

    /**
     * Overwrites every field of an existing instance from the parcel's current position, in the
     * same order as writeToParcel, so a caller can refill an object it already holds. The parcel
     * must be positioned at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.shipperGoodsFormProvince = source.readString();
        this.shipperGoodsFormCity = source.readString();
        this.shipperGoodsFormArea = source.readString();
        this.shipperGoodsFormAddress = source.readString();
        this.shipperGoodsToProvince = source.readString();
        this.shipperGoodsToCity = source.readString();
        this.shipperGoodsToArea = source.readString();
        this.shipperGoodsToAddress = source.readString();
        this.fleetGoodsId = source.readString();
        this.fleetGoodsSourceCode = source.readString();
        this.shipperGoodsVehicleType = source.readString();
        this.shipperGoodsExesUnit = source.readString();
        this.shipperGoodsTransportType = source.readInt();
        this.shipperGoodsDetailTypeName = source.readString();
        this.shipperGoodsNeedCarLength = source.readString();
        this.shipperGoodsNeedCarModel = source.readString();
        this.shipperGoodsActualNum = source.readDouble();
        this.shipperGoodsWeight = source.readDouble();
        this.shipperGoodsRemark = source.readString();
        this.fleetGoodsUnitPrice = source.readDouble();
        this.fleetGoodsFinalPrice = source.readDouble();
        this.fleetGoodsTime = source.readLong();
        this.fleetGoodsUnloadDate = source.readLong();
        this.fleetGoodsState = source.readInt();
        this.fleetGoodsIsDeposit = source.readInt();
        this.fleetGoodsDeposit = source.readDouble();
        this.fleetId = source.readString();
        this.shipperGoodsAppoint = source.readString();
        this.oilUseType = source.readInt();
    }

    /**
     * Leaves every field at its default, null for strings and 0 for numbers, which the getters
     * turn into empty strings and zeros.
     */
    public FleetGoodsListDataBean() {
    }

    /**
     * Builds a new instance from a parcel by repeating the readFromParcel sequence field by field.
     * A field added to one must be added to the other, and to writeToParcel, at the same position.
     */
    protected FleetGoodsListDataBean(Parcel in) {
        this.shipperGoodsFormProvince = in.readString();
        this.shipperGoodsFormCity = in.readString();
        this.shipperGoodsFormArea = in.readString();
        this.shipperGoodsFormAddress = in.readString();
        this.shipperGoodsToProvince = in.readString();
        this.shipperGoodsToCity = in.readString();
        this.shipperGoodsToArea = in.readString();
        this.shipperGoodsToAddress = in.readString();
        this.fleetGoodsId = in.readString();
        this.fleetGoodsSourceCode = in.readString();
        this.shipperGoodsVehicleType = in.readString();
        this.shipperGoodsExesUnit = in.readString();
        this.shipperGoodsTransportType = in.readInt();
        this.shipperGoodsDetailTypeName = in.readString();
        this.shipperGoodsNeedCarLength = in.readString();
        this.shipperGoodsNeedCarModel = in.readString();
        this.shipperGoodsActualNum = in.readDouble();
        this.shipperGoodsWeight = in.readDouble();
        this.shipperGoodsRemark = in.readString();
        this.fleetGoodsUnitPrice = in.readDouble();
        this.fleetGoodsFinalPrice = in.readDouble();
        this.fleetGoodsTime = in.readLong();
        this.fleetGoodsUnloadDate = in.readLong();
        this.fleetGoodsState = in.readInt();
        this.fleetGoodsIsDeposit = in.readInt();
        this.fleetGoodsDeposit = in.readDouble();
        this.fleetId = in.readString();
        this.shipperGoodsAppoint = in.readString();
        this.oilUseType = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances when
     * unparcelling, for example from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<FleetGoodsListDataBean> CREATOR = new Parcelable.Creator<FleetGoodsListDataBean>() {
        @Override
        public FleetGoodsListDataBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields from the parcel's
            // current position.
            return new FleetGoodsListDataBean(source);
        }

        @Override
        public FleetGoodsListDataBean[] newArray(int size) {
            // Used when unparcelling arrays; the returned slots are null until the framework fills
            // them.
            return new FleetGoodsListDataBean[size];
        }
    };
}
