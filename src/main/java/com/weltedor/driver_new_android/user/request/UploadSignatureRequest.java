/*
 * Sends the current user id together with the given signature picture value to the signature
 * upload endpoint.
 */
package com.weltedor.driver_new_android.user.request;

import android.content.Context;

import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.request.DriverHostRequest;

public class UploadSignatureRequest extends DriverHostRequest {

    /**
     * @param context 上下文
     * @param signaturePic 签名地址
     */
    public UploadSignatureRequest(Context context, String signaturePic) {
        super(context);
        // userId is read from UserInfoData when the request is constructed.
        this.addParam("userId",UserInfoData.getUserId());
        this.addParam("signaturePic",signaturePic);
    }

    @Override
    public String getUrl() {
        return "driver/uploadSignatureUrl";
    }
}
