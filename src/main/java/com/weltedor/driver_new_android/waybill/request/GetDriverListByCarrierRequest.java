/*
 * Lists the drivers for one car. The logged-in user's id from UserInfoData is sent as carOwnerId
 * together with the given carId.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 车主根据车辆查询司机列表
 * 接口：tOrder/getDriverListByCarrier
 */
public class GetDriverListByCarrierRequest extends DriverHostRequest {

	public GetDriverListByCarrierRequest(Context context, String carId) {
		super(context);
		addParam("carOwnerId", UserInfoData.getUserId());
		addParam("carId", carId);
	}

	@Override
	public String getUrl() {
		return "tOrder/getDriverListByCarrier";
	}
}
