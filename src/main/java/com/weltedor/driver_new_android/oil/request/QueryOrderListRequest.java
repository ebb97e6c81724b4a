/*
 * Builds a request to zhaoYou/queryOrderList whose only parameter of its own is the uniqueStr
 * passed in.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

public class QueryOrderListRequest extends ShopHostRequest {
    public QueryOrderListRequest(Context context,String uniqueStr) {
        super(context);
        addParam("uniqueStr", uniqueStr);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/queryOrderList";
    }

}
