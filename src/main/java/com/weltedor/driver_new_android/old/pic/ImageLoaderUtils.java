/*
 * Decides whether a Context still belongs to a live Activity, returning false only when that
 * Activity is finishing or destroyed. It looks through at most one ContextWrapper layer to find
 * the Activity.
 */
package com.weltedor.driver_new_android.old.pic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载器，用于判断当前Activity是否是活的
 */
@Deprecated
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        // Tested before ContextWrapper because an Activity is itself a ContextWrapper; in the
        // other order, an Activity would be unwrapped to its base context.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = ((ContextWrapper) context);
            // Only the direct base context is checked; a wrapper around another wrapper falls
            // through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy(((Activity) contextWrapper.getBaseContext()));
            }
        }
        // Reached for application contexts, for wrappers without an Activity base, and for a null
        // context, since instanceof is false for null.
        return true;
    }

    /**
     * An activity counts as destroyed when it is null, finishing or destroyed.
     *
     * @param activity
     * @return
     */
    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
