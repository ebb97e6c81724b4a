// Stands in for Baidu OCR's com.baidu.ocr.sdk.model.IDCardParams (not served): the identity card
// image; side, direction and quality have no service to go to.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int quality) {
    }

    public File getImageFile() {
        return imageFile;
    }
}
