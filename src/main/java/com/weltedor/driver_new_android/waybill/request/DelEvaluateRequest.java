/*
 * Sends one evaluateId to tOrderEvaluate/delEvaluate to remove that evaluation; no other parameter
 * is added.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DelEvaluateRequest extends DriverHostRequest {

    public DelEvaluateRequest(Context context, String evaluateId) {
        super(context);
        addParam("evaluateId", evaluateId);
    }

    @Override
    public String getUrl() {
        return "tOrderEvaluate/delEvaluate";
    }
}
