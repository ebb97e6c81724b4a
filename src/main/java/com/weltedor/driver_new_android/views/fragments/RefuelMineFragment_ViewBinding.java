/*
 * Connects a RefuelMineFragment to its inflated layout. The constructor looks up three display
 * views into the fragment's fields and five clickable views whose listeners all forward to
 * onViewClicked. unbind undoes both and may run only once.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class RefuelMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what marks the bindings as already cleared.
   */
  private RefuelMineFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View goBackView;
  private View orderButView;
  private View helpButView;
  private View servicePhoneView;
  private View cardLayoutView;

  public RefuelMineFragment_ViewBinding(RefuelMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.refuel_mine_portrait, "field 'mPortrait'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.refuel_mine_phone, "field 'mPhone'", TextView.class);
    target.mCardBalance = Utils.findRequiredViewAsType(source, R.id.refuel_mine_card_balance, "field 'mCardBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.refuel_mine_go_back, "method 'onViewClicked'");
    goBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread. This holds across all such listeners, so two buttons can't fire
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_order_but, "method 'onViewClicked'");
    orderButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_help_but, "method 'onViewClicked'");
    helpButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_service_phone, "method 'onViewClicked'");
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_card_layout, "method 'onViewClicked'");
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RefuelMineFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortrait = null;
    target.mPhone = null;
    target.mCardBalance = null;

    // Each listener captures the fragment, so clearing them stops the views from holding the
    // fragment after unbind.
    goBackView.setOnClickListener(null);
    goBackView = null;
    orderButView.setOnClickListener(null);
    orderButView = null;
    helpButView.setOnClickListener(null);
    helpButView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
  }
}
