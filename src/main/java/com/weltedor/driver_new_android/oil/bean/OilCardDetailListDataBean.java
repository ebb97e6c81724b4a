/*
 * Holds the fuel-card transaction detail list, with one DataBean per record giving location,
 * station, order, fuel, quantity, price, amounts, payment ids, time and a pay-state code. getData
 * returns a new empty list for a null payload. Each String getter trims the value or falls back to
 * a default chosen per field: "" for identifiers, place names and quantity, "0.00" for money
 * fields, and "未知" for station name and create time.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:加油卡明细列表
 */
public class OilCardDetailListDataBean extends HostDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // The empty list is created anew on each call and is not stored, so nothing added to it
        // reaches this response.
        return null == data ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String cityName;
        private String stationName;
        private String orderNum;
        private String fuelNo;
        private String fuelName;
        private String oilCount;
        private String price;
        private String amount;
        private String feeAmount;
        private String payNum;
        private String createTime;
        private String uniqueStr;
        private String districtName;
        /**
         * payState is the only non-string field. It has no fallback and is returned as stored, 0
         * until set.
         */
        private int payState;
        private String provinceName;

        public String getProvinceName() {
            return DataUtils.isNullString(provinceName) ? "" : provinceName.trim();
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return DataUtils.isNullString(cityName) ? "" : cityName.trim();
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return DataUtils.isNullString(districtName) ? "" : districtName.trim();
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getStationName() {
            // A missing station name comes back as "未知" rather than "", so an emptiness check on
            // this getter's result cannot detect a missing name.
            return DataUtils.isNullString(stationName) ? "未知" : stationName.trim();
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getOrderNum() {
            return DataUtils.isNullString(orderNum) ? "" : orderNum.trim();
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getFuelNo() {
            return DataUtils.isNullString(fuelNo) ? "" : fuelNo.trim();
        }

        public void setFuelNo(String fuelNo) {
            this.fuelNo = fuelNo;
        }

        public String getFuelName() {
            return DataUtils.isNullString(fuelName) ? "" : fuelName.trim();
        }

        public void setFuelName(String fuelName) {
            this.fuelName = fuelName;
        }

        public String getOilCount() {
            // oilCount falls back to "", while price, amount and feeAmount fall back to "0.00".
            // Code that parses getOilCount as a number must therefore handle an empty string.
            return DataUtils.isNullString(oilCount) ? "" : oilCount.trim();
        }

        public void setOilCount(String oilCount) {
            this.oilCount = oilCount;
        }

        public String getPrice() {
            return DataUtils.isNullString(price) ? "0.00" : price.trim();
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAmount() {
            return DataUtils.isNullString(amount) ? "0.00" : amount.trim();
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFeeAmount() {
            return DataUtils.isNullString(feeAmount) ? "0.00" : feeAmount.trim();
        }

        public void setFeeAmount(String feeAmount) {
            this.feeAmount = feeAmount;
        }

        public String getUniqueStr() {
            // uniqueStr and payNum are treated like identifiers: trimmed, and "" when empty.
            return DataUtils.isNullString(uniqueStr) ? "" : uniqueStr.trim();
        }

        public void setUniqueStr(String uniqueStr) {
            this.uniqueStr = uniqueStr;
        }

        public String getPayNum() {
            return DataUtils.isNullString(payNum) ? "" : payNum.trim();
        }

        public void setPayNum(String payNum) {
            this.payNum = payNum;
        }

        public String getCreateTime() {
            // Like the station name, a missing time shows as "未知", so the value can go straight
            // into a text view.
            return DataUtils.isNullString(createTime) ? "未知" : createTime.trim();
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }
    }
}
