/*
 * Builds a paged request for the user's proposals in a given handle state, sending the user id,
 * the mapped user type, the page number and a fixed page size.
 */
package com.weltedor.driver_new_android.other.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class GetMyProposalRequest extends DriverHostRequest {

    /**
     * Sent as pageLimit; a returned page with fewer rows than this marks the last page.
     */
    public final int LIMIT = 20;

    public GetMyProposalRequest(Context context, int handleState, int pageNum) {
        super(context);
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

        // Local types other than 1, 2 and 3 leave userType at -1, so the parameter is left out.
        if (userType != -1) {
            addParam("userType", userType);
        }

        addParam("handleState", handleState);
        addParam("pageNum", pageNum);
        addParam("pageLimit", LIMIT);
    }

    @Override
    public String getUrl() {
        return "proposal/getMyProposal";
    }
}
