/*
 * ButterKnife binding for ShopHomeFooterViewHolder. The constructor looks up the two annotated
 * views in the inflated layout and assigns them to the holder, and unbind clears them again.
 */
package com.weltedor.driver_new_android.old.shops;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class ShopHomeFooterViewHolder_ViewBinding implements Unbinder {
  private ShopHomeFooterViewHolder target;

  public ShopHomeFooterViewHolder_ViewBinding(ShopHomeFooterViewHolder target, View source) {
    this.target = target;

    // If the id is missing from source or the view is not of the given type, the lookup fails with
    // an exception whose message names the quoted field.
    target.mFooterMoreNewCarBut = Utils.findRequiredViewAsType(source, R.id.shop_home_footer_more_new_car_but, "field 'mFooterMoreNewCarBut'", TextView.class);
    target.mFooterNewCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_footer_new_car_recycler_view, "field 'mFooterNewCarRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and throws
    // instead of running again.
    this.target = null;

    target.mFooterMoreNewCarBut = null;
    target.mFooterNewCarRecyclerView = null;
  }
}
