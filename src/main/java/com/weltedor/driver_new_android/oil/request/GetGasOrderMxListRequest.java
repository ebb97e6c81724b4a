/*
 * Builds a paged request for the stored driver's gas order list, filtered by car plate and
 * platform id.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetGasOrderMxListRequest extends ShopHostRequest {

    public final int LIMIT = 20;//每页多少条数据

    public GetGasOrderMxListRequest(Context context, int pageIndex, int type, String carNo, int fuelId) {
        super(context);
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
        addParam("driverId", UserInfoData.getUserId());
        // A negative type leaves out oilType, so no fuel filter is sent; 0 and higher values are
        // sent as given.
        if (type >= 0) {//0则是柴油
            addParam("oilType", type);
        }
        addParam("carPlateNum", carNo);
        addParam("platformId", fuelId);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getGasOrderMxList";
    }
}
