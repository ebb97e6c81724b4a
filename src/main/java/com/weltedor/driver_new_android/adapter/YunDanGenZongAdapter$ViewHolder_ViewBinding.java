/*
 * Binds the time and content text fields of a YunDanGenZongAdapter.ViewHolder to their views in
 * the tracking row, and nulls them again on unbind. Each binding can be unbound once.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class YunDanGenZongAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YunDanGenZongAdapter.ViewHolder target;

  @UiThread
  public YunDanGenZongAdapter$ViewHolder_ViewBinding(YunDanGenZongAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing under source or is not a TextView.
    target.itemYundanTimes = Utils.findRequiredViewAsType(source, R.id.item_yundan_times, "field 'itemYundanTimes'", TextView.class);
    target.itemYundanContent = Utils.findRequiredViewAsType(source, R.id.item_yundan_content, "field 'itemYundanContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunDanGenZongAdapter.ViewHolder target = this.target;
    // Reached on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemYundanTimes = null;
    target.itemYundanContent = null;
  }
}
