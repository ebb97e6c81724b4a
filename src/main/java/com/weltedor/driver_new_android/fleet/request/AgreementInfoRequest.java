/*
 * Builds the request for the details of a fleet goods agreement. It pairs the given fleet goods id
 * with the current user's id, read from the stored user data and sent as captainId.
 */
package com.weltedor.driver_new_android.fleet.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 协议详情
 */
public class AgreementInfoRequest extends DriverHostRequest {

    public AgreementInfoRequest(Context context, String fleetGoodsId){
        super(context);
        addParam("captainId", UserInfoData.getUserId());
        addParam("fleetGoodsId", fleetGoodsId);
    }

    @Override
    public String getUrl() {
        return "tFleetGoods/agreementInfo";
    }

}
