/*
 * Looks up the four views PartsActivity marks with @BindView by their ids, assigns them to its
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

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

  public PartsActivity_ViewBinding(PartsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.icon_num = Utils.findRequiredViewAsType(source, R.id.icon_num, "field 'icon_num'", NumImageView.class);
  }

  @Override
  public void unbind() {
    PartsActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipRefresh = null;
    target.recycler_view = null;
    target.drawer_layout = null;
    target.icon_num = null;
  }
}
