// Stands in for Baidu OCR's com.baidu.ocr.sdk.model.AccessToken (not served). The stand-in never
// obtains one, and the app reads nothing from it.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
