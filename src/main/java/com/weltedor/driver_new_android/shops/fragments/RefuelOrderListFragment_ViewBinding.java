/*
 * Binds the fragment's recycler view and swipe-refresh layout, throwing if either id is missing or
 * has another type, and unbind nulls both fields. Calling unbind a second time throws, because
 * target is already null; no click listeners are set here.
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

public class RefuelOrderListFragment_ViewBinding implements Unbinder {
  private RefuelOrderListFragment target;

  @UiThread
  public RefuelOrderListFragment_ViewBinding(RefuelOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipRefresh = null;
  }
}
