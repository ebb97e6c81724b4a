/*
 * Looks up every view of one freight-list row by resource id and stores each in the matching field
 * of a DangTianAdapter.ViewHolder; unbind later clears those fields again. ButterKnife.bind in the
 * holder's constructor creates this object, so the fields are filled before the adapter first
 * binds data to the row. The constructor must run before unbind, and unbind may run only once.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class DangTianAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it back to null, and that null is how a second unbind is
   * detected.
   */
  private DangTianAdapter.ViewHolder target;

  @UiThread
  public DangTianAdapter$ViewHolder_ViewBinding(DangTianAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the row or the view has another type, so a layout change shows up when the holder is
    // created rather than later as a null field.
    target.itemDangtianQidian = Utils.findRequiredViewAsType(source, R.id.item_dangtian_qidian, "field 'itemDangtianQidian'", TextView.class);
    target.itemDangtianTimes = Utils.findRequiredViewAsType(source, R.id.item_dangtian_times, "field 'itemDangtianTimes'", TextView.class);
    target.itemDangtianTypeTv = Utils.findRequiredViewAsType(source, R.id.item_dangtian_type_tv, "field 'itemDangtianTypeTv'", TextView.class);
    target.itemDangtianHeadImg = Utils.findRequiredViewAsType(source, R.id.item_dangtian_head_img, "field 'itemDangtianHeadImg'", ImageView.class);
    target.itemDangtianName = Utils.findRequiredViewAsType(source, R.id.item_dangtian_name, "field 'itemDangtianName'", TextView.class);
    target.tvDesDan = Utils.findRequiredViewAsType(source, R.id.tv_des_dan, "field 'tvDesDan'", TextView.class);
    target.tvOneYuan = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan, "field 'tvOneYuan'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state_huoyuan_item, "field 'tvState'", TextView.class);
    target.tvJiaoyi = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_huoyuan_item, "field 'tvJiaoyi'", TextView.class);
    target.imgvBiaozhi = Utils.findRequiredViewAsType(source, R.id.imgv_biaozhi_huoyuan, "field 'imgvBiaozhi'", ImageView.class);
    // The id, not the field name, decides which view is taken: here rl_huoyuan fills
    // rlHuoyuanItem, just as the huoyuan-suffixed ids above fill tvState, tvJiaoyi and
    // imgvBiaozhi.
    target.rlHuoyuanItem = Utils.findRequiredViewAsType(source, R.id.rl_huoyuan, "field 'rlHuoyuanItem'", RelativeLayout.class);
    target.tvQiangdan = Utils.findRequiredViewAsType(source, R.id.tv_qiangdan_home, "field 'tvQiangdan'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_huoyuan, "field 'tvDistance'", TextView.class);
    target.imgvPhone = Utils.findRequiredViewAsType(source, R.id.item_dangtian_phone, "field 'imgvPhone'", ImageView.class);
    // The two divider fields are declared as plain View, so they are looked up without a type
    // check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line_qd = Utils.findRequiredView(source, R.id.line_qd, "field 'line_qd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DangTianAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // Each view reference is dropped so the holder no longer keeps the inflated row alive.
    target.itemDangtianQidian = null;
    target.itemDangtianTimes = null;
    target.itemDangtianTypeTv = null;
    target.itemDangtianHeadImg = null;
    target.itemDangtianName = null;
    target.tvDesDan = null;
    target.tvOneYuan = null;
    target.tvState = null;
    target.tvJiaoyi = null;
    target.imgvBiaozhi = null;
    target.rlHuoyuanItem = null;
    target.tvQiangdan = null;
    target.tvDistance = null;
    target.imgvPhone = null;
    target.line = null;
    target.line_qd = null;
  }
}
