package com.weltedor.driver_new_android.util;

import android.content.Context;

import com.weltedor.driver_new_android.request.GetOssTokenRequest;
import com.weltedor.tools.oss.OSSStatusCallBack;
import com.weltedor.tools.oss.OSSUtils;

/**
 * Uploads a local picture to the file store under the given object name (OSSUtils, with the STS
 * token fetched for the caller), and reports the outcome.
 */
public class ImageUploader {

    public interface UploadCallback {
        void onSuccess(String objectName, String localPath);

        void onFailure();
    }

    public static void upload(Context context, String objectName, String localPath, UploadCallback callback) {
        OSSUtils.uploadFile(new GetOssTokenRequest(context), objectName, localPath, new OSSStatusCallBack() {
            @Override
            public void success(String objectPath) {
                callback.onSuccess(objectName, localPath);
            }

            @Override
            public void error(String message) {
                callback.onFailure();
            }
        });
    }
}
