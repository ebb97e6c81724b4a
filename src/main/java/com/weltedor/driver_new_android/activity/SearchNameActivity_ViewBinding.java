/*
 * Connects SearchNameActivity's back button to its onViewClicked method through a debouncing click
 * listener, and removes that listener again on unbind.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class SearchNameActivity_ViewBinding implements Unbinder {
  private SearchNameActivity target;

  private View backView;

  @UiThread
  public SearchNameActivity_ViewBinding(SearchNameActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNameActivity_ViewBinding(final SearchNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back-button view, with the description naming the method being
    // bound.
    view = Utils.findRequiredView(source, R.id.base_activity_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNameActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
