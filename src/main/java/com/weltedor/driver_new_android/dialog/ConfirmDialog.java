package com.weltedor.driver_new_android.dialog;

import android.content.Context;

import com.weltedor.tools.dialog.CommonDialog;

/**
 * A question with cancel and confirm, shown as soon as it is made (the callers never call show).
 * Confirming calls the listener with no view and flag 0; cancelling only closes it.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onClick(android.view.View view, int flag);
    }

    public ConfirmDialog(Context context, String message, OnConfirmListener listener) {
        new CommonDialog.Builder(context)
                .setContent(message)
                .setCancelBtnText("取消")
                .setConfirmBtnText("确定")
                .setListener(() -> listener.onClick(null, 0))
                .show();
    }
}
