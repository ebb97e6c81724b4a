/*
 * Holds one fuel-purchase record: a host response wrapper whose payload is a nested DataBean, with
 * getters that format each field for display. Most String getters replace a value that
 * DataUtils.isNullString flags with a placeholder such as "- -" or "0.00", and trim whatever they
 * return. The int getters, and the getters for order type, plate, unique string and fuel number,
 * return the stored value unchanged. The price and quantity getters add a unit suffix chosen from
 * oilType, so oilType must be set before they are read for the suffix to match the record.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.bean.HostDataBean;

/**
 * Describe：油费记录实体类
 */
public class OilConsumptionDataBean extends HostDataBean {

    /**
     * Stays null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        // getData never returns null, but each call with no data hands back a new empty DataBean.
        // Values set on that fallback object are lost, because the field itself stays null.
        return data == null ? new DataBean() : data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;//油费id
        private int driverId;//司机id
        private String carPlateNumber;//车牌
        private String amount;//本单加油实付款
        private int betweenAmount;//车补抵扣金额
        private int feeAmount;//商品金额
        private int realOilAmount;//真实加油金额
        private int state;
        private String createTime;//充值时间
        /**
         * Only 0 gives the "L" suffix in getUnitInfo; every other value, including 1, gives "kg".
         */
        private int oilType;//油品类型（0：柴油；1：天然气）
        private String fuelName;//真实油品号
        private String fuelNo;//油品类型

        private String orderType;//充值方式

        private String orderNum;//订单号
        private String uniqueStr;
        private String payState;
        private String payNum;
        private String price;//总金额
        private String oilCount;//加油量
        private int stationId;

        private String stationName;
        private String userName;

        public String getStationName() {
            // The same "- -" placeholder is used by the order number, pay state, pay number, user
            // name and create time getters, so a blank row shows a consistent dash.
            return DataUtils.isNullString(stationName) ? "- -" : stationName.trim();
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public int getRealOilAmount() {
            return realOilAmount;
        }

        public void setRealOilAmount(int realOilAmount) {
            this.realOilAmount = realOilAmount;
        }

        public String getFuelName() {
            // Both an empty value and the literal "000000" count as having no fuel name, and the
            // check runs after trimming. For example, " 000000 " and null both read "- -", while "
            // 92# " reads "92#".
            return (DataUtils.isNullString(fuelName) || "000000".equals(fuelName.trim())) ? "- -" : fuelName.trim();
        }

        public void setFuelName(String fuelName) {
            this.fuelName = fuelName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getCarPlateNumber() {
            return carPlateNumber;
        }

        public void setCarPlateNumber(String carPlateNumber) {
            this.carPlateNumber = carPlateNumber;
        }

        public String getOrderNum() {
            return DataUtils.isNullString(orderNum) ? "- -" : orderNum.trim();
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getUniqueStr() {
            return uniqueStr;
        }

        public void setUniqueStr(String uniqueStr) {
            this.uniqueStr = uniqueStr;
        }

        public String getPayState() {
            return DataUtils.isNullString(payState) ? "- -" : payState.trim();
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getPayNum() {
            return DataUtils.isNullString(payNum) ? "- -" : payNum.trim();
        }

        public void setPayNum(String payNum) {
            this.payNum = payNum;
        }

        public String getPrice() {
            // Unlike most getters, the price is not trimmed before the unit is added, and an empty
            // price becomes "0" plus the unit. For example, price "350" reads "350L" with oilType
            // 0 and "350kg" with oilType 1.
            return DataUtils.isNullString(price) ? ("0" + getUnitInfo()) : (price + getUnitInfo());
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * With isParameterResult true, the result carries a unit suffix and an empty count reads
         * "0L" or "0kg". With it false, the result is the bare trimmed text and an empty count
         * reads "未知".
         */
        public String getOilCount(boolean isParameterResult) {
            if (DataUtils.isNullString(oilCount)) {
                return isParameterResult ? ("0" + getUnitInfo()) : "未知";
            }
            if (!isParameterResult) {
                return oilCount.trim();
            }
            //oilCount有可能是汉字
            return ("油卡剩余作废".equals(oilCount) ? ("0" + getUnitInfo()) : (oilCount.trim() + getUnitInfo()));
        }

        public void setOilCount(String oilCount) {
            this.oilCount = oilCount;
        }

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public String getAmount() {
            // Money uses "0.00" rather than "- -" as its empty placeholder, so the amount still
            // reads as a number.
            return DataUtils.isNullString(amount) ? "0.00" : amount.trim();
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getBetweenAmount() {
            return betweenAmount;
        }

        public void setBetweenAmount(int betweenAmount) {
            this.betweenAmount = betweenAmount;
        }

        public String getUserName() {
            return DataUtils.isNullString(userName) ? "- -" : userName.trim();
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(int feeAmount) {
            this.feeAmount = feeAmount;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getCreateTime() {
            return DataUtils.isNullString(createTime) ? "- -" : createTime.trim();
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

        public String getFuelNo() {
            return fuelNo;
        }

        public void setFuelNo(String fuelNo) {
            this.fuelNo = fuelNo;
        }

        /**
         * Shared by getPrice and getOilCount. A record whose oilType was never set has the default
         * value 0, so it is shown in "L".
         */
        private String getUnitInfo() {
            return getOilType() == 0 ? "L" : "kg";
        }
    }
}
