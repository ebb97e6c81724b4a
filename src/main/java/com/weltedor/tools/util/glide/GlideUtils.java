package com.weltedor.tools.util.glide;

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
 * Static helpers around Glide that load a path, Bitmap or Drawable into an ImageView, either
 * plain, circle-cropped or with rounded corners. Every load ends by forcing DiskCacheStrategy.ALL.
 */
public class GlideUtils {

    /**
     * @extract <RequestManager> glideWith(<T> object)
     *                                         ↓ ↓ ↓ ↓
     *         1.<RequestManager>             glideWith(<Context> context)
     * @param context 上下文
     */
    private static RequestManager glideWith(Context context) {
        // Glide.with(context) binds the request to that Context's lifecycle. An Activity context
        // stops the request when it is destroyed; an application context never does.
        return Glide.with(context);
    }

    /**
     * @extract <RequestManager> glideWith(<T> object)
     *                                         ↓ ↓ ↓ ↓
     *         2.<RequestManager>             glideWith(<View> view)
     * @param view 视图实例
     */
    private static RequestManager glideWith(View view) {
        // Glide.with(view) scopes the request to the Fragment or Activity holding the view, so
        // leaving that screen cancels the load.
        return Glide.with(view);
    }

    /**
     * 使用 glide 加载一般正常图片（此加载为：直接显示网络图片，无任何占位图，显示错误，以及其他特效）
     *
     * @param imageView 要显示图片的控件
     * @param path      图片路径
     */
    public static void glideShowImage(ImageView imageView, String path) {
        glideWith(imageView).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 使用 glide 加载一般正常图片（此加载为：直接显示网络图片 + 带有显示图片之前占位图）
     *
     * @param imageView      要显示图片的控件
     * @param path           图片路径
     * @param mMRequestOptions  图片加载设置对象（可将placeholder、error属性添加在里面）
     */
    public static void glideShowImage(ImageView imageView, RequestOptions mMRequestOptions,
                                      String path) {
        // diskCacheStrategy is set after apply, so it overrides any disk cache strategy inside the
        // passed options. Placeholder, error and transform settings from those options still take
        // effect.
        glideWith(imageView).load(path).apply(mMRequestOptions).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 使用 glide 加载一般正常图片（此加载为：直接显示图片，无任何占位图，显示错误，以及其他特效）
     *
     * @param imageView 要显示图片的控件
     * @param bitmap    显示的图片的 Bitmap
     */
    public static void glideShowImage(ImageView imageView, Bitmap bitmap) {
        glideWith(imageView).load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * 使用 glide 加载一般正常图片（此加载为：直接显示图片 + 带有显示图片之前占位图）
     *
     * @param imageView      要显示图片的控件
     * @param bitmap         显示的图片的 Bitmap
     * @param mMRequestOptions  图片加载设置对象（可将placeholder、error属性添加在里面）
     */
    public static void glideShowImage(ImageView imageView, RequestOptions mMRequestOptions,
                                      Bitmap bitmap) {
        glideWith(imageView).load(bitmap).apply(mMRequestOptions).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 使用 glide 加载一般正常图片（此加载为：直接显示图片，无任何占位图，显示错误，以及其他特效）
     *
     * @param imageView 要显示图片的控件
     * @param drawable  显示的图片的 Drawable
     */
    public static void glideShowImage(ImageView imageView, Drawable drawable) {
        glideWith(imageView).load(drawable).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 使用 glide 加载一般正常图片（此加载为：直接显示图片 + 带有显示图片之前占位图）
     *
     * @param imageView      要显示图片的控件
     * @param drawable       显示的图片的 Drawable
     * @param mMRequestOptions  图片加载设置对象（可将placeholder、error属性添加在里面）
     */
    public static void glideShowImage(ImageView imageView, RequestOptions mMRequestOptions,
                                      Drawable drawable) {
        glideWith(imageView).load(drawable).apply(mMRequestOptions).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 使用 glide 加载一般正常图片
     *
     * @param imageView            要显示图片的控件
     * @param path                 图片路径
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowImage(ImageView imageView, String path, int placeholderResources) {
        // The same resource is used for placeholder and error, so a failed load leaves the
        // placeholder image on screen.
        glideShowImage(imageView, new RequestOptions().placeholder(placeholderResources)
                .error(placeholderResources), path);
    }

    /**
     * 使用 glide 加载一般正常图片
     *
     * @param imageView            要显示图片的控件
     * @param bitmap               显示的图片的 Bitmap
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowImage(ImageView imageView, Bitmap bitmap, int placeholderResources) {
        glideShowImage(imageView, new RequestOptions().placeholder(placeholderResources)
                .error(placeholderResources), bitmap);
    }

    /**
     * 使用 glide 加载一般正常图片
     *
     * @param imageView            要显示图片的控件
     * @param drawable             显示的图片的 Drawable
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowImage(ImageView imageView, Drawable drawable, int placeholderResources) {
        glideShowImage(imageView, new RequestOptions().placeholder(placeholderResources)
                .error(placeholderResources), drawable);
    }

    /**
     * 使用 glide 加载【圆形】正常图片（此加载为：显示图片）
     *
     * @param imageView      要显示图片的控件
     * @param path           图片路径
     */
    public static void glideShowCircleImage(ImageView imageView, String path) {
        // When a transformation is set explicitly, Glide no longer turns the ImageView's scaleType
        // into its own crop. CircleCrop does its own center crop into the circle.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()), path);
    }

    /**
     * 使用 glide 加载【圆形】正常图片
     *
     * @param imageView            要显示图片的控件
     * @param path                 图片路径
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowCircleImage(ImageView imageView, String path,
                                            int placeholderResources) {
        // Glide does not transform placeholder or error drawables, so this resource appears
        // uncropped, not as a circle.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(placeholderResources).error(placeholderResources), path);
    }

    /**
     * 使用 glide 加载【圆形】正常图片（此加载为：直接显示图片）
     *
     * @param imageView      要显示图片的控件
     * @param bitmap         显示的图片的 Bitmap
     */
    public static void glideShowCircleImage(ImageView imageView, Bitmap bitmap) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()), bitmap);
    }

    /**
     * 使用 glide 加载【圆形】正常图片
     *
     * @param imageView            要显示图片的控件
     * @param bitmap               显示的图片的 Bitmap
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowCircleImage(ImageView imageView, Bitmap bitmap,
                                            int placeholderResources) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(placeholderResources).error(placeholderResources), bitmap);
    }

    /**
     * 使用 glide 加载【圆形】正常图片（此加载为：直接显示图片）
     *
     * @param imageView      要显示图片的控件
     * @param drawable       显示的图片的 Drawable
     */
    public static void glideShowCircleImage(ImageView imageView, Drawable drawable) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop()), drawable);
    }

