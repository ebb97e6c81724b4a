/*
 * Reports arrival on an order, and the constructor used decides which of two endpoints getUrl
 * returns.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class ArriveOrderRequest extends DriverHostRequest {

    /**
     * Set to 0 by the order-only constructor and to 1 by the split constructor; getUrl branches on
     * it.
     */
    private final int MODE;

    public ArriveOrderRequest(Context context, String orderId) {
        super(context);
        MODE = 0;
        addParam("orderId", orderId);
    }

    public ArriveOrderRequest(Context context, int type, String orderId, String orderSplitId) {
        super(context);
        MODE = 1;
        // Normalises type to 0 or 1. Zero or a negative value becomes 0, and any positive value,
        // such as 3, becomes 1.
        addParam("type", type <= 0 ? 0 : 1);
        addParam("orderId", orderId);
        addParam("orderSplitId", orderSplitId);
    }

    @Override
    public String getUrl() {
        return MODE > 0 ? "tOrder/arriveZYDOrder" : "tOrder/arriveOrder";
    }

    /**
     * Returns 0 from the inherited retry hook.
     */
    @Override
    public int retryCount() {
        return 0;
    }

}
