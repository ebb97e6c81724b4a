/*
 * Builds the query for receivers bound to a car, in two modes chosen by the constructor. The
 * add-receiver lookup searches by name or phone and asks for a single result. The select-receiver
 * listing filters by platform and account type and pages through results. The type parameter tells
 * the server which mode is meant.
 */
package com.weltedor.driver_new_android.receiver.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetBindReceiverRequest extends DriverHostRequest {
    /**
     * Page size for select mode only; add mode sends a limit of 1 instead.
     */
    public final int LIMIT = 20;
    /**
     * Sent as the type parameter to mark the add lookup; TYPE_SELECT_RECEIVER marks the select
     * listing.
     */
    private static final int TYPE_ADD_RECEIVER = 1;
    private static final int TYPE_SELECT_RECEIVER = 2;

    /**
     * 获取添加收款人
     *
     * @param context
     * @param nameOrPhone
     * @param carId
     */
    public GetBindReceiverRequest(Context context, String nameOrPhone, String carId) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("nameOrPhone", nameOrPhone);
        addParam("carId", carId);
        addParam("type", TYPE_ADD_RECEIVER);
        // Page 1 with limit 1 means the lookup returns at most one receiver.
        addParam("page", 1);
        addParam("limit", 1);
    }

    /**
     * 获取选择收款人
     *
     * @param context
     * @param carId
     * @param platformId
     * @param accountType
     * @param page
     */
    public GetBindReceiverRequest(Context context, String carId, String platformId, int accountType, int page) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("type", TYPE_SELECT_RECEIVER);
        addParam("carId", carId);
        addParam("platformId", platformId);
        addParam("accountType", accountType);
        // The caller's page number is sent unchanged, with LIMIT results per page.
        addParam("page", page);
        addParam("limit", LIMIT);
    }

    @Override
    public String getUrl() {
        return "tDriverReceiver/getBindReceiver";
    }
}
