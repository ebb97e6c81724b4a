/*
 * Updates the driver's party-member status, keyed by the stored user id. Callers use one of the
 * two state methods: truePartyMember sends status 1 with the join time and place, and
 * falsePartyMember sends status 2 and drops those fields.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

/**
 * @desc 修改党员信息
 */
public class UpdatePartyMemberInfoRequest extends DriverHostRequest {

    public UpdatePartyMemberInfoRequest(Context context) {
        super(context);
        addParam("driverId", UserInfoData.getUserId());
    }

    // 设置为党员
    public UpdatePartyMemberInfoRequest truePartyMember(String partyMemberTime, String partyMemberAddress) {
        addParam("isPartyMember", 1);
        addParam("partyMemberTime", partyMemberTime);
        addParam("partyMemberAddress", partyMemberAddress);
        return this;
    }

    // 设置为非党员
    public UpdatePartyMemberInfoRequest falsePartyMember() {
        addParam("isPartyMember", 2);
        // Removing the time and place keeps a request switched from member to non-member from
        // still sending them.
        removeParam("partyMemberTime");
        removeParam("partyMemberAddress");
        return this;
    }

    @Override
    public String getUrl() {
        return "driver/updatePartyMemberInfo";
    }
}
