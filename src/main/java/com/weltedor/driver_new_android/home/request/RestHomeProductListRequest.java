/*
 * Shop-host request for one page of sShopProduct/restHomeProductList, filtered by productTypeName,
 * with a fixed page size and the shop user's ID as customerUserId.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.ShopUserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;
import com.weltedor.tools.util.DataUtils;

/**
 * @Description: 获取首页推荐商品信息请求
 */
public class RestHomeProductListRequest extends ShopHostRequest {
    private static final int LIMIT = 20;

    public RestHomeProductListRequest(Context context, int pageIndex, String productTypeName) {
        super(context);
        addParam("productTypeName", productTypeName);
        addParam("pageNum", pageIndex);
        addParam("pageSize", LIMIT);
        String uId = ShopUserInfoData.getUserId();
        // A missing ID, or one that trims to "0", is replaced by the fixed "15"; e.g. " 0 "
        // becomes "15". A value such as " 42" is sent untrimmed, because trim is used only for
        // this check.
        if (DataUtils.isNullString(uId) || "0".equals(uId.trim())) {
            uId = "15";
        }
        addParam("customerUserId", uId);
    }

    @Override
    public String getUrl() {
        return "sShopProduct/restHomeProductList";
    }
}
