package com.weltedor.driver_new_android.util;

import android.content.Context;

import com.weltedor.tools.util.WindowUtils;

/**
 * dp to pixels for the other-version screens, as the tools library computes it.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return WindowUtils.dp2px(context, dpValue);
    }
}
