/*
 * Binds a RefuelMineFragment to its layout. The constructor fills the fragment's three view fields
 * and gives five views a debouncing click listener that passes the clicked view to onViewClicked,
 * keeping each of those five views in a field here. unbind nulls the fragment's fields, then
 * removes and forgets the five listeners. A second call to unbind throws IllegalStateException.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class RefuelMineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the only sign that the binding has been released.
   */
  private RefuelMineFragment target;

  /**
   * Kept only so that unbind can detach the listeners, because the fragment stores none of these
   * five views.
   */
  private View goBackClick;
  private View orderButClick;
  private View helpButClick;
  private View servicePhoneClick;
  private View cardLayoutClick;

  /**
   * All eight lookups are required, so a layout missing any of these ids fails here with an
   * exception instead of leaving a null field.
   */
  @UiThread
  public RefuelMineFragment_ViewBinding(final RefuelMineFragment target, View source) {
    this.target = target;

    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.refuel_mine_portrait, "field 'mPortrait'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.refuel_mine_phone, "field 'mPhone'", TextView.class);
    target.mCardBalance = Utils.findRequiredViewAsType(source, R.id.refuel_mine_card_balance, "field 'mCardBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.refuel_mine_go_back, "method 'onViewClicked'");
    goBackClick = view;
    // The listener captures target, so the fragment stays reachable from this view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_order_but, "method 'onViewClicked'");
    orderButClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_help_but, "method 'onViewClicked'");
    helpButClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_service_phone, "method 'onViewClicked'");
    servicePhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_mine_card_layout, "method 'onViewClicked'");
    cardLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuelMineFragment target = this.target;
    // Throws on a second call before reaching the click fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortrait = null;
    target.mPhone = null;
    target.mCardBalance = null;

    // Removing each listener before dropping the reference stops the view from calling into a
    // fragment whose fields are now null.
    goBackClick.setOnClickListener(null);
    goBackClick = null;
    orderButClick.setOnClickListener(null);
    orderButClick = null;
    helpButClick.setOnClickListener(null);
    helpButClick = null;
    servicePhoneClick.setOnClickListener(null);
    servicePhoneClick = null;
    cardLayoutClick.setOnClickListener(null);
    cardLayoutClick = null;
  }
}
