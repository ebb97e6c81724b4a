/*
 * Builds the tOrderEvaluate/addEvaluate call that rates an order. The constructor adds the order
 * number and an integer rank. The three setters add an optional label, text and picture when the
 * caller has them; a setter that is not called sends no key.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class AddEvaluateRequest extends DriverHostRequest {

    public AddEvaluateRequest(Context context, String orderNum, int evaluateRank) {
        super(context);
        addParam("orderNum", orderNum);
        addParam("evaluateRank", evaluateRank);
    }

    public void setEvaluateLabel(String evaluateLabel) {
        addParam("evaluateLabel", evaluateLabel);
    }

    public void setEvaluateText(String evaluateText) {
        addParam("evaluateText", evaluateText);
    }

    public void setEvaluatePic(String evaluatePic) {
        addParam("evaluatePic", evaluatePic);
    }

    @Override
    public String getUrl() {
        return "tOrderEvaluate/addEvaluate";
    }
}
