/*
 * Hides the soft keyboard through InputMethodManager, either for whichever view holds focus or for
 * a given view.
 */
package com.weltedor.driver_new_android.old.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard, for the screen's focused view or for one input.
 */
public class HiddenUtils {

    public static void hidden(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (view != null) {
            hideOneInputMethod(activity, view);
        }
    }

    public static void hideOneInputMethod(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
