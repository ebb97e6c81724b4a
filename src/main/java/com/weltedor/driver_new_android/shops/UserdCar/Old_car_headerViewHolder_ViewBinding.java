/*
 * Fills the header holder's three fields by id from the source view. findRequiredViewAsType fails
 * if an id is missing or the view has a different type. unbind nulls those fields so the holder
 * stops holding the views. It copies target to a local variable before clearing this.target, and
 * it throws IllegalStateException if called a second time.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.youth.banner.Banner;

public class Old_car_headerViewHolder_ViewBinding implements Unbinder {
  private Old_car_headerViewHolder target;

  @UiThread
  public Old_car_headerViewHolder_ViewBinding(Old_car_headerViewHolder target, View source) {
    this.target = target;

    target.oldCarHeaderClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.old_car_header_classify_recycler_view, "field 'oldCarHeaderClassifyRecyclerView'", RecyclerView.class);
    target.tabCar = Utils.findRequiredViewAsType(source, R.id.tab_car, "field 'tabCar'", TabLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_oldcar, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Old_car_headerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldCarHeaderClassifyRecyclerView = null;
    target.tabCar = null;
    target.banner = null;
  }
}
