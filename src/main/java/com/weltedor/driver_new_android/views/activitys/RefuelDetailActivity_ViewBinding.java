/*
 * Connects RefuelDetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id under a root view and stores it into the activity's
 * fields. It routes clicks on the call, navigation and pay views to onViewClicked through
 * debounced listeners. Those three views are kept here so that unbind can detach their listeners,
 * and unbind can run only once.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.youth.banner.Banner;

public class RefuelDetailActivity_ViewBinding implements Unbinder {
  private RefuelDetailActivity target;

  private View refuelCallServicePhone;

  private View refuelNavigation;

  private View refuelPay;

  public RefuelDetailActivity_ViewBinding(RefuelDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RefuelDetailActivity_ViewBinding(final RefuelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.refuel_banner, "field 'mBanner'", Banner.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.refuel_title, "field 'mTvTitle'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.refuel_no, "field 'mTvNo'", TextView.class);
    target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.refuel_open_time, "field 'mTvOpenTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.refuel_address, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.refuel_distance, "field 'mTvDistance'", TextView.class);
    target.refuel_list_recycler_view_type = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view_type, "field 'refuel_list_recycler_view_type'", RecyclerView.class);
    target.refuel_list_recycler_view = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view, "field 'refuel_list_recycler_view'", RecyclerView.class);
    target.tvHintQi = Utils.findRequiredViewAsType(source, R.id.tv_hint_qi, "field 'tvHintQi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refuel_call_service_phone, "method 'onViewClicked'");
    refuelCallServicePhone = view;
    // The debouncing listener ignores clicks that follow an accepted one too closely. All three
    // views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_navigation, "method 'onViewClicked'");
    refuelNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_pay, "method 'onViewClicked'");
    refuelPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefuelDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvTitle = null;
    target.mTvNo = null;
    target.mTvOpenTime = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.refuel_list_recycler_view_type = null;
    target.refuel_list_recycler_view = null;
    target.tvHintQi = null;

    // Detaching the listeners drops their references to target, along with the stored views.
    refuelCallServicePhone.setOnClickListener(null);
    refuelCallServicePhone = null;
    refuelNavigation.setOnClickListener(null);
    refuelNavigation = null;
    refuelPay.setOnClickListener(null);
    refuelPay = null;
  }
}
