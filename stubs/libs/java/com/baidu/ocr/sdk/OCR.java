// Stands in for Baidu OCR's com.baidu.ocr.sdk.OCR (not served). Getting a token needs the
// licence file and Baidu's service, and neither is here, so initAccessToken fails; recognition
// without a token fails too, as the real SDK does offline. Listeners are called on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class OCR {
    // This stand-in's own codes.
    private static final int NO_SERVICE = 1;
    private static final int NO_TOKEN = 2;
    private static final int NO_IMAGE = 3;
    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, new OCRError(NO_SERVICE, "无法连接识别服务，未获取到 access token"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void recognize(File image, OnResultListener<?> listener) {
        if (image == null || !image.isFile()) {
            fail(listener, new OCRError(NO_IMAGE, "图片文件不存在"));
        } else {
            fail(listener, new OCRError(NO_TOKEN, "未获取到 access token"));
        }
    }

    private void fail(OnResultListener<?> listener, OCRError error) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(error));
        }
    }
}
