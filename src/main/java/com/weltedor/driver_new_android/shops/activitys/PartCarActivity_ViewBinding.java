/*
 * Butter Knife binding that fills PartCarActivity's three @BindView fields from a root view and
 * nulls them on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class PartCarActivity_ViewBinding implements Unbinder {
  private PartCarActivity target;

  @UiThread
  public PartCarActivity_ViewBinding(PartCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartCarActivity_ViewBinding(PartCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and names the field
    // in the message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.totalmoney = Utils.findRequiredViewAsType(source, R.id.totalmoney, "field 'totalmoney'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local so this.target is cleared before the fields are nulled; a
    // second unbind throws.
    PartCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.totalmoney = null;
    target.iv_select = null;
  }
}
