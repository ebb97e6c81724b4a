/*
 * Copies labelled text to the system clipboard with a success or warning toast, reads the first
 * item of the primary clip as text, and clears the clipboard by overwriting it with an empty
 * plain-text clip. Every method looks up ClipboardManager itself and returns quietly when that
 * service is absent.
 */
package com.weltedor.tools.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * 复制文本并提示“已复制xxx”，文本为空时只提示
     *
     * @param label 复制内容的名称，如“订单号”
     */
    public static void copy(Context context, String label, CharSequence text) {
        // Blank text, including whitespace only, is rejected before the clipboard is touched; the
        // label starts the warning message.
        if (DataUtils.isNullString(text)) {
            ToastUtils.show(Mode.WARN, label + "为空，无法复制");
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return;
        }
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
        ToastUtils.show(Mode.SUCCESS, "已复制" + label);
    }

    /**
     * 剪贴板中的第一段文本，没有时为空串
     */
    public static String getPrimaryClip(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clipData = manager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a URI or intent item into text, so clips that are not plain text
        // still yield a string.
        CharSequence text = clipData.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * 清空剪贴板
     */
    public static void clear(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Replaces the content with an empty plain-text clip instead of removing the clip, so
            // a later getPrimaryClip returns ''.
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
