/*
 * Loads the user's cars from driver/getDriverCar, sending the user id as driverId. roleType is 0
 * when isOwner is true and 1 otherwise, and type is fixed at 2.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SelectCarListRequest extends DriverHostRequest {

	public SelectCarListRequest(Context context,boolean isOwner) {
		super(context);
		addParam("driverId", UserInfoData.getUserId());
		addParam("roleType",isOwner?0:1);
		addParam("type",2);
	}

	@Override
	public String getUrl() {
		return "driver/getDriverCar";
	}
}
