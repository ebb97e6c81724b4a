/*
 * Approves or rejects one car-use record for the current user.
 */
package com.weltedor.driver_new_android.authentication.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * 设置车辆使用审核状态
 */
public class SetCarUseAuditStateRequest extends DriverHostRequest {

    /**
     * Records that a decision was applied, so that only the first of agreeTag or refuseTag adds an
     * auditState.
     */
    private boolean mSetAuditState;

    public SetCarUseAuditStateRequest(Context context, String id) {
        super(context);
        addParam("carUseId", UserInfoData.getUserId());
        addParam("id", id);
    }

    /**
     * Sends auditState 1. If no tag method is called before sending, no auditState parameter is
     * sent.
     */
    public SetCarUseAuditStateRequest agreeTag() {
        if (mSetAuditState) {
            return this;
        }
        mSetAuditState = true;
        addParam("auditState", 1);
        return this;
    }

    /**
     * @param remarks 拒绝原因
     */
    public SetCarUseAuditStateRequest refuseTag(String remarks) {
        // Sends auditState 2 together with the remark text, unless a decision was already set.
        if (mSetAuditState) {
            return this;
        }
        mSetAuditState = true;
        addParam("auditState", 2);
        addParam("remark", remarks);
        return this;
    }

    @Override
    public String getUrl() {
        return "tDriverBindCar/setCarUseAuditState";
    }

}
