/*
 * Builds a driver-host request for one page of the stored driver's oil payment orders.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetOrderOilPayListRequest extends DriverHostRequest {
    /**
     * Sent as pageSize, so every page asks for the same 20 rows.
     */
    private static final int PAGE_SIZE = 20;

    public GetOrderOilPayListRequest(Context context, int pageNum) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("pageNum",pageNum);
        addParam("pageSize",PAGE_SIZE);
    }


    @Override
    public String getUrl() {
        return "tOrder/getOrderOilPayList";
    }
}
