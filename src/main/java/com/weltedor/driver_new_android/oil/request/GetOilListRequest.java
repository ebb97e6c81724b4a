/*
 * Builds shop-host requests to zhaoYou/getGasOrderList for the signed-in driver's records of one
 * oil type, either as one fixed batch or page by page.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetOilListRequest extends ShopHostRequest {
    /**
     * Sends a fixed limit of 100 and state 1, and no pageIndex unless setPages is called
     * afterwards.
     */
    public GetOilListRequest(Context context, int oilType) {
        super(context);
        addParam("limit", 100);
        addParam("driverId", UserInfoData.getUserId());
        addParam("oilType", oilType);
        addParam("state", 1);
    }

    public GetOilListRequest(Context context, int oilType, int state) {
        super(context);
        // LIMIT is declared below, but its initializer runs after super(context) returns and
        // before this line, so 20 is sent.
        addParam("limit", LIMIT);
        addParam("driverId", UserInfoData.getUserId());
        addParam("oilType", oilType);//0柴油，1 汽油(默认)
        addParam("state", state);//0未提现，1已提现
    }

    public final int LIMIT = 20;

    /**
     * Adds pageIndex and returns this, so it can be chained after either constructor.
     */
    public GetOilListRequest setPages(int pages) {
        addParam("pageIndex", pages);
        return this;
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getGasOrderList";
    }
}
