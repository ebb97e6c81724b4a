/*
 * Builds a proposal submission that carries the text, after which addProposal or editProposal sets
 * the mode and adds its own parameters; getUrl then picks the endpoint from that mode.
 */
package com.weltedor.driver_new_android.other.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class SubmitSuggestionsInfoRequest extends DriverHostRequest {

    private boolean isSetMode;
    private int mMode;

    public SubmitSuggestionsInfoRequest(Context context, String opinion) {
        super(context);
        addParam("proposalContent", opinion);
    }

    // 新增建议反馈
    public void addProposal() {
        // Only the first mode call takes effect, so a second call to either method can neither add
        // more parameters nor switch the endpoint.
        if (isSetMode) {
            return;
        }
        mMode = 0;
        isSetMode = true;

        addParam("userId", UserInfoData.getUserId());

        // 本地用户类型转换为接口所需的用户类型
        int userType = -1;
        switch (UserInfoData.getUserType()) {
            case 1:
                userType = 0;
                break;
            case 2:
                userType = 4;
                break;
            case 3:
                userType = 1;
                break;
            default:
                break;
        }

        // An unknown local user type sends no userType at all.
        if (userType != -1) {
            addParam("userType", userType);
        }
    }

    // 编辑建议反馈信息
    public void editProposal(String proposalId) {
        if (isSetMode) {
            return;
        }
        mMode = 1;
        isSetMode = true;

        addParam("proposalId", proposalId);
    }

    @Override
    public String getUrl() {
        // Mode 0, which is also the value when neither method was called, selects the add
        // endpoint; mode 1 selects edit.
        return mMode > 0 ?
                "proposal/editProposal" :
                "proposal/addProposal";
    }
}
