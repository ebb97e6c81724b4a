/*
 * Reports a new avatar photo URL for the current user to the server.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;
import com.weltedor.driver_new_android.user.constant.UserType;

/**
 * @desc 上传头像变更
 */
public class UploadUserHeadRequest extends DriverHostRequest {

    public UploadUserHeadRequest(Context context, String photoUrl) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        // Collapses the stored type to two values: CAPTAIN stays 2, and anything else, such as
        // RECEIVER 3 or ERROR -1, is sent as DRIVER 1.
        addParam("userType", UserInfoData.getUserType() != UserType.CAPTAIN ? UserType.DRIVER : UserType.CAPTAIN);
        addParam("photoUrl", photoUrl);
    }

    @Override
    public String getUrl() {
        return "driver/udpateDriverPhoto";
    }
}
