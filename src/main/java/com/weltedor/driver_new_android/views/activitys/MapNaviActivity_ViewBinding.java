/*
 * Connects MapNaviActivity's back button to its back method and disconnects it again. The button
 * is looked up by id under the activity's decor view, and findRequiredView throws if it is absent.
 * unbind removes the listener and drops the stored view. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MapNaviActivity_ViewBinding implements Unbinder {
  private MapNaviActivity target;

  private View refuelPayGoBackView;

  public MapNaviActivity_ViewBinding(MapNaviActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapNaviActivity_ViewBinding(final MapNaviActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refuel_pay_go_back, "method 'back'");
    refuelPayGoBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MapNaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    refuelPayGoBackView.setOnClickListener(null);
    refuelPayGoBackView = null;
  }
}
