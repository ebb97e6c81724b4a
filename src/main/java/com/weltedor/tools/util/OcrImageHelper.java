/*
 * Prepares an image for OCR upload. It compresses the file with LuBanCompressEngine, then encodes
 * the compressed file to Base64 on an RxJava io thread, or the original file when compression gave
 * no path. The result or an error message reaches the callback on the Android main thread.
 * Encoding fails when the Base64 text is empty or longer than MAX_BASE64_LENGTH, and both cases
 * end in the callback's onError with one fixed message.
 */
package com.weltedor.tools.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltedor.tools.img_compress.LuBanCompressEngine;
import com.weltedor.tools.util.log.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * OCR 上传前：图片压缩（失败则用原图），再在后台线程编码 Base64。
 */
public final class OcrImageHelper {
    private static final String TAG = "OcrImageHelper";
    /** OCR 允许的 Base64 最大长度 */
    private static final int MAX_BASE64_LENGTH = 3145728;

    private OcrImageHelper() {
    }

    public interface EncodeCallback {
        void onSuccess(@NonNull String imageBase64);

        void onError(@NonNull String message);
    }

    public static void prepareBase64ForOcr(
            @Nullable Context context,
            @Nullable String imagePath,
            @Nullable EncodeCallback callback
    ) {
        // Without a callback nothing is done, not even compression.
        if (callback == null) {
            return;
        }
        if (context == null || DataUtils.isNullString(imagePath)) {
            callback.onError("图片路径无效，请重新上传");
            return;
        }

        // The compression job is given the application context rather than the caller's.
        Context appContext = context.getApplicationContext();
        LuBanCompressEngine.launch(appContext, imagePath, (sourcePath, compressPath) -> {
            // The single-path LuBanCompressEngine launch reports a null destination on failure, so
            // the original path is encoded instead.
            String targetPath = !DataUtils.isNullString(compressPath) ? compressPath : sourcePath;
            // fromCallable runs encodeImageToBase64 on the io scheduler, and its exceptions arrive
            // in onError below on the main thread.
            Observable.fromCallable(() -> encodeImageToBase64(targetPath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String imageBase64) {
                            callback.onSuccess(imageBase64);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The technical reason is only logged; the callback always receives
                            // the same generic message.
                            LogUtils.getInstance().showErrorLogSpecifiedTag(TAG, "prepareBase64ForOcr error: %s", e.getMessage());
                            callback.onError("图片处理失败，请重新上传");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        });
    }

    @NonNull
    private static String encodeImageToBase64(@NonNull String path) {
        // The empty check runs before the size check; either exception turns into the Observable's
        // error.
        String base64 = FileUtils.file2Base64(path);
        if (DataUtils.isNullString(base64)) {
            throw new IllegalStateException("empty base64");
        }
        if (base64.length() > MAX_BASE64_LENGTH) {
            throw new IllegalStateException("image too large for ocr");
        }
        return base64;
    }
}
