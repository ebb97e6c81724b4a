/*
 * Shop-host request to sShopProduct/selectProductType; it adds no parameters of its own beyond
 * whatever the base class adds.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

/**
 * @Description: 获取商品类型集合请求
 */
public class SelectProductTypeRequest extends ShopHostRequest {
    public SelectProductTypeRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "sShopProduct/selectProductType";
    }
}
