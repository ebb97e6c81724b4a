/*
 * Connects each MoneyAdapter.ViewHolder field to its view inside a list row, and later clears
 * those references. The constructor looks up five views by id in the given source view and fails
 * if any of them is missing or has the wrong type. unbind nulls the same five fields so the holder
 * no longer keeps the row's views.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoneyAdapter.ViewHolder target;

  public MoneyAdapter$ViewHolder_ViewBinding(MoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.rl_moeny, "field 'itemCheChangTv'", RelativeLayout.class);
    target.tvjiangli = Utils.findRequiredViewAsType(source, R.id.tv_jiangli, "field 'tvjiangli'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_qi, "field 'tvMoney'", TextView.class);
    target.tvYuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field 'tvYuanMoney'", TextView.class);
    target.imgvtuijian = Utils.findRequiredViewAsType(source, R.id.imgv_tuijian, "field 'imgvtuijian'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoneyAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call throws here
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheChangTv = null;
    target.tvjiangli = null;
    target.tvMoney = null;
    target.tvYuanMoney = null;
    target.imgvtuijian = null;
  }
}
