package com.weltedor.driver_new_android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

/**
 * Routes clicks on the shared more-text view to CarShowActivity.onViewClicked through a debouncing
 * listener. It keeps the view so unbind can detach the listener and drop both references.
 */
public class CarShowActivity_ViewBinding implements Unbinder {
  private CarShowActivity target;

  private View view7f09007e;

  public CarShowActivity_ViewBinding(CarShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarShowActivity_ViewBinding(final CarShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the view is absent, so the layout must contain
    // base_activity_moretext.
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing listener ignores quick repeat taps, so one double tap does not run the
        // handler twice.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind throw rather than touch the already-cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
  }
}
