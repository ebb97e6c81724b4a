// Stands in for Baidu OCR's com.baidu.ocr.sdk.exception.OCRError (not served): why a token request
// or a recognition failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(int errorCode, String message) {
        super(message + " (" + errorCode + ")");
    }
}
