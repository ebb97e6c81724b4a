/*
 * Assigns a driver and car to an order. The logged-in user's id from UserInfoData is sent as
 * proxDriverId alongside the chosen driverId, carId, and licenseNumber under the key
 * carPlateNumber.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 为运单设置司机与车辆
 */
public class DriverAcrSetDriverRequest extends DriverHostRequest {

	public DriverAcrSetDriverRequest(Context context, String orderId, String driverId, String carId, String licenseNumber) {
		super(context);
		addParam("orderId", orderId);
		addParam("driverId", driverId);
		addParam("proxDriverId", UserInfoData.getUserId());
		addParam("carId", carId);
		addParam("carPlateNumber", licenseNumber);
	}

	@Override
	public String getUrl() {
		return "tOrder/driverAcrSetDriver";
	}
}
