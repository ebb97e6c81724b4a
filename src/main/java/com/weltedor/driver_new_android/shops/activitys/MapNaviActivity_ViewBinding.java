/*
 * Butter Knife binding that wires MapNaviActivity's back view to back() and releases it on unbind.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MapNaviActivity_ViewBinding implements Unbinder {
  private MapNaviActivity target;

  private View backView;

  @UiThread
  public MapNaviActivity_ViewBinding(MapNaviActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapNaviActivity_ViewBinding(final MapNaviActivity target, View source) {
    this.target = target;

    // Throws if the view is missing; the text names the bound method in that error.
    backView = Utils.findRequiredView(source, R.id.refuel_pay_go_back, "method 'back'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so back() is not run twice by one
    // double tap.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
