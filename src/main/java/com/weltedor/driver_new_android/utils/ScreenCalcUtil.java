package com.weltedor.driver_new_android.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, for the old dialogs.
 */
public class ScreenCalcUtil {

    /** {width, height} */
    public static int[] getWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
