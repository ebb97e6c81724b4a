/*
 * Gets unloading points for a waybill. When orderSplitId is non-empty only it is sent; otherwise
 * orderId is sent. The request therefore carries exactly one of the two ids.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.DataUtils;

/**
 * @Describe 获取运单卸货点的请求
 */
public class GetWaybillUnloadPointRequest extends DriverHostRequest {


    public GetWaybillUnloadPointRequest(Context context, String orderId,String orderSplitId) {
        super(context);
        if (!DataUtils.isNullString(orderSplitId)) {
            //有拆分单id时按拆分单id查询
            addParam("orderSplitId", orderSplitId);
        } else {
            addParam("orderId", orderId);
        }
    }

    @Override
    public String getUrl() {
        return "tOrder/getWaybillUnloadPoint";
    }

}
