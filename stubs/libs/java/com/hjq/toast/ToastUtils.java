/*
 * Stand-in for com.hjq.toast.ToastUtils (the older API of the hjq toast library, not served by
 * Maven Central): shows through Toaster, so it needs Toaster.init first.
 */
package com.hjq.toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Toaster.show(text);
    }
}
