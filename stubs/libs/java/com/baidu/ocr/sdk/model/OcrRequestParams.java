// Stands in for Baidu OCR's com.baidu.ocr.sdk.model.OcrRequestParams (not served): the image to
// recognise; the extra request fields have no service to go to.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void putParam(String key, String value) {
    }

    public File getImageFile() {
        return imageFile;
    }
}
