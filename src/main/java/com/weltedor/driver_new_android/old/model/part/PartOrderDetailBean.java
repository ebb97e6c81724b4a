/*
 * Full detail of one part order as public fields: identifiers and status, store and receiver
 * contact and address data, fee amounts as doubles, invoice and install fields, evaluation flags
 * and the ordered items.
 */
package com.weltedor.driver_new_android.old.model.part;

import java.util.List;

public class PartOrderDetailBean {


    public String sn ;
    public String storePic ;

    public String status;
    public long   createTime ;
    public long countDownSecond ;

    public String receiveName;
    public String receivePhone;
    public String payNum;
    public String sendTime ;
    public String cancelPeople ;
     public String storeName ;
     public String storePhone ;


    public String notEvaluatedSecond  ;
    public int id ;
    /**
     * Item lines of the order, each an OrderDetailItemVo.
     */
    public List<OrderDetailItemVo> orderItemVOList  ;
    public String payType  ;
    public String channel ;
    public String activityName;
    public double totalFee;
    public int totalQuantity;
    public double payedFee;
    public double fixFee;
    public String ptDeposit;
    public double payment;
    public double postFee;
    public double returnDiscount;
    public double couponFee;
    /**
     * storeLat and storeLng are doubles, while installLatitude further down is a String, so
     * numeric use of that one needs parsing.
     */
    public double storeLat;
    public double storeLng;
    public String storeAddress;
    public String receiveAddress;
    public String receiveState;
    public String receiveDistrict;
    public String receiveZip;
    public String userName;
    /**
     * userId is a String here, while the part beans use int ids.
     */
    public String userId;
    public String fixType;
    public String modifyId;
    public String invoiceHead;
    public String invoiceContent;
    public String installLocation;
    public String sellerRemark;
    public String installLatitude;
    public String adjustFee;
    public int bigCustomSettleStatus;
    public String pickUpStoreAddress;
    public String pickUpStorePic;
    public String pickUpCarPhone;
    public String thirdSourceStr;
    public boolean reviewEvaluatedButton;
    public String evaluateTime;
    public String motorcadeBuyFrom;

}
