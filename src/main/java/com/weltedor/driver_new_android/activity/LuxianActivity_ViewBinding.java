/*
 * Connects the title bar's more text in LuxianActivity to onViewClicked through a debouncing click
 * listener, and unbind removes that link again.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class LuxianActivity_ViewBinding implements Unbinder {
    private LuxianActivity target;

    private View baseActivityMoretextView;

    public LuxianActivity_ViewBinding(LuxianActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LuxianActivity_ViewBinding(final LuxianActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the layout lacks the view, and the failure names the bound method.
        view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
        baseActivityMoretextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LuxianActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops the view's reference back to the activity.
        baseActivityMoretextView.setOnClickListener(null);
        baseActivityMoretextView = null;
    }
}
