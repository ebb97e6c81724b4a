/*
 * Builds a request to driver/faceRecognition on the DriverHostRequest host, sending the stored
 * user id together with the given faceUrl.
 */
package com.weltedor.driver_new_android.other.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class FaceRecognitionRequest extends DriverHostRequest {

    public FaceRecognitionRequest(Context context, String faceUrl) {
        super(context);
        addParam("userId", UserInfoData.getUserId());
        addParam("faceUrl", faceUrl);
    }

    @Override
    public String getUrl() {
        return "driver/faceRecognition";
    }
}
