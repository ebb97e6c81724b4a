/*
 * Connects the title bar's more-text view to MyShowCarsActivity.onViewClicked through a debouncing
 * click listener, and detaches it in unbind. The one-argument constructor searches the activity's
 * decor view, and findRequiredView fails if that id is missing. unbind clears target first, so a
 * second call throws IllegalStateException before it touches the view.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MyShowCarsActivity_ViewBinding implements Unbinder {
  private MyShowCarsActivity target;

  private View viewMoreText;

  @UiThread
  public MyShowCarsActivity_ViewBinding(MyShowCarsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShowCarsActivity_ViewBinding(final MyShowCarsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    viewMoreText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewMoreText.setOnClickListener(null);
    viewMoreText = null;
  }
}
