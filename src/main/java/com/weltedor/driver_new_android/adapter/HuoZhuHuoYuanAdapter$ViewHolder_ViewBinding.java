/*
 * Fills the three text fields of a HuoZhuHuoYuanAdapter.ViewHolder from one row view by id and
 * sets them back to null in unbind, which can run only once per binding object.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class HuoZhuHuoYuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuoZhuHuoYuanAdapter.ViewHolder target;

  /**
   * If the row layout is missing any of these ids, or holds one as a non-TextView, the lookup
   * fails with the field name in the message.
   */
  @UiThread
  public HuoZhuHuoYuanAdapter$ViewHolder_ViewBinding(HuoZhuHuoYuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHuoyuanQidian = Utils.findRequiredViewAsType(source, R.id.item_huoyuan_qidian, "field 'itemHuoyuanQidian'", TextView.class);
    target.itemHuoyuanTimes = Utils.findRequiredViewAsType(source, R.id.item_huoyuan_times, "field 'itemHuoyuanTimes'", TextView.class);
    target.itemHuoyuanTypeTv = Utils.findRequiredViewAsType(source, R.id.item_huoyuan_type_tv, "field 'itemHuoyuanTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoZhuHuoYuanAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHuoyuanQidian = null;
    target.itemHuoyuanTimes = null;
    target.itemHuoyuanTypeTv = null;
  }
}
