/*
 * Adds recycler_view to the base status-activity binding. The superclass binds its own views
 * first, this class then binds the list, and unbind clears this field before handing over to
 * super.unbind.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseStatusActivity_ViewBinding;

public class PartNearStoreActivity_ViewBinding extends BaseStatusActivity_ViewBinding {
  private PartNearStoreActivity target;

  @UiThread
  public PartNearStoreActivity_ViewBinding(PartNearStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartNearStoreActivity_ViewBinding(PartNearStoreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartNearStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw before super.unbind can run a second
    // time.
    this.target = null;

    target.recycler_view = null;

    // The base fields are cleared last, the reverse of the order in which they were bound.
    super.unbind();
  }
}
