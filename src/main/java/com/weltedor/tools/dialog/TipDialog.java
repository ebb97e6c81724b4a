/*
 * Static helper that builds a CommonDialog showing the given message with a single confirm button
 * and a fixed label.
 */
package com.weltedor.tools.dialog;

import android.content.Context;

/**
 * 只有一个确定按钮的提示弹窗
 */
public final class TipDialog {

    private TipDialog() {
    }

    public static void show(Context context, String message) {
        new CommonDialog.Builder(context)
                .setContent(message)
                .setConfirmBtnText("确定")
                .show();
    }
}
