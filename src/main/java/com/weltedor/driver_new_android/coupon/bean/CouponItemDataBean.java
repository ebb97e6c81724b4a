/*
 * One coupon as parsed from the server, read only through getters. Amounts are doubles, times stay
 * as the server's strings, and status, scope and use type remain raw integers for callers to
 * compare.
 */
package com.weltedor.driver_new_android.coupon.bean;

/**
 * @Note 优惠券列表项数据对象
 */
public class CouponItemDataBean {
    /**
     * An absent id reads as 0.
     */
    private long id;
    //优惠券名称
    private String couponName;
    //优惠金额
    private double couponAmount;
    //使用门槛金额
    private double minAmount;
    //到期时间 yyyy-MM-dd HH:mm:ss
    private String expireTime;
    private String remark;
    //适用范围类型 1油气电卡消费 2商城购物 3通用
    private int scopeType;
    //状态 见 CouponStatus
    private int status;
    //本单是否达到使用门槛 1是
    private int canUse;
    /**
     * couponNum, grantTime and useTime are plain text, and each is null when its key is absent,
     * such as a use time on a coupon not yet used.
     */
    private String couponNum;
    private String grantTime;
    private String useTime;
    //使用方式，2为商城
    private int useType;
    /**
     * The order number and the order id are separate keys, both kept as Strings.
     */
    private String useOrderNum;
    private String useOrderId;

    public long getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getScopeType() {
        return scopeType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when the raw value is exactly 1. A value of 0, a missing key (which leaves 0) or
     * any other number gives false.
     */
    public boolean canUse() {
        return canUse == 1;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getGrantTime() {
        return grantTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public int getUseType() {
        return useType;
    }

    public String getUseOrderNum() {
        return useOrderNum;
    }

    public String getUseOrderId() {
        return useOrderId;
    }
}
