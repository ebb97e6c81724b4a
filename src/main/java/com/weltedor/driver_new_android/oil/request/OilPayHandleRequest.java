/*
 * Builds a shop-host request to zhaoYou/getOilPayHandle for one order number, with its retry count
 * set to zero.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

/**
 * 炼化石油支付中转口
 */
public class OilPayHandleRequest extends ShopHostRequest {
    public OilPayHandleRequest(Context context,String orderNum) {
        super(context);
       addParam("orderNum",orderNum);
    }

    @Override
    public int retryCount() {
        return 0;
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getOilPayHandle";
    }
}
