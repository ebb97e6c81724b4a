/*
 * Submits one waybill to tOrderIncome/baiWang/submit. The given orderId is the only parameter this
 * class adds, and it is added in the constructor.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Describe 百望接口-按运单提交
 */
public class BaiWangSubmitRequest extends DriverHostRequest {

    public BaiWangSubmitRequest(Context context, String orderId) {
        super(context);
        addParam("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "tOrderIncome/baiWang/submit";
    }
}
