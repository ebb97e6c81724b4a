// Stands in for Baidu OCR's com.baidu.ocr.sdk.model.IDCardResult (not served): the identity card
// answer as JSON.
package com.baidu.ocr.sdk.model;

public class IDCardResult extends OcrResponseResult {
}
