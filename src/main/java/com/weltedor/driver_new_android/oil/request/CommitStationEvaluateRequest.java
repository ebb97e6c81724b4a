/*
 * Builds the request that submits a driver's evaluation of an oil station, sending the driver id
 * read from stored user info together with the caller's station id, rank and text, to the path
 * returned by getUrl.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CommitStationEvaluateRequest extends DriverHostRequest {
    /**
     * evaluateText	string	评论内容
     * evaluateRank	number	评论等级  1=好评 2=中评 3=差评
     * stationId	number 站点id
     */
    public CommitStationEvaluateRequest(Context context, String stationId, int rank, String content) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("stationId", stationId);
        addParam("evaluateRank", rank);
        addParam("evaluateText", content);
    }


    @Override
    public String getUrl() {
        return "tOrderEvaluate/addOilStationEvaluate";
    }
}
