package com.weltedor.driver_new_android.utils;

import android.content.Context;

/**
 * Sizes of the system bars, for the old dialogs.
 */
public class MeasureUtils {

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
