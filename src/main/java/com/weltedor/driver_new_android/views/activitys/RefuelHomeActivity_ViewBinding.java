/*
 * Binds RefuelHomeActivity's navigation bar field to its view in the layout and clears it again in
 * unbind. The single-argument constructor searches from the window's decor view. A missing or
 * wrongly typed view throws, and a second unbind throws because target is cleared first.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigation.view.EasyNavigationBar;
import com.weltedor.driver_new_android.R;

public class RefuelHomeActivity_ViewBinding implements Unbinder {
  private RefuelHomeActivity target;

  public RefuelHomeActivity_ViewBinding(RefuelHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefuelHomeActivity_ViewBinding(RefuelHomeActivity target, View source) {
    this.target = target;

    target.mEasyNavigationBar = Utils.findRequiredViewAsType(source, R.id.refuel_navigation_bar, "field 'mEasyNavigationBar'", EasyNavigationBar.class);
  }

  @Override
  public void unbind() {
    RefuelHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyNavigationBar = null;
  }
}
