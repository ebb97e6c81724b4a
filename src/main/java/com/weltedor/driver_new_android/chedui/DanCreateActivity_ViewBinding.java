/*
 * Connects clicks on the base_activity_moretext view to DanCreateActivity.onViewClicked and
 * disconnects them in unbind. The one-argument constructor looks the view up in the window's decor
 * view. unbind clears the listener and both references.
 */
package com.weltedor.driver_new_android.chedui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class DanCreateActivity_ViewBinding implements Unbinder {
  private DanCreateActivity target;

  private View moreTextView;

  @UiThread
  public DanCreateActivity_ViewBinding(DanCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanCreateActivity_ViewBinding(final DanCreateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    moreTextView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DanCreateActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    moreTextView.setOnClickListener(null);
    moreTextView = null;
  }
}
