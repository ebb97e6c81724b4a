/*
 * Lets an implementer register itself, or another listener, as the click listener of many views in
 * one call, by id or by view, so clicks land in one onClick.
 */
package com.weltedor.tools.action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * 点击事件意图：批量给控件设置点击监听，默认交给 onClick 处理
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(@IdRes int id);

    /**
     * Implementers override this and tell the views apart by id.
     */
    @Override
    default void onClick(View view) {
        // 默认不处理
    }

    default void setOnClickListener(@IdRes int... ids) {
        setOnClickListener(this, ids);
    }

    default void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            // Ids not found in the current layout are skipped instead of failing.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    default void setOnClickListener(View... views) {
        setOnClickListener(this, views);
    }

    default void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null entries are skipped the same way.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
