/*
 * Stand-in for com.hjq.toast.ToastParams (hjq Toaster library, not served by Maven Central): one
 * toast's text and, optionally, its own style.
 */
package com.hjq.toast;

import com.hjq.toast.config.IToastStyle;

public class ToastParams {

    public CharSequence text;

    /** Null uses the style given to Toaster.init. */
    public IToastStyle<?> style;

    /** Toast.LENGTH_SHORT or LENGTH_LONG; -1 picks one by the text's length. */
    public int duration = -1;
}
