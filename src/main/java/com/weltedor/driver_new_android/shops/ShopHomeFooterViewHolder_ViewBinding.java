/*
 * Generated ButterKnife binder for the footer holder. The constructor copies views found by id in
 * source into the holder's fields, and unbind nulls those fields again.
 */
package com.weltedor.driver_new_android.shops;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class ShopHomeFooterViewHolder_ViewBinding implements Unbinder {
  private ShopHomeFooterViewHolder target;

  @UiThread
  public ShopHomeFooterViewHolder_ViewBinding(ShopHomeFooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is there only for that error message.
    target.mFooterMoreNewCarBut = Utils.findRequiredViewAsType(source, R.id.shop_home_footer_more_new_car_but, "field 'mFooterMoreNewCarBut'", TextView.class);
    target.mFooterNewCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_footer_new_car_recycler_view, "field 'mFooterNewCarRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeFooterViewHolder target = this.target;
    // Clearing target before nulling the fields means a second unbind call hits this check and
    // throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterMoreNewCarBut = null;
    target.mFooterNewCarRecyclerView = null;
  }
}
