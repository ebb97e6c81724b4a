/*
 * Request that marks an abnormal order as handled by posting its order number to the relative path
 * tOrder/abnormalOrderComplete.
 */
package com.weltedor.driver_new_android.abnormal_order.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class AbnormalOrderCompleteRequest extends DriverHostRequest {
    public AbnormalOrderCompleteRequest(Context context, String orderNum) {
        super(context);
        addParam("orderNum", orderNum);
    }

    @Override
    public String getUrl() {
        return "tOrder/abnormalOrderComplete";
    }
}
