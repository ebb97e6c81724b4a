/*
 * One item line of PartOrderDetailBean.orderItemVOList, with quantity, image, title and fee
 * amounts as doubles.
 */
package com.weltedor.driver_new_android.old.model.part;

public class OrderDetailItemVo {

    public String image;
    public int orderId;
    public int quantity;
    public String title;
    public double totalFee;
    public double returnBalance;
    public double discountFee;
    public double couponFee;
}
