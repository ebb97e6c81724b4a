// Stand-in for PictureSelector 3.x's SelectMimeType (com.luck.picture.lib.config.SelectMimeType);
// the value is the one the served 2.x PictureMimeType uses for images.
package com.luck.picture.lib.config;

public final class SelectMimeType {

    private SelectMimeType() {
    }

    public static int ofImage() {
        return PictureMimeType.ofImage();
    }
}
