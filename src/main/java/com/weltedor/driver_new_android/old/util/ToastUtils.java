/*
 * Shows centered short toasts through one static Toast, cancelling the one still showing first so
 * that rapid calls replace the message instead of queueing.
 */
package com.weltedor.driver_new_android.old.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

@Deprecated
public class ToastUtils {

    private static Toast sToast;

    public static void showShortToast(Context ctx, CharSequence msg) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        // The application context keeps the static field from holding on to a passed Activity.
        sToast = Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    public static void showShortToast(Context ctx, int msgId) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        try {
            // An unknown resource id makes getString throw; the catch leaves nothing shown and
            // sToast null.
            sToast = Toast.makeText(ctx.getApplicationContext(), ctx.getString(msgId), Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
