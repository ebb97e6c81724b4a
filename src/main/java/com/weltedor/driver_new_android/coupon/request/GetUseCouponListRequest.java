/*
 * Builds a paged shop-host request for the useCouponList path. It carries the current user's id
 * from UserInfoData, the product price, the scope type, the page number and a page size. The
 * four-argument constructor fixes the page size at LIMIT (20), and setUniqueStr can be chained
 * afterwards to add one optional parameter.
 */
package com.weltedor.driver_new_android.coupon.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetUseCouponListRequest extends ShopHostRequest {

    public static final int LIMIT = 20;

    public GetUseCouponListRequest(Context context, double productPrice, int scopeType, int pageNum){
        this(context, productPrice, scopeType, pageNum, LIMIT);
    }

    public GetUseCouponListRequest(Context context, double productPrice, int scopeType, int pageNum, int limit) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("productPrice", productPrice);
        addParam("scopeType", scopeType);
        addParam("pageNum", pageNum);
        addParam("pageSize", limit);
    }

    @Override
    public String getUrl() {
        return "sShopUserCoupon/useCouponList";
    }

    /**
     * 仅在 uniqueStr 非空时才作为参数传递
     * @param uniqueStr 可为空
     * @return GetUseCouponListRequest
     */
    @SuppressWarnings("SpellCheckingInspection")
    public GetUseCouponListRequest setUniqueStr(String uniqueStr){
        // Both null and empty strings skip the parameter, so the request then has no uniqueStr key
        // at all rather than an empty value.
        if (uniqueStr != null && uniqueStr.length() > 0){
            addParam("uniqueStr", uniqueStr);
        }
        return this;
    }
}
