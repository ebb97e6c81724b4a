/*
 * Builds shop-host requests to zhaoYou/getPayMX, either looked up by a single order number or
 * paged by month for the signed-in driver.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetOrderListRequest extends ShopHostRequest {
    /**
     * Sends only orderNum; this form attaches no driverId, page or type.
     */
    public GetOrderListRequest(Context context, String orderNum) {
        super(context);
        addParam("orderNum", orderNum);
    }

    /**
     * 按月份分页查询当前司机的消费记录（type 3：充电）
     *
     * @param beginDate 月份，如 2024-03
     */
    public GetOrderListRequest(Context context, int page, String beginDate, int type) {
        super(context);
        // The driver id comes from UserInfoData at construction time, so the caller supplies only
        // page, month and type.
        addParam("driverId", UserInfoData.getUserId());
        addParam("page", page);
        addParam("beginDate", beginDate);
        addParam("type", type);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getPayMX";
    }
}
