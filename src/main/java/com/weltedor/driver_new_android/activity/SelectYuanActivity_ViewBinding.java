/*
 * Wires the "next step" text view in SelectYuanActivity's title bar to the activity's
 * onViewClicked method and removes that link on unbind. The single-argument constructor looks the
 * view up in the activity's decor view, and the debouncing listener drops rapid repeat taps.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class SelectYuanActivity_ViewBinding implements Unbinder {
  private SelectYuanActivity target;

  private View moreTextView;

  @UiThread
  public SelectYuanActivity_ViewBinding(SelectYuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectYuanActivity_ViewBinding(final SelectYuanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view, naming the method it was meant for.
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    moreTextView = view;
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
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
