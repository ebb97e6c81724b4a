/*
 * Fills UserdCarActivity's two bound view fields, the list and the refresh layout, by a required
 * lookup of their ids under a root view, and clears both again on unbind.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class UserdCarActivity_ViewBinding implements Unbinder {
  private UserdCarActivity target;

  public UserdCarActivity_ViewBinding(UserdCarActivity target) {
    // With no root given, the lookup runs under the activity window's decor view, so the content
    // view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public UserdCarActivity_ViewBinding(UserdCarActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.old_car_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshTuijian = Utils.findRequiredViewAsType(source, R.id.refresh_tuijian, "field 'refreshTuijian'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserdCarActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshTuijian = null;
  }
}
