package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.ShopHostRequest;

/**
 * Pages station evaluations from the shop host. Page and limit are sent as given, with no
 * defaults.
 */
public class GetStationEvaluateRequest extends ShopHostRequest {

    /**
     * stationId	number	必须	站点id
     * page	number	必须	页码
     * limit	number	必须	条数
     */
    public GetStationEvaluateRequest(Context context, String stationId,int page,int limit) {
        super(context);
        addParam("stationId", stationId);
        addParam("page", page);
        addParam("limit", limit);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getStationEvaluateList";
    }
}
