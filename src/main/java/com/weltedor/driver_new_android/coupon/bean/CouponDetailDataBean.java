/*
 * Holds a coupon detail response whose getData returns a new empty CouponItemDataBean instead of
 * null, so callers always get an object.
 */
package com.weltedor.driver_new_android.coupon.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

public class CouponDetailDataBean extends HostDataBean {

    private CouponItemDataBean data;

    public CouponItemDataBean getData() {
        return data == null ? new CouponItemDataBean() : data;
    }

    public void setData(CouponItemDataBean data) {
        this.data = data;
    }
}
