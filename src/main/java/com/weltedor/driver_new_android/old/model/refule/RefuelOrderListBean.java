/*
 * Holds one refuel order as public fields: card, truck and station identifiers, quantity, prices,
 * fuel details, order and trade numbers, state and time, plus a toString that prints every field.
 */
package com.weltedor.driver_new_android.old.model.refule;

/**
 * 订单列表
 */

public class RefuelOrderListBean {

    public int oilPaymentId;//加油单ID
    public String cardNo;//卡号
    public String truckNo;//车牌号
    public String stationId;//加油站ID
    public String oilNum;//加油量
    /**
     * price and money are primitives, so they read 0.0 when never assigned, while listedPrice and
     * basePrice are kept as strings.
     */
    public double price;//单价
    public double money;//金额
    public String oilType;//油品
    public String oilName;//加油站名称
    public String oilLevel;//油品级别
    public String oilGunid;//油枪号
    public String orderId;//订单号
    public String tradeId;//流水号
    /**
     * Reads 0 when never assigned, a value outside the states listed beside it.
     */
    public int orderState;//交易结果  1未支付   2 支付成功    3支付失败  4已经终端确认
    public String oilId;//油品id
    public String stationName;//加油站名称
    public String listedPrice;//挂牌价
    public String basePrice;//基准价
    public String time;//加油单时间

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null string prints as
        // the text null inside quotes, e.g. cardNo='null'.
        return "RefuelOrderListBean{" +
                "oilPaymentId=" + oilPaymentId +
                ", cardNo='" + cardNo + '\'' +
                ", truckNo='" + truckNo + '\'' +
                ", stationId='" + stationId + '\'' +
                ", oilNum='" + oilNum + '\'' +
                ", price=" + price +
                ", money=" + money +
                ", oilType='" + oilType + '\'' +
                ", oilName='" + oilName + '\'' +
                ", oilLevel='" + oilLevel + '\'' +
                ", oilGunid='" + oilGunid + '\'' +
                ", orderId='" + orderId + '\'' +
                ", tradeId='" + tradeId + '\'' +
                ", orderState=" + orderState +
                ", oilId='" + oilId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", listedPrice='" + listedPrice + '\'' +
                ", basePrice='" + basePrice + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
