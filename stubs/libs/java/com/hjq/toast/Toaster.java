/*
 * Stand-in for com.hjq.toast.Toaster (hjq Toaster library, not served by Maven Central): shows
 * each text as an android.widget.Toast on the main thread, with the view, gravity and offset of
 * the toast's style (or the one given to init), after the interceptor has seen it.
 */
package com.hjq.toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStyle;

public final class Toaster {

    /** Texts longer than this stay on screen for Toast.LENGTH_LONG. */
    private static final int SHORT_TEXT_LENGTH = 20;

    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    private static IToastInterceptor sInterceptor;
    private static Toast sToast;

    private Toaster() {
    }

    public static void init(Application application, IToastStyle<?> style) {
        sApplication = application;
        sStyle = style;
    }

    public static boolean isInit() {
        return sApplication != null;
    }

    public static void setInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    /** Shows the text only when the app is debuggable. */
    public static void debugShow(CharSequence text) {
        checkInit();
        if ((sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(text);
        }
    }

    public static void show(ToastParams params) {
        checkInit();
        if (params.text == null || params.text.length() == 0) {
            return;
        }
        if (sInterceptor != null && sInterceptor.intercept(params)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(params);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(params));
        }
    }

    public static void cancel() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void showNow(ToastParams params) {
        if (sToast != null) {
            sToast.cancel();
        }
        int duration = params.duration != -1 ? params.duration
                : params.text.length() > SHORT_TEXT_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(sApplication, params.text, duration);
        IToastStyle<?> style = params.style != null ? params.style : sStyle;
        if (style != null) {
            View view = style.createView(sApplication);
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(params.text);
            }
            toast.setView(view);
            // This stub always uses 0 as the horizontal offset and sets no margins, whereas the
            // Toaster library's styles also supply an x offset and margins, which it applies.
            toast.setGravity(style.getGravity(), 0, style.getYOffset());
        }
        sToast = toast;
        toast.show();
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }
}
