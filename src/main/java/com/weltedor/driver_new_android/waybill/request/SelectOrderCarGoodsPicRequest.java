/*
 * Fetches car and goods pictures for one order. getUrl picks the tOrderHistory path when
 * isHistoryOrder was true at construction, and the tOrder path otherwise. The flag is final, so
 * each instance always targets one endpoint.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 根据订单id获取车货图片的Request
 */
@Deprecated
public class SelectOrderCarGoodsPicRequest extends DriverHostRequest {
    private final boolean IS_HISTORY_ORDER;

    /**
     * @param isHistoryOrder 是否是历史订单
     */
    public SelectOrderCarGoodsPicRequest(Context context, String orderId, boolean isHistoryOrder) {
        super(context);
        IS_HISTORY_ORDER = isHistoryOrder;
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return IS_HISTORY_ORDER ? "tOrderHistory/selectOrderCarGoodsPic" : "tOrder/selectOrderCarGoodsPic";
    }
}
