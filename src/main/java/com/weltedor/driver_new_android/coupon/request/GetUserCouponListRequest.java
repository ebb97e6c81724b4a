/*
 * Builds a paged shop-host request for the userCouponList path. It sends the current user's id, a
 * status value, the page number and a page size fixed at 20. The int-status constructors turn
 * status into its decimal string, and every constructor delegates to the four-argument one.
 */
package com.weltedor.driver_new_android.coupon.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetUserCouponListRequest extends ShopHostRequest {
    public final int LIMIT = 20;

    public GetUserCouponListRequest(Context context, int status, int pageNum) {
        this(context, String.valueOf(status), pageNum, null);
    }

    public GetUserCouponListRequest(Context context, int status, int pageNum, Integer scopeType) {
        this(context, String.valueOf(status), pageNum, scopeType);
    }

    public GetUserCouponListRequest(Context context, String status, int pageNum){
        this(context, status, pageNum, null);
    }

    public GetUserCouponListRequest(Context context, String status, int pageNum, Integer scopeType) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("status", status);
        addParam("pageNum", pageNum);
        addParam("pageSize", LIMIT);
        // A null scopeType leaves the key out entirely, which is what the two three-argument
        // constructors pass.
        if (scopeType != null){
            addParam("scopeType", scopeType);
        }
    }

    @Override
    public String getUrl() {
        return "sShopUserCoupon/userCouponList";
    }
}
