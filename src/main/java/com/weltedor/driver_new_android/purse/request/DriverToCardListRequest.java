/*
 * Deprecated request for one page of records from tBank/driverToCardList for the stored user. It
 * filters by platform, account type and money type, and the page size is fixed at 20 entries.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

@Deprecated
public class DriverToCardListRequest extends DriverHostRequest {

    private static final int PAGE_SIZE = 20;

    public DriverToCardListRequest(Context context, String platformId, int accountType, int moneyType, int pageNum, int isOilOver) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("platformId", platformId);
        addParam("accountType", accountType);
        addParam("moneyType", moneyType);
        addParam("pageNum", pageNum);
        addParam("pageSize", PAGE_SIZE);
        // isOilOver is sent only when positive, so 0 or a negative value leaves the parameter out
        // of the request.
        if(isOilOver > 0) {
            addParam("isOilOver", isOilOver);
        }
    }

    @Override
    public String getUrl() {
        return "tBank/driverToCardList";
    }
}
