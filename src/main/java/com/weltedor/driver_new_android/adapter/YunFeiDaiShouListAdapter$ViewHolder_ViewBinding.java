/*
 * Connects the photo, name, phone and unbind-button fields of a
 * YunFeiDaiShouListAdapter.ViewHolder to views in the collector row layout. The constructor fills
 * them after type-checked lookups, and unbind nulls them once. The row layout is the same one
 * ShoukuanIsMyAdapter inflates, but this binding does not look up tv_shoukuan_item.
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

public class YunFeiDaiShouListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YunFeiDaiShouListAdapter.ViewHolder target;

  @UiThread
  public YunFeiDaiShouListAdapter$ViewHolder_ViewBinding(YunFeiDaiShouListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing under source or the view's class differs from the requested one.
    target.itemDaishouHeadImg = Utils.findRequiredViewAsType(source, R.id.item_daishou_head_img, "field 'itemDaishouHeadImg'", ImageView.class);
    target.itemDaishouName = Utils.findRequiredViewAsType(source, R.id.item_daishou_name, "field 'itemDaishouName'", TextView.class);
    target.itemDaishouPhone = Utils.findRequiredViewAsType(source, R.id.item_daishou_phone, "field 'itemDaishouPhone'", TextView.class);
    target.itemDaishouJiebangBtn = Utils.findRequiredViewAsType(source, R.id.item_daishou_jiebang_btn, "field 'itemDaishouJiebangBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunFeiDaiShouListAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDaishouHeadImg = null;
    target.itemDaishouName = null;
    target.itemDaishouPhone = null;
    target.itemDaishouJiebangBtn = null;
  }
}
