/*
 * Binds the two footer views by id into a ShopHomeFooterViewHolder and clears them again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.weltedor.driver_new_android.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class ShopHomeFooterViewHolder_ViewBinding implements Unbinder {
  private ShopHomeFooterViewHolder target;

  public ShopHomeFooterViewHolder_ViewBinding(ShopHomeFooterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or the view has
    // another type, so a layout that drops either view fails at bind time.
    target.mFooterMoreNewCarBut = Utils.findRequiredViewAsType(source, R.id.shop_home_footer_more_new_car_but, "field 'mFooterMoreNewCarBut'", TextView.class);
    target.mFooterNewCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_footer_new_car_recycler_view, "field 'mFooterNewCarRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopHomeFooterViewHolder target = this.target;
    // A second unbind call hits this check, because the first call clears target before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterMoreNewCarBut = null;
    target.mFooterNewCarRecyclerView = null;
  }
}
