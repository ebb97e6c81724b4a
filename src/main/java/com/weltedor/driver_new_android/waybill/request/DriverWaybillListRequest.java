/*
 * Lists waybill routes for the signed-in driver from the same tOrder/getWaybillRoute endpoint as
 * CaptainWaybillListRequest, but keyed by driverId instead of captainId.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DriverWaybillListRequest extends DriverHostRequest {

    public final int LIMIT = 20;

    /**
     * Fetches a single entry, with page 1, limit 1 and type 0. It does not use LIMIT.
     */
    public DriverWaybillListRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("pageIndex", 1);
        addParam("limit", 1);
        addParam("type", 0);
    }

    /**
     * Paged form: limit is LIMIT (20), and pageIndex and type are passed through unchanged.
     */
    public DriverWaybillListRequest(Context context, int type, int pageIndex) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
        addParam("type", type);
    }

    public void setCarPlateNum(String carPlateNum) {
        addParam("carPlateNum", carPlateNum);
    }

    @Override
    public String getUrl() {
        return "tOrder/getWaybillRoute";
    }
}
