/*
 * Requests order counts for the current user as driverId over a date range. Both dates are
 * formatted as yyyy-MM-dd, so the time of day is dropped; e.g. a start at 18:30 sends only that
 * calendar day.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.tools.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetWalletOverviewRequest extends DriverHostRequest {

    public GetWalletOverviewRequest(Context context, Date startDate, Date endDate) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        SimpleDateFormat yMd = TimeUtils.createSimpleDateFormat("yyyy-MM-dd");
        addParam("startTime", TimeUtils.date2String(startDate, yMd));
        addParam("endTime", TimeUtils.date2String(endDate, yMd));
    }

    @Override
    public String getUrl() {
        return "tOrder/getOrderCount";
    }
}
