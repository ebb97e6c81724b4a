/*
 * Updates the oil rate of one order at tOrder/updateOilRate. The logged-in user's id from
 * UserInfoData goes as driverId, and orderId and the oilRate string are sent as given.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Describe 更新运单的油费比例
 * <p>
 * driverId  当前用户ID
 * orderId  订单ID
 * oilRate  油费比例
 */
public class UpdateOilRateRequest extends DriverHostRequest {

    public UpdateOilRateRequest(Context context, String orderId, String oilRate) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderId", orderId);
        addParam("oilRate", oilRate);
    }

    @Override
    public String getUrl() {
        return "tOrder/updateOilRate";
    }
}
