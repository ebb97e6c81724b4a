/*
 * Stand-in for com.hjq.toast.config.IToastStyle (hjq Toaster library, not served by Maven Central):
 * the look of a toast: its view, gravity and vertical offset.
 */
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

public interface IToastStyle<V extends View> {

    /** The toast's view; its text goes into the view itself if it is a TextView, else into android.R.id.message. */
    V createView(Context context);

    int getGravity();

    int getYOffset();
}
