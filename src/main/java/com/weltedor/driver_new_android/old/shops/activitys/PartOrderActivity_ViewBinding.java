/*
 * Binds PartOrderActivity's tab layout and view pager and gives the back view a
 * DebouncingOnClickListener that calls target.onViewClicked. That view is kept in view2131297855
 * so unbind can remove the listener. unbind clears target first, so a repeated call throws
 * IllegalStateException.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;

public class PartOrderActivity_ViewBinding implements Unbinder {
  private PartOrderActivity target;

  /**
   * Holds the back view after binding so unbind can detach its listener.
   */
  private View view2131297855;

  @UiThread
  public PartOrderActivity_ViewBinding(PartOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartOrderActivity_ViewBinding(final PartOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.refuel_order_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.refuel_order_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.refuel_order_go_back, "method 'onViewClicked'");
    view2131297855 = view;
    // The debouncing listener ignores further clicks that come in right after one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops its captured reference to the activity before the stored view
    // reference is cleared.
    view2131297855.setOnClickListener(null);
    view2131297855 = null;
  }
}
