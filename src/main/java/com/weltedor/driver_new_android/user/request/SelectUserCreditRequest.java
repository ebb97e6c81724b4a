/*
 * Requests one page of credit records for the current user, filtered by a query date.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SelectUserCreditRequest extends DriverHostRequest {

    /** 每页大小 */
    public final int LIMIT = 20;

    /**
     * @param context 上下文
     * @param pageIndex pageIndex
     * @param queryDate 查询日期
     */
    public SelectUserCreditRequest(Context context, int pageIndex, String queryDate) {
        super(context);
        this.addParam("userId",UserInfoData.getUserId());
        // userType is fixed at 1 for every request; pageIndex and queryDate go out exactly as
        // given, and each page asks for LIMIT, which is 20 rows.
        this.addParam("userType",1);
        this.addParam("pageIndex",pageIndex);
        this.addParam("limit",LIMIT);
        this.addParam("queryDate",queryDate);
    }

    @Override
    public String getUrl() {
        return "tUserCredit/selectUserCredit";
    }
}
