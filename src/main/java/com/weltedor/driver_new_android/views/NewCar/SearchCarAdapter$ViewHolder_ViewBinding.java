/*
 * Binds the itemCheChangTv field of a SearchCarAdapter.ViewHolder to the item_tv_search TextView
 * of the item view, failing if that view is missing or is not a TextView. unbind nulls the field
 * and the stored holder.
 */
package com.weltedor.driver_new_android.views.NewCar;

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
  public SearchCarAdapter$ViewHolder_ViewBinding(SearchCarAdapter.ViewHolder target, View source
      ) {
    this.target = target;

    target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.item_tv_search, "field 'itemCheChangTv'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCarAdapter.ViewHolder target = this.target;
    // unbind can succeed only once; target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheChangTv = null;

  }
}
