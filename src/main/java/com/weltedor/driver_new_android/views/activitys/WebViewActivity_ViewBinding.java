/*
 * Routes clicks on WebViewActivity's refuel_pay_go_back view to its goBack method. No fields are
 * bound, so the view is kept here only so unbind can detach its listener. A second call to unbind
 * throws IllegalStateException.
 */
package com.weltedor.driver_new_android.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view2131297546;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up only for its click. Nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.refuel_pay_go_back, "method 'goBack'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    target = null;


    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
