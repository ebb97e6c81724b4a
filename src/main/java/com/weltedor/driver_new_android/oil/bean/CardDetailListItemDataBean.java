/*
 * Describes one record of a card detail list: station, type and status codes, times, totals, a
 * sublist of order and payment entries, and a list of charge segments. String getters return the
 * trimmed value, or a fallback when DataUtils.isNullString flags it. The fallback is mostly an
 * empty string, and "0.00" for the two rate amounts. List getters turn null into a new empty list.
 * getStopReasonStr maps the numeric stopReason to a display label, and isOpenDetail is a separate
 * boolean with its own getter and setter.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CardDetailListItemDataBean {

    private String uniqueStr;

    public String getUniqueStr() {
        // Every string getter of the outer class except getChargeDetail follows this pattern: a
        // flagged value becomes an empty string, and any other value is trimmed so surrounding
        // whitespace does not reach callers.
        return DataUtils.isNullString(uniqueStr) ? "" : uniqueStr.trim();
    }

    public void setUniqueStr(String uniqueStr) {
        this.uniqueStr = uniqueStr;
    }

    private String stationName;
    private int oilType;
    private int payState;
    private int orderStatus;
    private String createTime;
    private List<SublistBean> sublist;
    private double totalOilCount;
    private double totalAmount;
    private double couponAmount;
    private List<ChargeDetailBean> chargeDetailArray;
    private String chargeDetail;
    private String startTime;
    private String endTime;
    private int stopReason;

    public String getStationName() {
        return DataUtils.isNullString(stationName) ? "" : stationName.trim();
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getOilType() {
        return oilType;
    }

    public void setOilType(int oilType) {
        this.oilType = oilType;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return DataUtils.isNullString(createTime) ? "" : createTime.trim();
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return DataUtils.isNullString(startTime) ? "" : startTime.trim();
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return DataUtils.isNullString(endTime) ? "" : endTime.trim();
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getTotalOilCount() {
        return totalOilCount;
    }

    public void setTotalOilCount(double totalOilCount) {
        this.totalOilCount = totalOilCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<SublistBean> getSublist() {
        // The empty list built for a null sublist is not stored, so changes made to it are lost;
        // getChargeDetailArray follows the same rule.
        return sublist == null ? new ArrayList<>() : sublist;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    public String getChargeDetail() {
        // Unlike the other string getters, this one returns the stored value untouched, so it can
        // be null or carry surrounding spaces.
        return chargeDetail;
    }

    public void setChargeDetail(String chargeDetail) {
        this.chargeDetail = chargeDetail;
    }

    public List<ChargeDetailBean> getChargeDetailArray() {
        return chargeDetailArray == null ? new ArrayList<>() : chargeDetailArray;
    }

    public void setChargeDetailArray(List<ChargeDetailBean> chargeDetailArray) {
        this.chargeDetailArray = chargeDetailArray;
    }

    public int getStopReason() {
        return stopReason;
    }

    public void setStopReason(int stopReason) {
        this.stopReason = stopReason;
    }

    /**
     * Codes 0 through 7 each map to a fixed label, and 99 maps to an empty string. Any other code
     * falls to the default, which embeds the number: stopReason 12 gives "其他原因-状态码【12】". Since
     * stopReason is a primitive int, it is 0 in a new instance, which selects the case 0 label.
     */
    public String getStopReasonStr() {
        switch (getStopReason()) {
            case 0:
                return "用户手动停止充电";
            case 1:
                return "运营商平台停止充电";
            case 2:
                return "BMS服务异常";
            case 3:
                return "充电机故障";
            case 4:
                return "连接器断开";
            case 5:
                return "用户请求停止充电";
            case 6:
                return "到达预充金额停止充电";
            case 7:
                return "车架号不匹配停止充电";
            // Code 99 yields no text at all, rather than the default message with the code in it.
            case 99:
                return "";
            default:
                return "其他原因-状态码【" + getStopReason() + "】";
        }
    }

    /**
     * Starts false in a new instance and changes only through setOpenDetail.
     */
    private boolean isOpenDetail;

    public boolean isOpenDetail() {
        return isOpenDetail;
    }

    public void setOpenDetail(boolean openDetail) {
        isOpenDetail = openDetail;
    }

    /**
     * One entry of the sublist, with order number, payment number, unique string and two doubles.
     * Each of its three string getters trims the value or returns an empty string when
     * DataUtils.isNullString flags it.
     */
    public static class SublistBean {

        private String orderNum;
        private String payNum;
        private String uniqueStr;
        private double oilCount;
        private double amount;

        public String getOrderNum() {
            return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPayNum() {
            return DataUtils.isNullString(payNum) ? "" : payNum.trim();
        }

        public void setPayNum(String payNum) {
            this.payNum = payNum;
        }

        public String getUniqueStr() {
            return DataUtils.isNullString(uniqueStr) ? "" : uniqueStr.trim();
        }

        public void setUniqueStr(String uniqueStr) {
            this.uniqueStr = uniqueStr;
        }

        public double getOilCount() {
            return oilCount;
        }

        public void setOilCount(double oilCount) {
            this.oilCount = oilCount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    /**
     * One charge segment with start and end time strings, a power value and two money strings. The
     * time getters fall back to an empty string, while both money getters fall back to "0.00", so
     * an absent amount still reads as numeric text.
     */
    public static class ChargeDetailBean {

        private String detailStartTime;
        private String detailEndTime;
        private double detailPower;
        private String driverElecRateMoney;
        private String driverServiceRateMoney;

        public String getDetailStartTime() {
            return DataUtils.isNullString(detailStartTime) ? "" : detailStartTime.trim();
        }

        public void setDetailStartTime(String detailStartTime) {
            this.detailStartTime = detailStartTime;
        }

        public String getDetailEndTime() {
            return DataUtils.isNullString(detailEndTime) ? "" : detailEndTime.trim();
        }

        public void setDetailEndTime(String detailEndTime) {
            this.detailEndTime = detailEndTime;
        }

        public double getDetailPower() {
            return detailPower;
        }

        public void setDetailPower(double detailPower) {
            this.detailPower = detailPower;
        }

        public String getDriverElecRateMoney() {
            // For example, a missing value gives "0.00", and " 1.20 " gives "1.20";
            // getDriverServiceRateMoney applies the same rule.
            return DataUtils.isNullString(driverElecRateMoney) ? "0.00" : driverElecRateMoney.trim();
        }

        public void setDriverElecRateMoney(String driverElecRateMoney) {
            this.driverElecRateMoney = driverElecRateMoney;
        }

        public String getDriverServiceRateMoney() {
            return DataUtils.isNullString(driverServiceRateMoney) ? "0.00" : driverServiceRateMoney.trim();
        }

        public void setDriverServiceRateMoney(String driverServiceRateMoney) {
            this.driverServiceRateMoney = driverServiceRateMoney;
        }
    }
}
