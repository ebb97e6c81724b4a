/*
 * Loads return pictures for either one order split or a whole order, depending on mode.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetUploadWaybillInfoRequest extends DriverHostRequest {

    /**
     * Kept so that getUrl picks the endpoint matching the key the constructor added.
     */
    private final int MODE;

    public GetUploadWaybillInfoRequest(Context context, String id, int mode) {
        super(context);
        MODE = mode;
        // Only the value 1 selects the split path. Any other value, such as 0 or 2, sends orderId
        // to selectAllReturnPic.
        if (mode == 1) {
            addParam("orderSplitId", id);
        } else {
            addParam("orderId", id);
        }
    }

    @Override
    public String getUrl() {
        return MODE == 1 ? "tOrder/getReturnPicByOrderSplitId" : "tOrder/selectAllReturnPic";
    }
}
