package com.weltedor.driver_new_android.bean;

/**
 * Answer of the other-version screens, with the fields they read (Gson fills them).
 */
public class CouponResultBean {
    private java.util.List<Coupon> result;

    public java.util.List<Coupon> getResult() {
        return result;
    }

    public static class Coupon {
    }
}
