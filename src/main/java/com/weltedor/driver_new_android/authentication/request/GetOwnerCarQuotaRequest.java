/*
 * Queries a car owner's vehicle quota, defaulting to the logged-in user.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 查询车主车辆配额（userId 为空时取当前用户）
 */
public class GetOwnerCarQuotaRequest extends DriverHostRequest {

    public GetOwnerCarQuotaRequest(Context context) {
        this(context, UserInfoData.getUserId());
    }

    public GetOwnerCarQuotaRequest(Context context, String userId) {
        super(context);
        // Only null falls back to the current user; an empty string is sent as it is.
        addParam("driverId", userId != null ? userId : UserInfoData.getUserId());
    }

    @Override
    public String getUrl() {
        return "driver/getOwnerCarQuota";
    }
}
