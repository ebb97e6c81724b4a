/*
 * Shows centred short or long toasts, keeping one static toast so each new message cancels the one
 * still on screen instead of queueing behind it.
 */
package com.weltedor.driver_new_android.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    private static Toast sToast;



    // 短时间显示Toast
    public static void showShortToast(Context context, CharSequence message) {
        if (null != sToast) {
            sToast.cancel();
            sToast = null;
        }
        // Uses the application context so the static field does not hold on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    // 短时间显示Toast
    public static void showShortToast(Context context, int resId) {

        if (null != sToast) {
            sToast.cancel();
            sToast = null;
        }
        // An unknown resource id makes getString throw; the exception is swallowed, so nothing is
        // shown and sToast stays null.
        try{
            sToast = Toast.makeText(context.getApplicationContext(),context.getString(resId).toString(), Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        }catch (Exception e){

        }
    }



    // 长时间显示Toast
    public static void showLongToast(Context context, CharSequence message) {
        if (null != sToast) {
            sToast.cancel();
            sToast = null;
        }
        // Follows the same cancel-then-replace steps as the short version, with the long duration.
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }


}
