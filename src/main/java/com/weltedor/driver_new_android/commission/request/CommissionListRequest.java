/*
 * Builds a paged request for the current user's commission applications filtered by state, with
 * userType fixed at 2 and page size LIMIT.
 */
package com.weltedor.driver_new_android.commission.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class CommissionListRequest extends DriverHostRequest {

    /**
     * Public so callers can compare a returned page's size against it to detect the last page.
     */
    public final int LIMIT = 20;


    public CommissionListRequest(Context context, int state, int pageNum) {
        super(context);

        addParam("userType", 2);
        addParam("userId", UserInfoData.getUserId());
        addParam("state", state);
        addParam("pageNum", pageNum);
        addParam("limit", LIMIT);
    }

    @Override
    public String getUrl() {
        return "tCommissionApply/commissionList";
    }
}
