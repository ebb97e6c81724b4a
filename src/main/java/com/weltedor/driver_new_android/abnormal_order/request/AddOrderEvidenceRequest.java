/*
 * Request that attaches evidence to an order by posting the order number and a warningEvidence
 * string to the relative path tOrder/addOrderEvidence.
 */
package com.weltedor.driver_new_android.abnormal_order.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class AddOrderEvidenceRequest extends DriverHostRequest {
    public AddOrderEvidenceRequest(Context context, String orderNum, String warningEvidence) {
        super(context);
        addParam("orderNum", orderNum);
        addParam("warningEvidence", warningEvidence);
    }

    @Override
    public String getUrl() {
        return "tOrder/addOrderEvidence";
    }
}
