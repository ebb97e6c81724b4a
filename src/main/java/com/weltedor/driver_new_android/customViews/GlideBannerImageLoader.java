/*
 * Feeds a banner with images through Glide, applying the chosen scale type and showing the resId
 * drawable until each image loads.
 */
package com.weltedor.driver_new_android.customViews;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideBannerImageLoader extends ImageLoader {
    private int resId;

    /**
     * Default used by the one-argument constructor.
     */
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

    public GlideBannerImageLoader(int resId) {
        this.resId = resId;
    }

    public GlideBannerImageLoader(int resId, ImageView.ScaleType scaleType) {
        this.resId = resId;
        mScaleType = scaleType;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(mScaleType);
        Uri uri;
        if (path instanceof Integer) {
            uri = Uri.parse("res://drawable/" + path);
        } else {
            uri = Uri.parse((String) path);
        }
        Glide.with(context).load(uri).apply(com.bumptech.glide.request.RequestOptions.placeholderOf(resId)).into(imageView);
    }

}
