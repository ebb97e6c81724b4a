/*
 * Fetches the carrier dashboard's map vehicle data keyed by the logged-in user as carrierId,
 * extending HotMapHostRequest rather than DriverHostRequest like the other requests here.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.HotMapHostRequest;

/**
 * @description: 获取承运商仪表盘地图车辆信息数据
 */
public class GetCarListInMapRequest extends HotMapHostRequest {

    public GetCarListInMapRequest(Context context) {
        super(context);
        addParam("carrierId", UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "Hotimg/getNewCarrierOrderTransportPLFB";
    }
}
