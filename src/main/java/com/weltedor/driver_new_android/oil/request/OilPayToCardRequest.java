/*
 * Builds a request to tOrder/getOilPayToCard for one order number. Unlike the zhaoYou requests it
 * extends DriverHostRequest, and its retry count is zero.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 加油后把金额转入卡内
 */
public class OilPayToCardRequest extends DriverHostRequest {
    public OilPayToCardRequest(Context context,String orderNum) {
        super(context);
       addParam("orderNum",orderNum);
    }

    @Override
    public int retryCount() {
        return 0;
    }

    @Override
    public String getUrl() {
        return "tOrder/getOilPayToCard";
    }
}
