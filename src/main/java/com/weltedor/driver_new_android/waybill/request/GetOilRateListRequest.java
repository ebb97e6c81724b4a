/*
 * Requests the oil rate list from systemSetting/oilRateList. It adds no parameters of its own.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Describe 获取油费比例（oilRate）列表
 */
public class GetOilRateListRequest extends DriverHostRequest {

    public GetOilRateListRequest(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "systemSetting/oilRateList";
    }
}
