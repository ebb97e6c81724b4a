/*
 * ButterKnife binding for ShopHomeHeaderViewHolder. The constructor looks up each of the eight
 * annotated views in the inflated header layout and assigns them to the holder's fields, and
 * unbind nulls the same eight fields. Any id added to or removed from the holder's @BindView set
 * needs a matching line in both places. Otherwise the field stays null or unbind misses it.
 */
package com.weltedor.driver_new_android.old.shops;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.youth.banner.Banner;

public class ShopHomeHeaderViewHolder_ViewBinding implements Unbinder {
  private ShopHomeHeaderViewHolder target;

  public ShopHomeHeaderViewHolder_ViewBinding(ShopHomeHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is absent from source or the
    // view has another type, so the header layout must contain all eight ids.
    target.mHeaderBanner = Utils.findRequiredViewAsType(source, R.id.shop_home_header_banner, "field 'mHeaderBanner'", Banner.class);
    target.mHeaderClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_header_classify_recycler_view, "field 'mHeaderClassifyRecyclerView'", RecyclerView.class);
    target.mHeaderMoreEtcBut = Utils.findRequiredViewAsType(source, R.id.shop_home_header_more_etc_but, "field 'mHeaderMoreEtcBut'", TextView.class);
    target.mHeaderEtcImg = Utils.findRequiredViewAsType(source, R.id.shop_home_header_etc_img, "field 'mHeaderEtcImg'", ImageView.class);
    target.mHeaderMoreOldCarBut = Utils.findRequiredViewAsType(source, R.id.shop_home_header_more_old_car_but, "field 'mHeaderMoreOldCarBut'", TextView.class);
    target.llnewChe = Utils.findRequiredViewAsType(source, R.id.ll_newche, "field 'llnewChe'", LinearLayout.class);
    // line1 and line2 are plain View fields, so findRequiredView is used with no type check.
    target.line1 = Utils.findRequiredView(source, R.id.line_newche, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line_newche1, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mHeaderBanner = null;
    target.mHeaderClassifyRecyclerView = null;
    target.mHeaderMoreEtcBut = null;
    target.mHeaderEtcImg = null;
    target.mHeaderMoreOldCarBut = null;
    target.llnewChe=null;
    target.line1=null;
    target.line2=null;
  }
}
