package com.weltedor.driver_new_android.util.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.weltedor.tools.util.GlideUtils;

/**
 * A round head picture loaded from its address, as the tools library's GlideUtils loads it.
 */
public class GlideUtil {

    public static void ShowCircleImg(Context context, String url, ImageView imageView) {
        GlideUtils.glideShowCircleImage(imageView, url);
    }
}
