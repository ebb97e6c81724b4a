/*
 * Requests one page of the current user's bills starting from the given date. Here captains map to
 * the integer 2 and other users to 1, the reverse of the text codes used by the card-list and
 * password checks.
 */
package com.weltedor.driver_new_android.purse.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class GetTransactionDetailsRequest extends DriverHostRequest {
    /**
     * Page size sent as limit with every page request.
     */
    public final int LIMIT = 20;

    public GetTransactionDetailsRequest(Context context, int pageIndex, String beginDate) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("userType", (UserInfoData.getUserType() == UserType.CAPTAIN ? 2 : 1));
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
        addParam("beginDate", beginDate);
    }

    @Override
    public String getUrl() {
        return "tBankPlat/getAllBills";
    }

}
