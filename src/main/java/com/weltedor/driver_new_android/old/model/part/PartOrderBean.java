/*
 * Summary of one part order with amounts, status, sn, store and receiver contacts, long timestamps
 * and its line items.
 */
package com.weltedor.driver_new_android.old.model.part;

import java.util.List;

public class PartOrderBean {


    public double discountFee;
    public double totalFee  ;
    public int payment;
    public long payTime   ;
    public String driverAccountNum  ;
    public String fixType  ;
    public String receiveName ;
    public String cancelReason  ;
    public int id  ;
    public long cancelTime   ;
    public String status ;
    public String sn ;
    /**
     * Line items of this order, one OrderItemVo per product line.
     */
    public List<OrderItemVo> orderItemVOS ;
    public String receivePhone  ;
    public long createTime  ;
    public int totalQuantity ;
    public String storeName  ;
    public String storePhone  ;
    public int platformSettleStatus  ;

}
