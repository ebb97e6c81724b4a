/*
 * Wires the "more" text view of CommentListActivity so its clicks reach the activity's
 * onViewClicked, and undoes that on unbind. The one-argument constructor finds the view in the
 * window's decor view.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;
    private View moreTextView;

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is null after the first.
        CommentListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        moreTextView.setOnClickListener(null);
        moreTextView = null;
    }

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;
        View view;
        // The lookup fails at construction if the view is missing; clicks go through
        // DebouncingOnClickListener.
        view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
        this.moreTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
