/*
 * Takes an order by its goods source code for the signed-in driver. It sends driverId from
 * UserInfoData and the code to tOrder/driverTakeOrder.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class DriverTakeOrderRequest extends DriverHostRequest {

    public DriverTakeOrderRequest(Context context, String goodsSourceCode) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("goodsSourceCode", goodsSourceCode);
    }

    @Override
    public String getUrl() {
        return "tOrder/driverTakeOrder";
    }
}
