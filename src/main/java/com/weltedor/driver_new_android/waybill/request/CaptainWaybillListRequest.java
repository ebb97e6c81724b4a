/*
 * Requests one page of waybill routes from tOrder/getWaybillRoute, keyed by captainId taken from
 * UserInfoData, with an optional plate-number filter.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CaptainWaybillListRequest extends DriverHostRequest {

    /**
     * Sent as limit for every page this class builds.
     */
    public final int LIMIT = 20;

    public CaptainWaybillListRequest(Context context, int type, int pageIndex) {
        super(context);
        addParam("captainId", UserInfoData.getUserId());
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
        addParam("type", type);
    }

    /**
     * Optional; without this call no carPlateNum key is sent.
     */
    public void setCarPlateNum(String carPlateNum) {
        addParam("carPlateNum", carPlateNum);
    }

    @Override
    public String getUrl() {
        return "tOrder/getWaybillRoute";
    }
}
