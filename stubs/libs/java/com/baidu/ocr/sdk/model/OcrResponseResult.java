// Stands in for Baidu OCR's com.baidu.ocr.sdk.model.OcrResponseResult (not served): the service's
// answer as JSON. Without the service none is ever made.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
