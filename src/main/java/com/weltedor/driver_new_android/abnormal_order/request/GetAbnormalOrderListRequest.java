/*
 * Request for the current driver's abnormal orders, with the driver id taken from UserInfoData
 * when the request is built. One constructor asks for page 1 with a limit of 1 to probe for any
 * entry, and the other pages through results LIMIT at a time.
 */
package com.weltedor.driver_new_android.abnormal_order.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 获取异常订单列表请求
 */
public class GetAbnormalOrderListRequest extends DriverHostRequest {
    /**
     * Page size for the paged constructor; for example, pageIndex 3 asks for the third block of
     * 20.
     */
    private static final int LIMIT = 20;

    /**
     * 只请求第一页的一条数据
     */
    public GetAbnormalOrderListRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("pageIndex", 1);
        addParam("limit", 1);
    }

    /**
     * 分页获取异常订单列表
     */
    public GetAbnormalOrderListRequest(Context context, int pageIndex) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
    }

    /**
     * Adds an orderId filter and returns this, so it can be chained straight after either
     * constructor.
     */
    public GetAbnormalOrderListRequest setOrderId(String orderId) {
        addParam("orderId", orderId);
        return this;
    }

    @Override
    public String getUrl() {
        return "tOrder/getAbnormalOrderList";
    }
}
