/*
 * Asks the server whether a driver may take an order from a goods source. goodsSourceCode is
 * always sent. The other values are checked for emptiness.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

/**
 * 校验司机能否接该货源的单。
 */
public class CheckDriverTakeOrderRequest extends DriverHostRequest {

	public CheckDriverTakeOrderRequest(Context context, String goodsSourceCode, String carNumber, String driverId) {
		super(context);
		addParam("goodsSourceCode", goodsSourceCode);
		// An empty plate number or driverId is left out entirely rather than sent blank. The plate
		// goes under the key carPlateNumber.
		if (!DataUtils.isNullString(carNumber)) {
			addParam("carPlateNumber", carNumber);
		}
		if (!DataUtils.isNullString(driverId)) {
			addParam("driverId", driverId);
		}
	}

	@Override
	public String getUrl() {
		return "tOrder/checkDriverTakeOrder";
	}

	@Override
	public int retryCount() {
		// 校验接口不进行自动重试
		return 0;
	}
}
