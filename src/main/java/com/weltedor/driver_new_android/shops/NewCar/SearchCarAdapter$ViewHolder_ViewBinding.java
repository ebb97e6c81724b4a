/*
 * Binds a SearchCarAdapter row holder's text field to the item_tv_search view found in the row,
 * and clears that field again on unbind.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class SearchCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCarAdapter.ViewHolder target;

  @UiThread
  public SearchCarAdapter$ViewHolder_ViewBinding(SearchCarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row layout lacks item_tv_search or that view is not a TextView.
    target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.item_tv_search, "field 'itemCheChangTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCarAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheChangTv = null;
  }
}
