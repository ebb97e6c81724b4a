/*
 * Connects PartCarActivity's list, total-price and select-all fields to views under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. unbind nulls its target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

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

    // Each lookup is required: a missing id or a view of another class fails here, and the quoted
    // field name goes into that error message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.totalmoney = Utils.findRequiredViewAsType(source, R.id.totalmoney, "field 'totalmoney'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind is caught by the null check above.
    this.target = null;

    target.recycler_view = null;
    target.totalmoney = null;
    target.iv_select = null;
  }
}
