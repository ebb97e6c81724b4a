/*
 * One page of coupons. getData returns a fresh empty list when data is missing, so callers never
 * get null, and current stays 0 when absent.
 */
package com.weltedor.driver_new_android.coupon.bean;

import com.weltedor.tools.util.net.bean.HostDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 用户优惠券分页数据
 */
public class UserCouponListDataBean extends HostDataBean {
    //当前页码
    private int current;
    private List<CouponItemDataBean> data;

    public int getCurrent() {
        return current;
    }

    public List<CouponItemDataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
