/*
 * Builds a request to zhaoYou/getOilCount for the stored driver, sending fuelNo as oilGasId,
 * carNumber as plateNumber, fuelId as platformId and platform as llyAmount.
 */
package com.weltedor.driver_new_android.oil.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.ShopHostRequest;

public class GetOilCountRequest extends ShopHostRequest {
    public GetOilCountRequest(Context context, String fuelNo,  String carNumber,int fuelId,String platform) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("oilGasId", fuelNo);
        addParam("plateNumber", carNumber);
        addParam("platformId", fuelId);
        addParam("llyAmount", platform);
    }

    @Override
    public String getUrl() {
        return "zhaoYou/getOilCount";
    }
}
