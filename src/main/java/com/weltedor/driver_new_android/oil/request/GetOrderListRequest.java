package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetOrderListRequest extends ShopHostRequest {
    /**
     * orderNum is passed through as given; a null is not checked here.
     */
    public GetOrderListRequest(Context context, String orderNum) {
        super(context);
        addParam("orderNum", orderNum);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getPayMX";
    }
}
