/*
 * Saves either a snapshot of a View or a given Bitmap as a JPEG in the shared image collection
 * through MediaStore, with a toast for the outcome. When a view is given it takes priority over
 * the bitmap, and it is drawn onto an ARGB bitmap of its current size filled with the THEME
 * colour. Errors raised inside save are printed and swallowed, so callers get no failure signal
 * beyond the toasts.
 */
package com.weltedor.tools.util.qrcode;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存到相册
 */
public class SaveQrCodeUtils {

    /**
     * Opaque ARGB colour painted under the view before drawing, so transparent parts of the view
     * show this colour in the saved image.
     */
    private static final int THEME = 0xFFEE9200;

    /**
     * 保存二维码图片到相册
     *
     * @param context 指定当前的Context
     * @param view    需要保存的视图
     * @param bitmap  需要保存的二维码图片
     */
    public static void save(Context context, View view, Bitmap bitmap) {
        try {
            // With neither a view nor a bitmap, null reaches updateImage, where compress throws a
            // NullPointerException that the catch below absorbs.
            Bitmap tempBmp = null;
            if (view != null) {
                view.setDrawingCacheEnabled(true);
                //指定图片的质量
                view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                //指定背景色
                view.setDrawingCacheBackgroundColor(Color.WHITE);
                tempBmp = viewConversionBitmap(view);
            } else if (bitmap != null) {
                tempBmp = bitmap;
            }
            updateImage(context, tempBmp);
            if (view != null) {
                view.destroyDrawingCache();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs a laid-out view, because createBitmap throws for a zero width or height. It places the
     * view at 0,0 with the same size before drawing, then restores its bounds from the saved left
     * and top.
     */
    public static Bitmap viewConversionBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(THEME);
        int left = view.getLeft();
        int top = view.getTop();
        view.layout(0, 0, w, h);
        view.draw(canvas);
        view.layout(left, top, left + w, top + h);
        return bmp;
    }

    /**
     * Inserts an empty MediaStore image row first, then streams JPEG at quality 90 into it. When
     * compress returns false or an IOException occurs, the row is deleted so no empty entry is
     * left behind.
     */
    public static void updateImage(Context context, Bitmap bitmap) {
        ContentValues contentValues = new ContentValues();
        Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try (OutputStream imageOut = context.getContentResolver().openOutputStream(imageUri, "rw")) {
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageOut);
            if (success) {
                ToastUtils.show(Mode.SUCCESS, "二维码保存成功，请至手机相册中查看");
            } else {
                context.getContentResolver().delete(imageUri, null, null);
                ToastUtils.show(Mode.WARN, "二维码保存失败，您可使用手机屏幕截图保存");
            }
        } catch (IOException e) {
            context.getContentResolver().delete(imageUri, null, null);
            e.printStackTrace();
        }
    }
}
