/*
 * Holds the ButterKnife binding for BaseStatusActivity: it sets swipRefresh from the layout and
 * clears it again on unbind.
 */
package com.weltedor.driver_new_android.views.activitys.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class BaseStatusActivity_ViewBinding implements Unbinder {
  private BaseStatusActivity target;

  public BaseStatusActivity_ViewBinding(BaseStatusActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseStatusActivity_ViewBinding(BaseStatusActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a SwipeRefreshLayout.
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseStatusActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipRefresh = null;
  }
}
