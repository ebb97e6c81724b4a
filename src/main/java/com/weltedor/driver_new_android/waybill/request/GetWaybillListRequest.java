/*
 * Queries current waybills at tOrder/getWaybillRoute in two ways. The one-argument constructor
 * sends page 1, limit 1, type 0 and driverOrderType 0, keyed by driverId. The paged constructor
 * picks driverId or poxyDriverId from UserInfoData.isDriver(true) and uses LIMIT. The setters add
 * filters after construction, and a later call overwrites the same key.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.helper.RoleHelper;

/**
 * @Describe 当前运单请求
 */
public class GetWaybillListRequest extends DriverHostRequest {

    /**
     * 每页运单条数
     */
    public final int LIMIT = 10;

    public final int PITCHING = 3;

    public GetWaybillListRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("pageIndex", 1);
        // Limit is 1 here, not LIMIT, so this form asks for a single waybill.
        addParam("limit", 1);
        addParam("type", 0);
        addParam("driverOrderType", 0);
        addParam("isCompositeRole", RoleHelper.getIsCompositeRoleParam());
    }

    public GetWaybillListRequest(Context context, int type, int pageIndex) {
        super(context);
        // 司机身份传 driverId，否则传 poxyDriverId
        addParam(UserInfoData.isDriver(true) ? "driverId" : "poxyDriverId",
                UserInfoData.getUserId());
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
        addParam("type", type);
        addParam("isCompositeRole", RoleHelper.getIsCompositeRoleParam());
    }

    /**
     * 筛选：按车牌号
     */
    public void setCarPlateNum(String licenseNumber) {
        addParam("carPlateNum", licenseNumber);
    }

    /**
     * 筛选：按订单类型
     */
    public void setDriverOrderType(int driverOrderType) {
        addParam("driverOrderType", driverOrderType);
    }

    /**
     * 筛选：按异常状态；传<0时移除该筛选条件
     */
    public void setOrderAbnormalState(int orderAbnormalState) {
        // A negative value clears an earlier filter, so -1 from FilterCarrierOrderPop means no
        // abnormal-state filter.
        if (orderAbnormalState < 0) {
            removeParam("orderAbnormalState");
        } else {
            addParam("orderAbnormalState", orderAbnormalState);
        }
    }

    @Override
    public String getUrl() {
        return "tOrder/getWaybillRoute";
    }
}
