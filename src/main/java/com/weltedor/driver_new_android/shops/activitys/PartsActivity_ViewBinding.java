/*
 * Fills PartsActivity's four @BindView fields (the refresh layout, the list, the drawer and the
 * cart badge) with views found by id, and nulls them in unbind(). The one-argument constructor
 * searches the window decor view, so the layout must be set before it runs. Each lookup throws if
 * the id is absent or the view has another class, and a second unbind() throws because the first
 * cleared the target.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;

public class PartsActivity_ViewBinding implements Unbinder {
  private PartsActivity target;

  @UiThread
  public PartsActivity_ViewBinding(PartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsActivity_ViewBinding(PartsActivity target, View source) {
    this.target = target;

    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    // The badge must be a NumImageView in the layout, or the type check throws.
    target.icon_num = Utils.findRequiredViewAsType(source, R.id.icon_num, "field 'icon_num'", NumImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipRefresh = null;
    target.recycler_view = null;
    target.drawer_layout = null;
    target.icon_num = null;
  }
}
