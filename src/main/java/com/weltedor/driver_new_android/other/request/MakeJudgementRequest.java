/*
 * Sends one vote for a question: faqId names the question, goodOrBad carries the vote value, and
 * both go to the faq/goodOrBad path through DriverHostRequest.
 */
package com.weltedor.driver_new_android.other.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 评价
 */
public class MakeJudgementRequest extends DriverHostRequest {


    public MakeJudgementRequest(Context context,String  faqId,int goodOrBad) {
        super(context);
        addParam("faqId",faqId);
        addParam("goodOrBad",goodOrBad);
    }

    @Override
    public String getUrl() {
        return "faq/goodOrBad";
    }
}
