/*
 * Fills PartsActivity's four bound view fields by looking up each id in a source view and casting
 * it to the field's type. The one-argument constructor uses the activity window's decor view as
 * the source. unbind clears those fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;

public class PartsActivity_ViewBinding implements Unbinder {
  private PartsActivity target;

  public PartsActivity_ViewBinding(PartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing view or one of the wrong type fails here, and the quoted
   * field name goes into the error message.
   */
  public PartsActivity_ViewBinding(PartsActivity target, View source) {
    this.target = target;

    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.icon_num = Utils.findRequiredViewAsType(source, R.id.icon_num, "field 'icon_num'", NumImageView.class);
  }

  @Override
  public void unbind() {
    PartsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.swipRefresh = null;
    target.recycler_view = null;
    target.drawer_layout = null;
    target.icon_num = null;
  }
}