    /**
     * 使用 glide 加载【圆形】正常图片
     *
     * @param imageView            要显示图片的控件
     * @param drawable             显示的图片的 Drawable
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowCircleImage(ImageView imageView, Drawable drawable,
                                            int placeholderResources) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(placeholderResources).error(placeholderResources), drawable);
    }

    /**
     * 使用 glide 加载【圆角】正常图片（此加载为：显示图片）
     *
     * @param imageView      要显示图片的控件
     * @param path           图片路径
     * @param cornersSize    圆角大小
     */
    public static void glideShowCornersImage(ImageView imageView, String path, int cornersSize) {
        // RoundedCorners takes a radius in pixels and throws IllegalArgumentException for zero or
        // negative values. There is no fallback here, so cornersSize must be at least 1.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(cornersSize)), path);
    }

    /**
     * 使用 glide 加载【圆角】正常图片
     *
     * @param imageView            要显示图片的控件
     * @param path                 图片路径
     * @param cornersSize          圆角大小
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowCornersImage(ImageView imageView, String path, int cornersSize,
                                             int placeholderResources) {
        // Only the loaded image gets rounded corners; the placeholder and error resource appear
        // square.
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(cornersSize))
                .placeholder(placeholderResources).error(placeholderResources), path);
    }

    /**
     * 使用 glide 加载【圆角】正常图片（此加载为：显示图片）
     *
     * @param imageView          要显示图片的控件
     * @param bitmap             显示的图片的 Bitmap
     * @param cornersSize        圆角大小
     */
    public static void glideShowCornersImage(ImageView imageView, Bitmap bitmap, int cornersSize) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(cornersSize)), bitmap);
    }

    /**
     * 使用 glide 加载【圆角】正常图片
     *
     * @param imageView            要显示图片的控件
     * @param bitmap               显示的图片的 Bitmap
     * @param cornersSize          圆角大小
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowCornersImage(ImageView imageView, Bitmap bitmap, int cornersSize,
                                             int placeholderResources) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(cornersSize))
                .placeholder(placeholderResources).error(placeholderResources), bitmap);
    }

    /**
     * 使用 glide 加载【圆角】正常图片
     *
     * @param imageView          要显示图片的控件
     * @param drawable           显示的图片的 Drawable
     * @param cornersSize        圆角大小
     */
    public static void glideShowCornersImage(ImageView imageView, Drawable drawable, int cornersSize) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(cornersSize)), drawable);
    }

    /**
     * 使用 glide 加载【圆角】正常图片
     *
     * @param imageView            要显示图片的控件
     * @param drawable             显示的图片的 Drawable
     * @param cornersSize          圆角大小
     * @param placeholderResources 默认显示图片的资源ID
     */
    public static void glideShowCornersImage(ImageView imageView, Drawable drawable, int cornersSize,
                                             int placeholderResources) {
        glideShowImage(imageView, RequestOptions.bitmapTransform(new RoundedCorners(cornersSize))
                .placeholder(placeholderResources).error(placeholderResources), drawable);
    }

    /**
     * 使用 glide 加载一般正常图片，带有加载回调接口
     *
     * @param context  加上下文
     * @param path     图片路径
     * @param simpleTarget target
     */
    public static void glideShowImageWithListener(Context context, String path, ImageViewTarget<Drawable> simpleTarget) {
        // A fresh random signature makes each call's cache key unique. Nothing cached by an
        // earlier call, in memory or on disk, is ever hit, so every call fetches the path again.
        ObjectKey mObjectKey = new ObjectKey(UUID.randomUUID().toString());
        // The target receives the result. No ImageView is involved here, so the request is scoped
        // by the passed Context, not by a view.
        glideWith(context).load(path).signature(mObjectKey)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(simpleTarget);
    }

}
