/*
 * Binds RefuelHomeActivity's navigation bar field to the view with id refuel_navigation_bar and
 * clears it in unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigation.view.EasyNavigationBar;
import com.weltedor.driver_new_android.R;

public class RefuelHomeActivity_ViewBinding implements Unbinder {
  private RefuelHomeActivity target;

  @UiThread
  public RefuelHomeActivity_ViewBinding(RefuelHomeActivity target) {
    // With only an activity given, the decor view of its window is the root searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuelHomeActivity_ViewBinding(RefuelHomeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an EasyNavigationBar.
    target.mEasyNavigationBar = Utils.findRequiredViewAsType(source, R.id.refuel_navigation_bar, "field 'mEasyNavigationBar'", EasyNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyNavigationBar = null;
  }
}
