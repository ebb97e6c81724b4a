package com.weltedor.driver_new_android.model.part;

import java.util.List;

/**
 * Order detail. Several sample values are null, which is why many of these fields are Strings
 * rather than primitives.
 */
public class PartOrderDetailBean {

    /**
     * id : 355
     * status : STOCKING
     * receiveName : 李四
     * sn : K1536634598742
     * totalFee : 925.0
     * discountFee : 0.0
     * fixType : 1
     * totalQuantity : 1
     * payment : 925.0
     * receivePhone : 13000000002
     * storePhone : 13000000002
     * storeName : 平台
     * receiveZip :
     * thirdSourceStr :
     * pickUpStoreAddress : null
     * receiveAddress : 某省,某市,某区某街道1号
     * invoiceHead :
     * invoiceContent :
     * pickUpCarPhone : null
     * sendTime : null
     * createTime : 1536634599000
     * activityName :
     * payType :
     * cancelPeople :
     * storeAddress : 某省某市某区某路2号
     * countDownSecond : 0
     * notEvaluatedSecond : 10070867515
     * couponFee : 0.0
     * evaluateTime : null
     * payedFee : 0.0
     * modifyId :
     * sellerRemark :
     * storePic : http://img.example/store.jpg
     * adjustFee : 0
     * motorcadeBuyFrom :
     * thirdSourceType : ONLINE
     * fixFee : 0
     * receiveDistrict : 0
     * receiveState : 0
     * payNum : null
     * channel : ANDROID
     * userName : 13000000002
     * userId : 000000000000000000
     * ptDeposit : 0.0
     * installLatitude : null
     * installLocation : null
     * bigCustomSettleStatus : 0
     * pickUpStorePic : http://img.example/img-service/files/bf9b6ee04dc240309717607f3e3ee407
     * orderItemVOList : [{"title":"商 品:美孚（Mobil） 1号经典 5W-40 全合成机油 SP级 4L","itemSn":"K1536634189","image":"http://img.example/img-service/files/cba0715a1393417497829942f5fefa0d","totalFee":925,"couponFee":0,"discountFee":0,"quantity":1,"orderIds":26,"returnBalance":0}]
     */

    public int id;
    public String status;
    public String receiveName;
    public String sn;
    public double totalFee;
    public double discountFee;
    public String fixType;
    public int totalQuantity;
    /**
     * Here payment is the amount, 925.0 in the sample. PartOrderBean uses an int code under the
     * same name.
     */
    public double payment;
    public String receivePhone;
    public String storePhone;
    public String storeName;
    public String receiveZip;
    public String thirdSourceStr;
    public String pickUpStoreAddress;
    public String receiveAddress;
    public String invoiceHead;
    public String invoiceContent;
    public String pickUpCarPhone;
    public String sendTime;
    public long createTime;
    public String activityName;
    public String payType;
    public String cancelPeople;
    /**
     * storeLng and storeLat are not in the sample. They stay 0.0 when missing, which is a real
     * coordinate.
     */
    public double storeLng;
    public double storeLat;
    public String storeAddress;
    public long countDownSecond;
    /**
     * The sample value 10070867515 is larger than an int can hold. It is kept as a String.
     */
    public String notEvaluatedSecond;
    public double couponFee;
    public String evaluateTime;
    public double payedFee;
    public String modifyId;
    public String sellerRemark;
    public String storePic;
    /**
     * adjustFee is a String while fixFee is a double, although both sample values are 0.
     */
    public String adjustFee;
    public String motorcadeBuyFrom;
    public double fixFee;
    public String receiveDistrict;
    public String receiveState;
    public String payNum;
    public String channel;
    public String userName;
    public String userId;
    /**
     * ptDeposit is a String, although the sample value is 0.0.
     */
    public String ptDeposit;
    public String installLatitude;
    public String installLocation;
    /**
     * returnDiscount, postFee and reviewEvaluatedButton are not in the sample, so they keep their
     * zero or false defaults.
     */
    public double returnDiscount;
    public int bigCustomSettleStatus;
    public double postFee;
    public String pickUpStorePic;
    /**
     * The element type OrderDetailItemVo reads orderId, while the sample items carry orderIds.
     */
    public List<OrderDetailItemVo> orderItemVOList;
    public boolean reviewEvaluatedButton;
}
