package com.weltedor.driver_new_android.coupon.constant;

/**
 * 优惠券状态与对应 Tab 类型的常量。
 */
public final class CouponStatus {

    // ===== 接口 status 字段对应的值 =====

    public static final int UNUSED = 0;

    public static final int USED = 1;

    public static final int VOIDED = 2;

    public static final int EXPIRED = 3;

    /**
     * “已失效”tab 使用的接口 status 组合（作废 + 已过期），以逗号分隔。
     */
    public static final String INVALID_STATUS_PARAM = VOIDED + "," + EXPIRED;

    // ===== 页面 Tab 类型 =====

    public static final int TAB_UNUSED = 0;

    /**
     * Tab values are page indices, not API statuses. getListData maps each tab to its status
     * value.
     */
    public static final int TAB_USED = 1;

    public static final int TAB_INVALID = 2;

    private CouponStatus() {
    }
}
