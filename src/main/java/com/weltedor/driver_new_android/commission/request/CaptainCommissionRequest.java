/*
 * Builds the request that submits a captain commission application for the given order ids, sent
 * as the current user acting as captain; the url parameter is added only when it is not empty.
 */
package com.weltedor.driver_new_android.commission.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

public class CaptainCommissionRequest extends DriverHostRequest {

    public CaptainCommissionRequest(Context context, String orderId,String url) {
        super(context);
        addParam("captainId", UserInfoData.getUserId());
        addParam("orderIds", orderId);
        if(!DataUtils.isNullString(url)){
            addParam("url",url);
        }
    }

    @Override
    public String getUrl() {
        return "tCommissionApply/captainCommission";
    }
}
