/*
 * Builds the receiver-list query for the signed-in driver and a record type. Optional filters are
 * added through chained setters. Each setter appends one parameter and returns the same request,
 * so a caller can write new GetReceiverListRequest(ctx,
 * type).setNameOrPhone(text).setAuditState(state).
 */
package com.weltedor.driver_new_android.receiver.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetReceiverListRequest extends DriverHostRequest {
    public GetReceiverListRequest(Context context, int type) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
        addParam("type", type);
    }

    public GetReceiverListRequest setId(String id) {
        addParam("id", id);
        return this;
    }

    public GetReceiverListRequest setNameOrPhone(String nameOrPhone) {
        addParam("nameOrPhone", nameOrPhone);
        return this;
    }

    /**
     * If this setter is never called, no auditState filter is sent.
     */
    public GetReceiverListRequest setAuditState(int auditState) {
        addParam("auditState", auditState);
        return this;
    }

    @Override
    public String getUrl() {
        return "tDriverReceiver/receiverList";
    }
}
