/*
 * Binds the five header views by id into a ShopHomeHeaderViewHolder and nulls them again on
 * unbind. The holder's package-private banner field is reachable here only because this class
 * shares its package.
 */
package com.weltedor.driver_new_android.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.youth.banner.Banner;

public class ShopHomeHeaderViewHolder_ViewBinding implements Unbinder {
  private ShopHomeHeaderViewHolder target;

  public ShopHomeHeaderViewHolder_ViewBinding(ShopHomeHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, so all five ids must
    // exist in the header layout with these types.
    target.mHeaderBanner = Utils.findRequiredViewAsType(source, R.id.shop_home_header_banner, "field 'mHeaderBanner'", Banner.class);
    target.mHeaderClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_header_classify_recycler_view, "field 'mHeaderClassifyRecyclerView'", RecyclerView.class);
    target.mHeaderMoreEtcBut = Utils.findRequiredViewAsType(source, R.id.shop_home_header_more_etc_but, "field 'mHeaderMoreEtcBut'", TextView.class);
    target.mHeaderEtcImg = Utils.findRequiredViewAsType(source, R.id.shop_home_header_etc_img, "field 'mHeaderEtcImg'", ImageView.class);
    target.mHeaderMoreOldCarBut = Utils.findRequiredViewAsType(source, R.id.shop_home_header_more_old_car_but, "field 'mHeaderMoreOldCarBut'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopHomeHeaderViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the five bound fields read as null in the holder; mView itself is left unchanged.
    target.mHeaderBanner = null;
    target.mHeaderClassifyRecyclerView = null;
    target.mHeaderMoreEtcBut = null;
    target.mHeaderEtcImg = null;
    target.mHeaderMoreOldCarBut = null;
  }
}
