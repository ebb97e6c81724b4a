/*
 * Binds RefuelOrderActivity's tab layout and view pager fields and routes the back button to
 * onViewClicked, then reverses both in unbind. Views are found in the decor view unless another
 * root is given, and a missing view or a wrong type makes the lookup fail.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;

public class RefuelOrderActivity_ViewBinding implements Unbinder {
  private RefuelOrderActivity target;

  private View refuelOrderGoBackView;

  @UiThread
  public RefuelOrderActivity_ViewBinding(RefuelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuelOrderActivity_ViewBinding(final RefuelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.refuel_order_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.refuel_order_view_pager, "field 'mViewPager'", ViewPager.class);
    // The back view has no field in the activity, so it is only found, not cast. It is kept here
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.refuel_order_go_back, "method 'onViewClicked'");
    refuelOrderGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelOrderActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    refuelOrderGoBackView.setOnClickListener(null);
    refuelOrderGoBackView = null;
  }
}
