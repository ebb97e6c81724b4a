/*
 * Finds the list, the no-data label and the refresh layout by id in the fragment's view and
 * assigns them to its fields. unbind nulls these fields, and the fragment's null checks on
 * mRecyclerView and swipRefresh guard late callbacks against that. A second unbind throws because
 * target has already been cleared.
 */
package com.weltedor.driver_new_android.old.shops.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shopfrag, "field 'mRecyclerView'", RecyclerView.class);
    target.tvnodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata_dan, "field 'tvnodata'", TextView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_shopfrag, "field 'swipRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvnodata = null;
    target.swipRefresh = null;
  }
}
