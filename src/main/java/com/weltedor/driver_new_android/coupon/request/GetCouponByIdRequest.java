/*
 * Builds a shop-host request that asks the getCouponById path for one coupon, sending the given id
 * as the couponId parameter.
 */
package com.weltedor.driver_new_android.coupon.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

/**
 * 根据优惠券id获取优惠券信息
 */
public class GetCouponByIdRequest extends ShopHostRequest {

    public GetCouponByIdRequest(Context context, long couponId) {
        super(context);
        addParam("couponId", couponId);
    }

    @Override
    public String getUrl() {
        return "sShopUserCoupon/getCouponById";
    }
}
