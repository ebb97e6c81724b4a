package com.weltedor.driver_new_android.baidu.util;

import android.content.Context;

import java.io.File;

/**
 * Where the recognition camera saves its shots: one file per kind of picture in the app's files
 * folder, overwritten by the next shot.
 */
public class CameraFileHelper {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static File getFrontSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic_front.jpg");
    }

    public static File getBackSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic_back.jpg");
    }
}
