/*
 * Holds one order awaiting payment as a Parcelable row: order number, driver, plate, two fare
 * parts, a deposit flag and a deposit amount. The money setters take doubles and store two-decimal
 * strings, and getTotalFare adds both fares and subtracts the deposit in BigDecimal. The Parcel
 * constructor reads fields in the order writeToParcel writes them, which is how a list of rows
 * travels in an Intent to the payment confirmation screen.
 */
package com.weltedor.driver_new_android.old.waybill.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class WaitingForPaymentListDataBean implements Parcelable {

    private String orderNum;

    private String driverName;

    private String driverPlateNumber;

    private String fareOne;

    private String fareTwo;

    /**
     * getTotalFare subtracts depositAmount without consulting this flag.
     */
    private int isNeedDeposit;

    private String depositAmount;

    public WaitingForPaymentListDataBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field means changing
     * both, or values land in the wrong fields.
     */
    public WaitingForPaymentListDataBean(Parcel in) {
        this.orderNum = in.readString();
        this.driverName = in.readString();
        this.driverPlateNumber = in.readString();
        this.fareOne = in.readString();
        this.fareTwo = in.readString();
        this.isNeedDeposit = in.readInt();
        this.depositAmount = in.readString();
    }

    public static final Creator<WaitingForPaymentListDataBean> CREATOR = new Creator<WaitingForPaymentListDataBean>() {
        @Override
        public WaitingForPaymentListDataBean createFromParcel(Parcel in) {
            return new WaitingForPaymentListDataBean(in);
        }

        @Override
        public WaitingForPaymentListDataBean[] newArray(int size) {
            return new WaitingForPaymentListDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNum);
        dest.writeString(driverName);
        dest.writeString(driverPlateNumber);
        dest.writeString(fareOne);
        dest.writeString(fareTwo);
        dest.writeInt(isNeedDeposit);
        dest.writeString(depositAmount);
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPlateNumber() {
        return driverPlateNumber;
    }

    public void setDriverPlateNumber(String driverPlateNumber) {
        this.driverPlateNumber = driverPlateNumber;
    }

    public String getFareOne() {
        return fareOne;
    }

    /**
     * String.valueOf gives BigDecimal the double's short decimal form instead of its binary
     * expansion, then it rounds half up to two places: 12.345 becomes "12.35" and 7 becomes
     * "7.00".
     */
    public void setFareOne(double fareOne) {
        this.fareOne = new BigDecimal(String.valueOf(fareOne)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public String getFareTwo() {
        return fareTwo;
    }

    public void setFareTwo(double fareTwo) {
        this.fareTwo = new BigDecimal(String.valueOf(fareTwo)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public int getIsNeedDeposit() {
        return isNeedDeposit;
    }

    public void setIsNeedDeposit(int isNeedDeposit) {
        this.isNeedDeposit = isNeedDeposit;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = new BigDecimal(String.valueOf(depositAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Every money field must have been set first, since an unset field is null and new
     * BigDecimal(null) throws. Example: fares "100.00" and "20.50" with deposit "30.00" give
     * "90.50".
     */
    public String getTotalFare() {
        return new BigDecimal(this.getFareOne()).add(new BigDecimal(this.getFareTwo())).subtract(new BigDecimal(this.getDepositAmount())).toPlainString();
    }

}
