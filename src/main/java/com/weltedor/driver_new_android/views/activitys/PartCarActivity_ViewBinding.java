/*
 * Binds the three cart views PartCarActivity declares with BindView by looking each one up by id,
 * and unbind clears those fields so the activity no longer references its views.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class PartCarActivity_ViewBinding implements Unbinder {
  private PartCarActivity target;

  public PartCarActivity_ViewBinding(PartCarActivity target) {
    // With no explicit root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PartCarActivity_ViewBinding(PartCarActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.totalmoney = Utils.findRequiredViewAsType(source, R.id.totalmoney, "field 'totalmoney'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    PartCarActivity target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.totalmoney = null;
    target.iv_select = null;
  }
}
