/*
 * Request for the current driver's abnormal order count, keyed by the user id read from
 * UserInfoData at construction time.
 */
package com.weltedor.driver_new_android.abnormal_order.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 获取异常订单数量
 */
public class GetAbnormalOrderCountRequest extends DriverHostRequest {
    public GetAbnormalOrderCountRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tOrder/getAbnormalOrderCount";
    }

    /**
     * Overrides the retry count with 0 for this count request.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
