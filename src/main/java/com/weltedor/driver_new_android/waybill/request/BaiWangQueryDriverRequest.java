/*
 * Queries driver information at tOrderIncome/baiWang/queryDriver. It adds no parameters of its own
 * and only passes the context to DriverHostRequest.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Describe 百望接口-查询司机信息
 */
public class BaiWangQueryDriverRequest extends DriverHostRequest {

    public BaiWangQueryDriverRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "tOrderIncome/baiWang/queryDriver";
    }
}
