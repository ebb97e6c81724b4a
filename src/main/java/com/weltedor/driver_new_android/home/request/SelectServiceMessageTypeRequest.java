/*
 * Fetches one page of service messages, 20 at a time, filtered by messageType and type for the
 * stored user.
 */
package com.weltedor.driver_new_android.home.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

public class SelectServiceMessageTypeRequest extends DriverHostRequest {
    public final int LIMIT = 20;

    public SelectServiceMessageTypeRequest(Context context, int pageIndex, int messageType, int type) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        // Captains send userType 2, and all other roles send 1.
        int userType;
        if (UserInfoData.getUserType() == UserType.CAPTAIN) {
            userType = 2;
        } else {
            userType = 1;
        }
        addParam("userType", userType);
        addParam("messageType", messageType);
        addParam("type", type);
        // Paging uses the key pageIndex here, not page as in the goods requests.
        addParam("pageIndex", pageIndex);
        addParam("limit", LIMIT);
    }

    @Override
    public String getUrl() {
        return "tServiceMessage/selectServiceMessageType";
    }


}
