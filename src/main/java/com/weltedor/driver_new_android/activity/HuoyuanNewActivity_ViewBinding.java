/*
 * Wires the title bar's more-text view in HuoyuanNewActivity to that activity's onViewClicked
 * method, and removes the listener again on unbind. No field of the activity is set.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class HuoyuanNewActivity_ViewBinding implements Unbinder {
  private HuoyuanNewActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewMoreText;

  @UiThread
  public HuoyuanNewActivity_ViewBinding(HuoyuanNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoyuanNewActivity_ViewBinding(final HuoyuanNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    viewMoreText = view;
    // The debouncing listener drops a click that lands right after another, so a quick double tap
    // calls onViewClicked once.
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
    HuoyuanNewActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewMoreText.setOnClickListener(null);
    viewMoreText = null;
  }
}
