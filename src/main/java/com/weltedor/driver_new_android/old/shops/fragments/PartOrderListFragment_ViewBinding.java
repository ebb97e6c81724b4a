/*
 * Finds the recycler view and swipe-refresh layout by id in the fragment's view and assigns them
 * to its fields; a missing or wrongly typed view makes the constructor throw, and unbind nulls the
 * fields and may run only once.
 */
package com.weltedor.driver_new_android.old.shops.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class PartOrderListFragment_ViewBinding implements Unbinder {
  private PartOrderListFragment target;

  public PartOrderListFragment_ViewBinding(PartOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipRefresh = null;
  }
}
