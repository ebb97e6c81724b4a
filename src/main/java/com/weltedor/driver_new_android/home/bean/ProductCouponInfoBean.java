/*
 * Describes one coupon shown on a shop product item. Text getters return trimmed values, or "" for
 * missing ones. formatAmountTip builds the short amount label from the minimum spend and the
 * discount, and ProductItemDataBean uses that label when it composes its coupon tag.
 */
package com.weltedor.driver_new_android.home.bean;

import com.weltedor.tools.util.DataUtils;

/**
 * @Note 商城商品列表项中的优惠券展示对象
 */
public class ProductCouponInfoBean {
    /**
     * id and userType are boxed, so an absent value stays null instead of 0, and callers must
     * check for null before unboxing.
     */
    private Long id;
    private String couponName;
    /**
     * Amounts are kept as text and never parsed here, so the label keeps whatever digits the
     * sender used.
     */
    private String couponAmount;
    private String minAmount;
    private String remark;
    private Integer userType;
    private String expireTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCouponName() {
        return DataUtils.isNullString(couponName) ? "" : couponName.trim();
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponAmount() {
        return DataUtils.isNullString(couponAmount) ? "" : couponAmount.trim();
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getMinAmount() {
        return DataUtils.isNullString(minAmount) ? "" : minAmount.trim();
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getRemark() {
        return DataUtils.isNullString(remark) ? "" : remark.trim();
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getExpireTime() {
        return DataUtils.isNullString(expireTime) ? "" : expireTime.trim();
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * @note 优惠券文案
     */
    public String formatAmountTip() {
        String minAmount = getMinAmount();
        String couponAmount = getCouponAmount();
        // When both parts are present the result is the spend-threshold form, for example min
        // "100" and amount "10" give "满100减10". An amount alone gives "减10元". With no amount the
        // result is "" even if a minimum is set.
        if (DataUtils.isNullString(minAmount) || DataUtils.isNullString(couponAmount)) {
            if (!DataUtils.isNullString(couponAmount)) {
                return "减" + couponAmount + "元";
            }
            return "";
        }
        return "满" + minAmount + "减" + couponAmount;
    }
}
