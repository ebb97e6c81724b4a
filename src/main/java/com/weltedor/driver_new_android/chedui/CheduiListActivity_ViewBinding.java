/*
 * Binds the base activity's more-text view to CheduiListActivity.onViewClicked through a
 * debouncing click listener; unbind() removes that listener and drops both references.
 */
package com.weltedor.driver_new_android.chedui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CheduiListActivity_ViewBinding implements Unbinder {
  private CheduiListActivity target;

  private View moreTextView;

  @UiThread
  public CheduiListActivity_ViewBinding(CheduiListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheduiListActivity_ViewBinding(final CheduiListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    moreTextView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens only one
    // screen.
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
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
