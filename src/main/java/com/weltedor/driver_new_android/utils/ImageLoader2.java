package com.weltedor.driver_new_android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.weltedor.tools.util.GlideUtils;

/**
 * A picture loaded from its address into a view, as the tools library's GlideUtils loads it.
 */
public class ImageLoader2 {

    public static void load(Context context, String url, ImageView imageView) {
        GlideUtils.glideShowImage(imageView, url);
    }
}
