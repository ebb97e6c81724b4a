/*
 * Holds one refuel order as public fields, with price and money as doubles and most other values
 * as strings, and prints all nineteen fields in toString.
 */
package com.weltedor.driver_new_android.model.refule;

public class RefuelOrderListBean {
    public int oilPaymentId;
    public String cardNo;
    public String truckNo;
    public String stationId;     //加油站ID
    public String oilNum;        //油的数量
    public double price;         //油的单价
    public double money;         //消费金额
    public String oilType;       //油渠道
    public String oilName;       //油的名字
    public String oilLevel;      //油品等级
    public String oilGunid;      //油枪编号
    public String orderId;       //订单编号
    public String tradeId;       //交易号
    /**
     * Primitive int, so an order whose state was never set reads as 0.
     */
    public int orderState;  //订单状态
    public String oilId;         //油ID
    public String stationName;   //加油站名称
    public String listedPrice;   //价格
    public String basePrice;     //价格
    public String time;



    /**
     * Numbers print bare and strings print inside single quotes. A null string is concatenated as
     * null, so an unset cardNo shows cardNo='null', which looks the same as a string holding those
     * letters.
     */
    @Override
    public String toString() {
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
