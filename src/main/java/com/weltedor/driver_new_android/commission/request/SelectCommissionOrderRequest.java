/*
 * Requests the orders belonging to one commission record; the two-argument form sends type 0 with
 * no paging, while the paged form sends type 1 with page and LIMIT.
 */
package com.weltedor.driver_new_android.commission.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SelectCommissionOrderRequest extends DriverHostRequest {

    public final int LIMIT = 20;

    public SelectCommissionOrderRequest(Context context, String commissionId) {
        super(context);

        //commissionId critical 是  分润id
        addParam("type", 0);
        addParam("commissionId", commissionId);
    }

    public SelectCommissionOrderRequest(Context context, String commissionId, int page) {
        super(context);

        //commissionId critical 是  分润id
        addParam("type", 1);
        addParam("commissionId", commissionId);
        addParam("page",page);
        // The paged form is the only one that sends limit.
        addParam("limit",LIMIT);
    }

    @Override
    public String getUrl() {
        return "tOrder/selectCommissionTOrder";
    }
}
