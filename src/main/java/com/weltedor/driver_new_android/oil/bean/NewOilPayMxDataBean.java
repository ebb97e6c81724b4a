/*
 * Holds a driver name, a station name and two amounts, and buildNoticeText joins them into a
 * one-sentence notice. Names are trimmed, or empty when DataUtils.isNullString flags them. Amounts
 * are kept as Object and rendered with String.valueOf, or "0" when null.
 */
package com.weltedor.driver_new_android.oil.bean;

import com.weltedor.tools.util.DataUtils;

public class NewOilPayMxDataBean {

    private String driverName;
    private String stationName;
    private Object realOilAmount;
    private Object discountAmount;

    public String getDriverName() {
        return DataUtils.isNullString(driverName) ? "" : driverName.trim();
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getStationName() {
        return DataUtils.isNullString(stationName) ? "" : stationName.trim();
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getRealOilAmount() {
        // String.valueOf uses the object's toString, so an Integer 100 gives "100" and a Double
        // 100.0 gives "100.0"; getDiscountAmount renders the same way.
        return realOilAmount == null ? "0" : String.valueOf(realOilAmount);
    }

    public void setRealOilAmount(Object realOilAmount) {
        this.realOilAmount = realOilAmount;
    }

    public String getDiscountAmount() {
        return discountAmount == null ? "0" : String.valueOf(discountAmount);
    }

    public void setDiscountAmount(Object discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String buildNoticeText(){
        // For example, driver "A", station "B" and amounts 100 and 5 give "驾驶员A在B加油站消费100元，优惠5元。".
        return "驾驶员"+getDriverName()+"在"+getStationName()+"加油站消费"+getRealOilAmount()+"元，优惠"+getDiscountAmount()+"元。";
    }
}
