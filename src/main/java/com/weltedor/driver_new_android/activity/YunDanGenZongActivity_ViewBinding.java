/*
 * Binds two views of YunDanGenZongActivity: it looks up the RecyclerView for the genzongRv field,
 * and puts a debounced click listener on the more-text view that forwards to onViewClicked. Both
 * constructors must run on the UI thread after the content view is set, and unbind clears both
 * references exactly once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class YunDanGenZongActivity_ViewBinding implements Unbinder {

    private YunDanGenZongActivity target;
    private View        moreTextView;

    @UiThread
    public YunDanGenZongActivity_ViewBinding(YunDanGenZongActivity target) {
        // The window's decor view is the search root, so the layout must already be set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YunDanGenZongActivity_ViewBinding(final YunDanGenZongActivity target, View source) {
        this.target = target;

        target.genzongRv = Utils.findRequiredViewAsType(source, R.id.genzong_rv, "field 'genzongRv'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
        // Kept so that unbind can detach the listener later.
        moreTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YunDanGenZongActivity target = this.target;
        // Nulling target first makes a second unbind call throw here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.genzongRv = null;

        moreTextView.setOnClickListener(null);
        moreTextView = null;
    }
}
