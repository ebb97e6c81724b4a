/*
 * Extends the base status-activity binding with the single list view PartNearStoreActivity
 * declares, and undoes it on unbind.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.views.activitys.base.BaseStatusActivity_ViewBinding;

public class PartNearStoreActivity_ViewBinding extends BaseStatusActivity_ViewBinding {
  private PartNearStoreActivity target;

  public PartNearStoreActivity_ViewBinding(PartNearStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartNearStoreActivity_ViewBinding(PartNearStoreActivity target, View source) {
    // The base class's views are bound first, then this class's own field.
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartNearStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    // The own field is cleared before delegating, the reverse of the binding order; the base then
    // clears its views.
    super.unbind();
  }
}
