/*
 * Queries a waybill's track either from GPS by order number or from phone locations by order id.
 * Whichever query method runs first fixes the mode and its parameter; later calls to either one
 * return without change, and getUrl picks the endpoint from that mode.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @description: 运单轨迹数据，查询方式只能设置一次
 */
public class CarrierWaybillTrackingDataRequest extends DriverHostRequest {

    /**
     * mMode is 0 for GPS, also the default when no query method was called, and 1 for phone
     * location; isSetMode locks it after the first call.
     */
    private int mMode = 0;
    private boolean isSetMode = false;

    public CarrierWaybillTrackingDataRequest(Context context) {
        super(context);
    }

    /**
     * 获取GPS运单轨迹
     */
    public CarrierWaybillTrackingDataRequest queryGpsWaybillTracking(String orderNum) {
        if (isSetMode) {
            return this;
        }
        mMode = 0;
        isSetMode = true;
        addParam("orderNum", orderNum);//运单编号
        return this;
    }

    /**
     * 获取手机定位运单轨迹
     */
    public CarrierWaybillTrackingDataRequest queryMobileWaybillTracking(String orderId) {
        if (isSetMode) {
            return this;
        }
        mMode = 1;
        isSetMode = true;
        addParam("orderId", orderId);
        return this;
    }

    @Override
    public String getUrl() {
        // Mode 1 goes to "tOrder/getlist"; mode 0, including a request on which neither query
        // method ran, goes to "tOrder/getOrderGps".
        return mMode > 0 ? "tOrder/getlist" : "tOrder/getOrderGps";
    }
}
