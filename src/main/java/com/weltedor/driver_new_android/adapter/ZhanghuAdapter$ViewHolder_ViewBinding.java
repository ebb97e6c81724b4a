/*
 * Connects ZhanghuAdapter.ViewHolder's two text fields to the views in its row, and disconnects
 * them again on unbind.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class ZhanghuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZhanghuAdapter.ViewHolder target;

  public ZhanghuAdapter$ViewHolder_ViewBinding(ZhanghuAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view is not a TextView.
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tv_name_zhanghu_item, "field 'tvname'", TextView.class);
    target.tvnumber = Utils.findRequiredViewAsType(source, R.id.tv_num_zhanghu_item, "field 'tvnumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhanghuAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvname = null;
    target.tvnumber = null;
  }
}
