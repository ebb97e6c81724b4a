package com.weltedor.driver_new_android.old.customViews;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideBannerImageLoader extends ImageLoader {

    /**
     * Drawable resource id passed to Glide as the placeholder until the real image is shown.
     */
    private int resId;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    public GlideBannerImageLoader(int i) {
        resId = i;
    }
    public GlideBannerImageLoader(int i, ImageView.ScaleType scaleType) {
        resId = i;
        mScaleType = scaleType;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        imageView.setScaleType(mScaleType);
        Uri uri;
        // Only Integer and String paths are handled; any other object type fails with a
        // ClassCastException at the cast.
        if (path instanceof Integer)
            uri = Uri.parse("res://drawable/" + path);
        else
            uri = Uri.parse((String) path);
        Glide.with(context).load(uri).apply(RequestOptions.placeholderOf(resId)).into(imageView);
    }
}
