// Stand-in for PictureSelector 3.x's entry (com.luck.picture.lib.basic.PictureSelector), carried
// out by the served 2.x PictureSelector.
package com.luck.picture.lib.basic;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity, com.luck.picture.lib.PictureSelector.create(activity).openGallery(selectMimeType));
    }

    public PictureSelectionModel openCamera(int selectMimeType) {
        return new PictureSelectionModel(activity, com.luck.picture.lib.PictureSelector.create(activity).openCamera(selectMimeType));
    }

    /**
     * Unlike 3.x, which returns a separate preview model, this gives a PictureSelectionModel with
     * no 2.x model behind it.
     */
    public PictureSelectionModel openPreview() {
        return new PictureSelectionModel(activity, null);
    }
}
