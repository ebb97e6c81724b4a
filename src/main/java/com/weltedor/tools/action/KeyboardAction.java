/*
 * Shows, hides or toggles the soft keyboard for a view through the InputMethodManager from the
 * view's context; each method does nothing when the view or the manager is null.
 */
package com.weltedor.tools.action;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface KeyboardAction {

    /**
     * 显示输入法，并且获得焦点
     *
     * @param v      目标View
     */
    default void showKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // Focus is taken at once, before the delayed show request, so the keyboard opens for a
        // view that already has focus.
        v.requestFocus();
        // 延迟300毫秒后弹出输入法
        v.postDelayed(() -> manager.showSoftInput(v, InputMethodManager.SHOW_FORCED), 300);
    }

    /**
     * 隐藏输入法，并且释放焦点
     *
     * @param v 目标View
     */
    default void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // The window token ties the hide request to the view's window; focus is cleared only
        // afterwards.
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * 切换键盘显示与隐藏状态
     */
    default void toggleSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        // The view serves only to reach the manager; the toggle does not target it.
        manager.toggleSoftInput(0, 0);
    }

}
