/*
 * Wraps a payment result response whose ResultBean holds amount, station, fuel name, quantity, pay
 * state and coupon data, and can be passed between Android components as a Parcelable. getResult
 * supplies a new empty ResultBean when the result is null. The string getters fall back to "0.00"
 * or "未知".
 */
package com.weltedor.driver_new_android.oil.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * @ProjectName: Driver_New_Android
 * @Description: 支付结果对象
 */
public class PayResultDataBean extends HostDataBean {

    private ResultBean result;

    public ResultBean getResult() {
        // The substitute ResultBean is not stored, so setters called on it do not reach this
        // response.
        return null == result ? new ResultBean() : result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Parcelable {
        /**
         * amount(交易金额)
         */
        private String amount;
        /**
         * stationName(油站名称)
         */
        private String stationName;
        /**
         * fuelName(油号名称)
         */
        private String fuelName;
        /**
         * oilCount(加油数量)
         */
        private String oilCount;
        /**
         * payState(支付状态)
         */
        private int payState;
        /**
         * couponStatus(优惠券核销状态：1已抵扣 2已退还 3未达到使用门槛)
         */
        private int couponStatus;
        /**
         * couponAmount(优惠券抵扣金额)
         */
        private String couponAmount;

        /**
         * couponStatus has no setter here. In this class it is assigned only by the Parcel
         * constructor, and it reads 0 until then.
         */
        public int getCouponStatus() {
            return couponStatus;
        }

        /**
         * Returns the coupon deduction as a number. A null or non-numeric couponAmount makes
         * parseDouble throw, which is caught here, so "5.5" gives 5.5 while null or "abc" gives
         * 0.0.
         */
        public double getCouponAmountValue() {
            try {
                return Double.parseDouble(couponAmount);
            } catch (Exception e) {
                return 0.00;
            }
        }

        public ResultBean() {
        }

        /**
         * Reads in the order writeToParcel writes.
         */
        protected ResultBean(Parcel in) {
            amount = in.readString();
            stationName = in.readString();
            fuelName = in.readString();
            oilCount = in.readString();
            payState = in.readInt();
            couponStatus = in.readInt();
            couponAmount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven values in a fixed order. A new field must be added at the same position
            // here and in the Parcel constructor, or ints and strings are read back misaligned.
            dest.writeString(amount);
            dest.writeString(stationName);
            dest.writeString(fuelName);
            dest.writeString(oilCount);
            dest.writeInt(payState);
            dest.writeInt(couponStatus);
            dest.writeString(couponAmount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field to rebuild ResultBean instances and arrays
         * from a Parcel.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public String getAmount() {
            // Amount, station name and fuel name are returned untrimmed, while getOilCount trims
            // its value.
            return DataUtils.isNullString(amount) ? "0.00" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStationName() {
            return DataUtils.isNullString(stationName) ? "未知" : stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getFuelName() {
            return DataUtils.isNullString(fuelName) ? "未知" : fuelName;
        }

        public void setFuelName(String fuelName) {
            this.fuelName = fuelName;
        }

        public String getOilCount() {
            return DataUtils.isNullString(oilCount) ? "0.00" : oilCount.trim();
        }

        public void setOilCount(String oilCount) {
            this.oilCount = oilCount;
        }

        public int getPayState() {
            // payState is an int code returned as stored, 0 until set, with no fallback text.
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }
    }
}
