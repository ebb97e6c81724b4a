/*
 * Binds the fragment's list and refresh layout to views in the inflated layout by id, throwing if
 * either is missing or of the wrong type. unbind clears both fields and drops the fragment
 * reference.
 */
package com.weltedor.driver_new_android.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class YunDanFragment_ViewBinding implements Unbinder {
  private YunDanFragment target;

  public YunDanFragment_ViewBinding(YunDanFragment target, View source) {
    this.target = target;

    target.orderListRv = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'orderListRv'", RecyclerView.class);
    target.orderListRefresh = Utils.findRequiredViewAsType(source, R.id.order_list_refresh, "field 'orderListRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YunDanFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListRv = null;
    target.orderListRefresh = null;
  }
}
