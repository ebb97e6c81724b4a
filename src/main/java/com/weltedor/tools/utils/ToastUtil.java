/*
 * Shows plain system toasts at the centre of the screen and keeps at most one at a time. Each call
 * cancels the previous toast, held in the static sToast, before creating the next one from the
 * application context. The public overloads differ only in duration (short or long), in whether
 * the text is a CharSequence or a string resource id, and in an optional vertical offset. Every
 * path ends in the private four-argument showToast. The one-line aliases at the end forward to the
 * short or long variants with no offset and add no styling of their own.
 */
package com.weltedor.tools.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 居中显示的吐司工具类
 *
 */
@Deprecated
public class ToastUtil {
    /**
     * toast控件
     */
    private static Toast sToast;

    /**
     * 根据参数自定义Toast
     *
     * @param context  上下文（建议为 Application）
     * @param text     toast文本
     * @param duration 显示时长 必须为以下常量之一：Toast.LENGTH_SHORT或者Toast.LENGTH_LONG.
     * @param bottom   纵向偏移量
     */
    private static void showToast(Context context, CharSequence text, int duration, int bottom) {
        // Cancelling first means a new call replaces the toast on screen instead of waiting behind
        // it; sToast is shared by all callers.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }

        try {
            // The toast is built from the application context, so the static field holds no
            // activity context; a null context throws inside this try and is caught below.
            sToast = Toast.makeText(context.getApplicationContext(), text, duration);
            // setGravity 方法用于设置吐司位于屏幕中的位置
            sToast.setGravity(Gravity.CENTER, 0, bottom);
            // sToast is left pointing at this toast, so the next call can cancel it.
            sToast.show();
        } catch (Exception e) {
            // Any failure is printed and no toast appears; the caller never sees the exception.
            e.printStackTrace();
        }
    }

    /**
     * 短时间吐司，显示在中间
     */
    public static void showShortToast(Context context, CharSequence text) {
        // An offset of 0 keeps the toast exactly centred.
        showToast(context, text, Toast.LENGTH_SHORT, 0);
    }

    /**
     * 短时间吐司 可传递纵向偏移量
     */
    public static void showShortToast(Context context, CharSequence text, int bottomPadding) {
        // bottomPadding is passed straight through as the y offset of the centred gravity.
        showToast(context, text, Toast.LENGTH_SHORT, bottomPadding);
    }

    /**
     * 短时间吐司
     *
     * @param context 上下文
     * @param text    文本
     */
    public static void showShortToast(Context context, int text) {
        try {
            // getString throws for an unknown resource id, and the try here reports that instead
            // of letting it escape.
            showToast(context, context.getString(text), Toast.LENGTH_SHORT, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 短时间吐司 可传递纵向偏移量
     */
    public static void showShortToast(Context context, int text, int bottomPadding) {
        try {
            showToast(context, context.getString(text), Toast.LENGTH_SHORT, bottomPadding);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长时间吐司
     */
    public static void showLongToast(Context context, CharSequence text) {
        // Same as the short CharSequence variant except for the long duration.
        showToast(context, text, Toast.LENGTH_LONG, 0);
    }

    /**
     * 长时间吐司 可传递纵向偏移量
     */
    public static void showLongToast(Context context, CharSequence text, int bottomPadding) {
        showToast(context, text, Toast.LENGTH_LONG, bottomPadding);
    }

    /**
     * 长时间吐司
     *
     * @param context 上下文
     * @param text    文本
     */
    public static void showLongToast(Context context, int text) {
        try {
            showToast(context, context.getString(text), Toast.LENGTH_LONG, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长时间吐司 可传递纵向偏移量
     */
    public static void showLongToast(Context context, int text, int bottomPadding) {
        // The resource lookup is guarded in the same way as in the short variants.
        try {
            showToast(context, context.getString(text), Toast.LENGTH_LONG, bottomPadding);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The other-version screens call the short toast under these names.
    public static void show(Context context, CharSequence text) {
        // Shows a short, centred toast with no offset.
        showShortToast(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    /**
     * No error styling is applied; the toast looks the same as one from showShortToast.
     */
    public static void showError(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    /**
     * Same plain short toast as showError; no icon or colour marks success.
     */
    public static void showSuccess(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showHint(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void toast(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    public static void showTip(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    /**
     * Overloading by argument type: an int is taken as a string resource id and goes through the
     * guarded resource variant, not through the private four-argument showToast.
     */
    public static void showToast(Context context, int text) {
        showShortToast(context, text);
    }

    /**
     * Like the other int aliases, this resolves the id through context.getString before showing a
     * short toast.
     */
    public static void showRes(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showResToast(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showToastRes(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showToastResId(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showResource(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showMessageRes(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showStringRes(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showResId(Context context, int text) {
        showShortToast(context, text);
    }

    public static void showTextRes(Context context, int text) {
        showShortToast(context, text);
    }

    /**
     * The long-duration counterpart of the aliases above, with an offset of 0.
     */
    public static void showLong(Context context, CharSequence text) {
        showLongToast(context, text);
    }
}
