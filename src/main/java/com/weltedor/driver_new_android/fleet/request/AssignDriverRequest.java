/*
 * Builds the deprecated request that assigns an order for fleet goods to a driver. It sends the
 * goods id, the driver id, and the expiry and appointment values as the strings given.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 指派订单
 *
 */
@Deprecated
public class AssignDriverRequest extends DriverHostRequest {
    /**
     *
     * @param context
     * @param orderDriverId 派单司机ID
     * @param orderOverdue 派单过期时间
     * @param orderAppoint 预约
     */
    public AssignDriverRequest(Context context, String fleetGoodsId, String orderDriverId, String orderOverdue, String orderAppoint) {
        super(context);
        addParam("fleetGoodsId", fleetGoodsId);
        addParam("orderDriverId", orderDriverId);
        addParam("orderOverdue", orderOverdue);
        // All four values are added unchanged, so any formatting of the expiry and appointment
        // strings must happen before construction.
        addParam("orderAppoint", orderAppoint);
    }

    @Override
    public String getUrl() {
        return "tOrder/assign";
    }
}
