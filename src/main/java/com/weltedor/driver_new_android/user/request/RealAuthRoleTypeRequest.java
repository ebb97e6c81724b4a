/*
 * Builds the role authentication request, which carries the current user id, a role type and an
 * isDriver flag for the realAuthRoleType endpoint.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserRoleType;

public class RealAuthRoleTypeRequest extends DriverHostRequest {


    /**
     * @param context  上下文
     * @param roleType 用户类型
     */
    public RealAuthRoleTypeRequest(Context context,int roleType,boolean isPureBossFlag) {
        super(context);
        // Example: a non-DRIVER role with isPureBossFlag false sends isDriver 1, while a DRIVER
        // role or a pure-boss owner sends 0.
        int isDriver = (roleType != UserRoleType.DRIVER
                && !isPureBossFlag) ? 1 : 0;
        this.addParam("userId", UserInfoData.getUserId());
        this.addParam("roleType", roleType);
        this.addParam("isDriver", isDriver);
    }

    /**
     * Sends the caller's isDriver value unchanged, with no derivation from the role type.
     */
    public RealAuthRoleTypeRequest(Context context, int roleType, int isDriver) {
        super(context);
        this.addParam("userId", UserInfoData.getUserId());
        this.addParam("roleType", roleType);
        this.addParam("isDriver", isDriver);
    }

    @Override
    public String getUrl() {
        return "driver/realAuthRoleType";
    }
}
