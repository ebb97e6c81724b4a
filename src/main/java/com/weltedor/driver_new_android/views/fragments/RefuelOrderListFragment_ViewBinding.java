/*
 * Connects a RefuelOrderListFragment to its layout by looking up the list and refresh views into
 * its fields. unbind clears them once and throws on a second call.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class RefuelOrderListFragment_ViewBinding implements Unbinder {
  private RefuelOrderListFragment target;

  public RefuelOrderListFragment_ViewBinding(RefuelOrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RefuelOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipRefresh = null;
  }
}
