/*
 * Argument key strings for the coupon module's tab type and coupon id.
 */
package com.weltedor.driver_new_android.coupon.constant;

/**
 * 优惠券模块使用到的参数 key。
 */
public final class KeyConfig {

    public static final String KEY_COUPON_TAB = "couponTab";

    public static final String KEY_COUPON_ID = "couponId";

    private KeyConfig() {
    }
}
