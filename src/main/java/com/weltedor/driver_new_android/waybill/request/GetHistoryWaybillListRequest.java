/*
 * Pages history waybills from tOrderHistory/getWaybillRoute, LIMIT entries per page, with the
 * given pageIndex. driverOrderType is fixed at 0, and the composite-role flag comes from
 * RoleHelper.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.helper.RoleHelper;

/**
 * @Describe 历史运单请求
 */
public class GetHistoryWaybillListRequest extends DriverHostRequest {
    /**
     * 每页运单条数
     */
    public final int LIMIT = 20;

    public GetHistoryWaybillListRequest(Context context, int pageIndex) {
        super(context);
        // The key depends on UserInfoData.isDriver(true): driverId for a driver, poxyDriverId
        // otherwise, with the same user id value.
        addParam(UserInfoData.isDriver(true) ? "driverId" : "poxyDriverId", UserInfoData.getUserId());
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
        addParam("driverOrderType", 0);
        addParam("isCompositeRole", RoleHelper.getIsCompositeRoleParam());
    }

    @Override
    public String getUrl() {
        return "tOrderHistory/getWaybillRoute";
    }
}
