/*
 * Requests one page of 20 waybills for the logged-in carrier, filtered by the waybill status type,
 * with an optional plate-number search.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CarrierWaybillListRequest extends DriverHostRequest {

    public final int LIMIT = 20;

    public CarrierWaybillListRequest(Context context, int type, int page) {
        super(context);
        addParam("carrierId", UserInfoData.getUserId());//用户id
        addParam("pageIndex", page);//页数
        addParam("limit", LIMIT);//每页的数量
        addParam("type", type);//运单状态
    }

    /**
     * 设置搜索车牌号
     */
    public void setCarPlateNum(String plateNum) {
        // Returns void, so unlike the setters of other requests in this package it can't be
        // chained; the plate is added even when null or empty.
        addParam("carPlateNum", plateNum);
    }

    @Override
    public String getUrl() {
        return "tOrder/getWaybillRoute";
    }
}
