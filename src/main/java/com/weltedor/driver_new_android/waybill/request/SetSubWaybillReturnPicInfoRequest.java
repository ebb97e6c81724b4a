/*
 * Uploads or replaces a return picture on an order split. The caller constructs the request and
 * then chains uploadImage or replaceImage. That choice also fixes which endpoint getUrl returns.
 */
package com.weltedor.driver_new_android.waybill.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SetSubWaybillReturnPicInfoRequest extends DriverHostRequest {

    /**
     * 0 means upload and 1 means replace; getUrl reads it. If neither method is called, it stays 0
     * and only driverId and orderSplitId are sent.
     */
    private int mMode = 0;
    /**
     * Set by the first uploadImage or replaceImage call. Any later call to either method returns
     * this without adding parameters, so the first choice wins.
     */
    private boolean isSetMode = false;

    public SetSubWaybillReturnPicInfoRequest(Context context, String orderSplitId) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("orderSplitId", orderSplitId);
    }

    public SetSubWaybillReturnPicInfoRequest uploadImage(int type, String url) {
        if (isSetMode) {
            return this;
        }
        mMode = 0;
        isSetMode = true;
        addParam("type", type);
        addParam("url", url);
        return this;
    }

    /**
     * Sends oldUrl and newUrl in place of url, and switches getUrl to the replace endpoint.
     */
    public SetSubWaybillReturnPicInfoRequest replaceImage(int type, String oldUrl, String newUrl) {
        if (isSetMode) {
            return this;
        }
        mMode = 1;
        isSetMode = true;
        addParam("type", type);
        addParam("oldUrl", oldUrl);
        addParam("newUrl", newUrl);
        return this;
    }

    @Override
    public String getUrl() {
        return mMode > 0 ? "tOrder/updateZYDReturnPic" : "tOrder/udpateDriverReceipt";
    }
}
