/*
 * Stand-in for com.youth.banner.loader.ImageLoader (Banner 1.4.x API; Maven Central serves only
 * the 2.x rewrite): makes each page's ImageView and loads a path into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads path (whatever was given to Banner.setImages) into the page's view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
