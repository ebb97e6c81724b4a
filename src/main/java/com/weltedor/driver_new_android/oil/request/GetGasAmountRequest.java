/*
 * Builds a shop-host request to zhaoYou/getGasAmount whose only parameter is the signed-in
 * driver's id.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

//司机端统计当前时间加油次数，0 为没提现，1为已提现(只返回最近一次的提现状态)
public class GetGasAmountRequest extends ShopHostRequest {
    public GetGasAmountRequest(Context context) {
        super(context);
        // The id is read from UserInfoData when the request is constructed.
        addParam("driverId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getGasAmount";
    }
}
