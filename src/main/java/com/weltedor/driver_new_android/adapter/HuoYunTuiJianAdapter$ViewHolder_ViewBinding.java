/*
 * Fills the view fields of a HuoYunTuiJianAdapter.ViewHolder from one inflated row and empties
 * them again later. The constructor looks up each view by id inside the row view it is given, so
 * each holder field points at a child of that row. unbind is the only way back and can run once
 * per binding object. Every field set in the constructor is set to null in unbind, so a field
 * added to one list must be added to the other.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class HuoYunTuiJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which marks this binding as spent.
   */
  private HuoYunTuiJianAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. If the row
   * layout lacks an id, or holds it as another view type, the lookup fails and the quoted field
   * name appears in the message. The layout and these ids must stay in step.
   */
  @UiThread
  public HuoYunTuiJianAdapter$ViewHolder_ViewBinding(HuoYunTuiJianAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemDangtianQidian = Utils.findRequiredViewAsType(source, R.id.item_dangtian_qidian, "field 'itemDangtianQidian'", TextView.class);
    target.itemDangtianTimes = Utils.findRequiredViewAsType(source, R.id.item_dangtian_times, "field 'itemDangtianTimes'", TextView.class);
    target.itemDangtianTypeTv = Utils.findRequiredViewAsType(source, R.id.item_dangtian_type_tv, "field 'itemDangtianTypeTv'", TextView.class);
    target.itemDangtianHeadImg = Utils.findRequiredViewAsType(source, R.id.item_dangtian_head_img, "field 'itemDangtianHeadImg'", ImageView.class);
    target.itemDangtianName = Utils.findRequiredViewAsType(source, R.id.item_dangtian_name, "field 'itemDangtianName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des_dan, "field 'tvDes'", TextView.class);
    target.tvOneYuan = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan, "field 'tvOneYuan'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state_huoyuan_item, "field 'tvState'", TextView.class);
    target.imgvBiaozhi = Utils.findRequiredViewAsType(source, R.id.imgv_biaozhi_huoyuan, "field 'imgvBiaozhi'", ImageView.class);
    target.tvjiaoyi = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_huoyuan_item, "field 'tvjiaoyi'", TextView.class);
    target.imgvPhone = Utils.findRequiredViewAsType(source, R.id.item_dangtian_phone, "field 'imgvPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoYunTuiJianAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the holder and the views it keeps can be collected once
    // the fields below are cleared.
    this.target = null;

    target.itemDangtianQidian = null;
    target.itemDangtianTimes = null;
    target.itemDangtianTypeTv = null;
    target.itemDangtianHeadImg = null;
    target.itemDangtianName = null;
    target.tvDes = null;
    target.tvOneYuan = null;
    target.tvState = null;
    target.imgvBiaozhi = null;
    target.tvjiaoyi = null;
    target.imgvPhone = null;
  }
}
