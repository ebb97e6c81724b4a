/*
 * Wires the five view fields of a ShoukuanIsMyAdapter.ViewHolder to child views of its row layout,
 * and later clears them. The constructor looks up each id under the source view and stores it on
 * the target holder, cast to the declared widget type. unbind then nulls the same fields so the
 * holder stops holding those views. Each binding can be unbound only once.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class ShoukuanIsMyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShoukuanIsMyAdapter.ViewHolder target;

  @UiThread
  public ShoukuanIsMyAdapter$ViewHolder_ViewBinding(ShoukuanIsMyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is of another class.
    // The quoted field description is used in that error message.
    target.itemDaishouHeadImg = Utils.findRequiredViewAsType(source, R.id.item_daishou_head_img, "field 'itemDaishouHeadImg'", ImageView.class);
    target.itemDaishouName = Utils.findRequiredViewAsType(source, R.id.item_daishou_name, "field 'itemDaishouName'", TextView.class);
    target.itemDaishouPhone = Utils.findRequiredViewAsType(source, R.id.item_daishou_phone, "field 'itemDaishouPhone'", TextView.class);
    target.itemDaishouJiebangBtn = Utils.findRequiredViewAsType(source, R.id.item_daishou_jiebang_btn, "field 'itemDaishouJiebangBtn'", Button.class);
    target.tvShoukuan = Utils.findRequiredViewAsType(source, R.id.tv_shoukuan_item, "field 'tvShoukuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoukuanIsMyAdapter.ViewHolder target = this.target;
    // A second call reaches this throw because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDaishouHeadImg = null;
    target.itemDaishouName = null;
    target.itemDaishouPhone = null;
    target.itemDaishouJiebangBtn = null;
    target.tvShoukuan = null;
  }
}
