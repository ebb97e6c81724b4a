/*
 * Updates the car and goods picture of one split waybill. The type code, orderSplitId and picUrl
 * under the key url go to tOrder/updateSplitCarGoodsPic.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @Describe 更新拆分运单的车货图片
 */
public class UpdateSplitCarGoodsPicRequest extends DriverHostRequest {

    public UpdateSplitCarGoodsPicRequest(Context context, int type, String orderSplitId,
                                         String picUrl) {
        super(context);
        addParam("type", type);
        addParam("orderSplitId", orderSplitId);
        addParam("url", picUrl);
    }

    @Override
    public String getUrl() {
        return "tOrder/updateSplitCarGoodsPic";
    }
}
