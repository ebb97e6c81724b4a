/*
 * Builds a shop-host request to zhaoYou/getPayResult keyed by one uniqueStr value.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

//云闪付支付结果
public class GetPayResultRequest extends ShopHostRequest {
    public GetPayResultRequest(Context context, String uniqueStr) {
        super(context);
        addParam("uniqueStr", uniqueStr);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getPayResult";
    }

    /**
     * Returns zero in place of the inherited retry count.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
