package com.weltedor.driver_new_android.shops.iviews;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The filter screens' drop-down panels: a PopupWindow of the given size, its content set later or
 * handed in.
 */
public class PopWindow extends PopupWindow {

    public PopWindow(int width, int height) {
        super(width, height);
    }

    public PopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
