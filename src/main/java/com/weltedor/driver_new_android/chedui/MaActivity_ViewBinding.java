/*
 * Connects MaActivity's title-bar more button to its onViewClicked handler, and removes that link
 * on unbind. The one-argument constructor searches the activity's decor view for the button.
 * Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat clicks.
 */
package com.weltedor.driver_new_android.chedui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MaActivity_ViewBinding implements Unbinder {
  private MaActivity target;

  private View moreView;

  @UiThread
  public MaActivity_ViewBinding(MaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaActivity_ViewBinding(final MaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_activity_more, "method 'onViewClicked'");
    moreView = view;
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
    MaActivity target = this.target;
    // A second unbind fails at once, because the first call clears both target and moreView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
