/*
 * Fetches the goods-source badge count for the logged-in user.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @description: 承运人货源角标总数
 */
public class SourceListCountRequest extends DriverHostRequest {

    public SourceListCountRequest(Context context) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "tActualCarrierGoods/selectActualCarrierGoodsCount";
    }

    /**
     * Overrides the base retry count with 0 for this request.
     */
    @Override
    public int retryCount() {
        return 0;
    }
}
