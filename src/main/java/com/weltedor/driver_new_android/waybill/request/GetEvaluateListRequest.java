/*
 * Pages through the signed-in driver's evaluations for a given year and type, LIMIT (20) per page,
 * from tOrderEvaluate/getEvaluateList.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetEvaluateListRequest extends DriverHostRequest {

    public final int LIMIT = 20;

    public GetEvaluateListRequest(Context context, String year, int pageIndex, int type) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        // year is sent as the caller's string, without parsing.
        addParam("year", year);
        addParam("type", type);
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
    }

    /**
     * Optional filter; if it is not called, no evaluateRank key is sent.
     */
    public void setEvaluateRank(int evaluateRank) {
        addParam("evaluateRank", evaluateRank);
    }

    @Override
    public String getUrl() {
        return "tOrderEvaluate/getEvaluateList";
    }
}
