/*
 * Binds and releases the text view of a SearchCarAdapter.ViewHolder: the constructor looks up
 * R.id.item_tv_search in the item view and stores it on the holder, and unbind sets it back to
 * null.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class SearchCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCarAdapter.ViewHolder target;

  public SearchCarAdapter$ViewHolder_ViewBinding(SearchCarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.item_tv_search, "field 'itemCheChangTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCarAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheChangTv = null;
  }
}
