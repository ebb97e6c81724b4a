// Stands in for Huawei Scan Kit's com.huawei.hms.hmsscankit.ScanUtil (not served). There is no
// camera scan here: startScan answers, in the caller's onActivityResult on the main thread, with the
// content last handed to setScanContent (RESULT_OK, "SCAN_RESULT" an HmsScan, "SCAN_RESULT_CODE"
// 0), or RESULT_CANCELED as when the user backs out when none was handed. buildBitmap encodes
// nothing: it draws a plain bitmap of the requested size in the option's colours, with a frame at
// the margin and the logo in the middle.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScanUtil {
    public static final int SUCCESS = 0;

    private static volatile String scanContent;

    /** Sets the content the next scans find; null makes them end as cancelled. */
    public static void setScanContent(String content) {
        scanContent = content;
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        final String content = scanContent;
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = null;
            int resultCode = Activity.RESULT_CANCELED;
            if (content != null) {
                data = new Intent().putExtra("SCAN_RESULT", new HmsScan(content)).putExtra("SCAN_RESULT_CODE", SUCCESS);
                resultCode = Activity.RESULT_OK;
            }
            deliver(activity, requestCode, resultCode, data);
        });
        return SUCCESS;
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options)
            throws WriterException {
        if (content == null || content.isEmpty()) {
            throw new WriterException("content is empty");
        }
        if (width <= 0 || height <= 0) {
            throw new WriterException("bitmap size must be positive");
        }
        HmsBuildBitmapOption option = options != null ? options : new HmsBuildBitmapOption.Creator().create();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(option.getBackgroundColor());
        Paint frame = new Paint();
        frame.setColor(option.getBitmapColor());
        frame.setStyle(Paint.Style.STROKE);
        int unit = Math.max(1, Math.min(width, height) / 25);
        frame.setStrokeWidth(unit);
        float inset = option.getMargin() * unit + unit / 2f;
        canvas.drawRect(inset, inset, width - inset, height - inset, frame);
        Bitmap logo = option.getLogo();
        if (logo != null) {
            int side = Math.min(width, height) / 5;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            canvas.drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }
}
