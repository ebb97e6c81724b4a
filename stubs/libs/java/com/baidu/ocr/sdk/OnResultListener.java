// Stands in for Baidu OCR's com.baidu.ocr.sdk.OnResultListener (not served).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
