/*
 * Builds a paged query for waybill routes tied to the signed-in driver's ID. It is filtered by
 * record type and, if setCarPlateNum is called before sending, by plate number.
 */
package com.weltedor.driver_new_android.receiver.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class ReceiverWaybillListRequest extends DriverHostRequest {
    /**
     * Fixed page size; the pageIndex argument chooses which page.
     */
    public final int LIMIT = 20;

    /**
     * @param context
     * @param type      记录类型
     * @param pageIndex 页码
     */
    public ReceiverWaybillListRequest(Context context, int type, int pageIndex) {
        super(context);
        // The driver ID is sent under the key poxyDriverId, spelled exactly as here.
        addParam("poxyDriverId", UserInfoData.getUserId());
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
        addParam("type", type);
    }

    /**
     * 车牌号
     *
     * @param carPlateNum
     */
    public void setCarPlateNum(String carPlateNum) {
        // Optional; without this call no plate filter is sent.
        addParam("carPlateNum", carPlateNum);
    }

    @Override
    public String getUrl() {
        return "tOrder/getWaybillRoute";
    }
}
