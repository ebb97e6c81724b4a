/*
 * Wires the title's more-text view in PersonCarPicActivity to its onViewClicked method through a
 * debouncing click listener, and undoes that wiring in unbind.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class PersonCarPicActivity_ViewBinding implements Unbinder {
    private PersonCarPicActivity target;
    private View moreTextView;

    @UiThread
    public PersonCarPicActivity_ViewBinding(PersonCarPicActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonCarPicActivity_ViewBinding(final PersonCarPicActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing, and the description names the bound method
        // in that error.
        View view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
        this.moreTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, since target is cleared the first time.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing the listener drops the view's reference back to the target activity held by the
        // anonymous listener.
        this.moreTextView.setOnClickListener(null);
        this.moreTextView = null;
    }
}
