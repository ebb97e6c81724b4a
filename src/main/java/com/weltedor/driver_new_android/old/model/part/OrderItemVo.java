/*
 * One item line of PartOrderBean.orderItemVOS; payment is an int while price and totalFee are
 * doubles.
 */
package com.weltedor.driver_new_android.old.model.part;

public class OrderItemVo {
    public int    skuId ;
    public int    quantity ;
    public String itemSn  ;
    public int    payment ;
    public String itemImage ;
    public double price ;
    public double totalFee ;
    public String itemTitle   ;
    public String   childrenSn;




}
