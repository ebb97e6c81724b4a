/*
 * Looks up the two views UserdCarActivity uses, stores them in its package-visible fields, and
 * clears them again on unbind.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class UserdCarActivity_ViewBinding implements Unbinder {
  private UserdCarActivity target;

  @UiThread
  public UserdCarActivity_ViewBinding(UserdCarActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserdCarActivity_ViewBinding(UserdCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.old_car_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshTuijian = Utils.findRequiredViewAsType(source, R.id.refresh_tuijian, "field 'refreshTuijian'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserdCarActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshTuijian = null;
  }
}
