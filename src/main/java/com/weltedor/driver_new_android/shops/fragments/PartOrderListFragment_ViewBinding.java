/*
 * Binds PartOrderListFragment's RecyclerView and SwipeRefreshLayout fields to views found by id in
 * the given source view, and unbind clears both fields. Both lookups are required, so a layout
 * lacking either id or type fails at construction. unbind nulls target first and throws if it is
 * called again after the bindings were cleared.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class PartOrderListFragment_ViewBinding implements Unbinder {
    private PartOrderListFragment target;

    @UiThread
    public PartOrderListFragment_ViewBinding(PartOrderListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartOrderListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipRefresh = null;
    }
}
