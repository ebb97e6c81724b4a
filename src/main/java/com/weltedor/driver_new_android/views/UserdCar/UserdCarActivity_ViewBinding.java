/*
 * Binds UserdCarActivity's list and refresh views by id and later releases them. The one-argument
 * constructor searches under the activity's window decor view. findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind nulls both fields and works only once: a second
 * call throws IllegalStateException because the target is already null.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class UserdCarActivity_ViewBinding implements Unbinder {
  private UserdCarActivity target;

  public UserdCarActivity_ViewBinding(UserdCarActivity target) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshTuijian = null;
  }
}
