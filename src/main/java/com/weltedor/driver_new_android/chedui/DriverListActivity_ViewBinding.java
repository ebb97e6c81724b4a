/*
 * Links the title-bar more button to DriverListActivity.onViewClicked and removes that link on
 * unbind. The one-argument constructor binds against the window's decor view, and unbind clears
 * the target and listener.
 */
package com.weltedor.driver_new_android.chedui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class DriverListActivity_ViewBinding implements Unbinder {
    private DriverListActivity target;

    private View viewMore;

    @UiThread
    public DriverListActivity_ViewBinding(DriverListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverListActivity_ViewBinding(final DriverListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the view is missing, and names the handler in its error.
        view = Utils.findRequiredView(source, R.id.base_activity_more, "method 'onViewClicked'");
        viewMore = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        DriverListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
