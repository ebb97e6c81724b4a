/*
 * Starts Glide image loads into an ImageView from a URL string, a Bitmap or a Drawable. The
 * placeholder, circle and rounded-corner variants each build a RequestOptions and hand it to one
 * of the base glideShowImage overloads. Those overloads bind the request to the ImageView, apply
 * the options, set DiskCacheStrategy.ALL and load into the view. glideShowImageWithListener
 * instead loads a URL into a caller-supplied target bound to a Context. The class holds no state,
 * so calls may come in any order, and a new load into the same view replaces the one before it.
 */
package com.weltedor.tools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;

import java.util.UUID;

/**
 * 加载Glide的工具类
 */
public class GlideUtils {

    //在Fragment或Activity or View上使用Glide
    private static RequestManager glideWith(Context context) {
        // Binds the request to the lifecycle reached from the Context; only
        // glideShowImageWithListener goes through this overload, since it has no view to bind to.
        return Glide.with(context);
    }

    /**
     * Binds the request to the View, so Glide follows the Fragment or Activity that holds it and
     * drops the load when that owner is destroyed.
     */
    private static RequestManager glideWith(View view) {
        return Glide.with(view);
    }

    public static void glideShowImage(ImageView imageView,String url){
        // DiskCacheStrategy.ALL keeps both the fetched source data and the decoded, transformed
        // result on disk, so a repeat load of the same URL with the same options can skip the
        // network.
        glideWith(imageView).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void glideShowImage(ImageView imageView,RequestOptions options,String url){
        // diskCacheStrategy is set after apply, so it overrides any disk cache strategy the caller
        // put into options, while placeholder, error and transform settings in options stay.
        glideWith(imageView).load(url).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void glideShowImage(ImageView imageView, Bitmap bitmap){
        // The Bitmap itself is the model here; setting the disk strategy after load replaces any
        // disk strategy set earlier in the chain.
        glideWith(imageView).load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void glideShowImage(ImageView imageView, RequestOptions options, Bitmap bitmap){
        glideWith(imageView).load(bitmap).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void glideShowImage(ImageView imageView, Drawable drawable){
        glideWith(imageView).load(drawable).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void glideShowImage(ImageView imageView, RequestOptions options, Drawable drawable){
        glideWith(imageView).load(drawable).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }


    public static void glideShowImage(ImageView imageView,String url,int placeholderRes){
        // The one drawable resource id serves as both the placeholder and the error image.
        glideShowImage(imageView,new RequestOptions().placeholder(placeholderRes).error(placeholderRes),url);
    }


    public static void glideShowImage(ImageView imageView,Bitmap bitmap,int placeholderRes){
        // Builds fresh options with the resource id as both placeholder and error drawable, then
        // goes through the Bitmap overload that takes options.
        glideShowImage(imageView,new RequestOptions().placeholder(placeholderRes).error(placeholderRes),bitmap);
    }

    public static void glideShowImage(ImageView imageView,Drawable drawable,int placeholderRes){
        glideShowImage(imageView,new RequestOptions().placeholder(placeholderRes).error(placeholderRes),drawable);
    }

    public static void glideShowCircleImage(ImageView imageView,String url){
        // bitmapTransform creates options whose only transform is CircleCrop, which scales and
        // crops the image into a circle and replaces the crop Glide would otherwise take from the
        // view's scaleType.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()),url);
    }

    public static void glideShowCircleImage(ImageView imageView,String url,int placeholderRes){
        // Here too the drawable is shown while loading and on failure.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholderRes).error(placeholderRes),url);
    }

    public static void glideShowCircleImage(ImageView imageView,Bitmap bitmap){
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()),bitmap);
    }

    public static void glideShowCircleImage(ImageView imageView,Bitmap bitmap,int placeholderRes){
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholderRes).error(placeholderRes),bitmap);
    }

    public static void glideShowCircleImage(ImageView imageView,Drawable drawable){
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()),drawable);
    }

    public static void glideShowCircleImage(ImageView imageView,Drawable drawable,int placeholderRes){
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholderRes).error(placeholderRes),drawable);
    }

    /**
     * 对于圆角的不足,还是要联合cardView使用吧...
     * @param imageView
     * @param url
     * @param radius
     */
    public static void glideShowCornersImage(ImageView imageView,String url,int radius){
        // The radius is in pixels. Because a transform is set, Glide skips the crop
        // it would otherwise derive from the ImageView's scaleType, so corners are cut on the
        // uncropped image.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)),url);
    }

    public static void glideShowCornersImage(ImageView imageView,String url,int radius,int placeholderRes){
        // The drawable resource id serves for placeholder and error.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(placeholderRes).error(placeholderRes),url);
    }

    public static void glideShowCornersImage(ImageView imageView,Bitmap bitmap,int radius){
        // Same rounded-corner transform as the URL overload, with the Bitmap as the source; radius
        // is again in pixels.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)),bitmap);
    }

    public static void glideShowCornersImage(ImageView imageView,Bitmap bitmap,int radius,int placeholderRes){
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(placeholderRes).error(placeholderRes),bitmap);
    }

    public static void glideShowCornersImage(ImageView imageView,Drawable drawable,int radius){
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)),drawable);
    }

    public static void glideShowCornersImage(ImageView imageView,Drawable drawable,int radius,int placeholderRes){
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(radius)).placeholder(placeholderRes).error(placeholderRes),drawable);
    }

    public static void glideShowImageWithListener(Context context, String url, ImageViewTarget<Drawable> target){
        // A new random UUID becomes the signature, so each call gets a cache key no earlier load
        // has used. Stored memory and disk entries are therefore never matched and the URL is
        // fetched again, while DiskCacheStrategy.ALL still writes new entries under the fresh key.
        ObjectKey key = new ObjectKey(UUID.randomUUID().toString());
        // Loads into the caller's ImageViewTarget rather than a view, so the caller decides how
        // the resulting Drawable and load events are handled.
        glideWith(context).load(url).signature(key).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

}
