/*
 * Binds JiaoYiXieYiActivity's view fields to its layout and routes four clickable views to its
 * single onViewClicked method. A view that is both a field and a click target is looked up once,
 * cast into the field, and also kept in a view* field so its listener can be removed later. unbind
 * first nulls all of the activity's fields, then detaches the four listeners, and may run only
 * once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.weltedor.driver_new_android.R;

public class JiaoYiXieYiActivity_ViewBinding implements Unbinder {
  private JiaoYiXieYiActivity target;

  /**
   * The four view* fields hold the click targets: the agree button, the llUseCheliang row, the
   * llDaishou row and the back image.
   */
  private View viewTongyiBtn;

  private View viewDaishou;

  private View viewUseCheliang;

  private View viewBack;

  @UiThread
  public JiaoYiXieYiActivity_ViewBinding(JiaoYiXieYiActivity target) {
    // The activity's layout must already be set, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoYiXieYiActivity_ViewBinding(final JiaoYiXieYiActivity target, View source) {
    this.target = target;

    View view;
    target.jiaoYiDealQidianZhongdian = Utils.findRequiredViewAsType(source, R.id.jiao_yi_deal_qidian_zhongdian, "field 'jiaoYiDealQidianZhongdian'", TextView.class);
    target.jiaoYiDealChexingChechang = Utils.findRequiredViewAsType(source, R.id.jiao_yi_deal_chexing_chechang, "field 'jiaoYiDealChexingChechang'", TextView.class);
    target.jiaoYiDealDaofu = Utils.findRequiredViewAsType(source, R.id.jiao_yi_deal_daofu, "field 'jiaoYiDealDaofu'", TextView.class);
    target.jiaoYiTuoyunName = Utils.findRequiredViewAsType(source, R.id.jiao_yi_deal_huowu_name, "field 'jiaoYiTuoyunName'", TextView.class);
    // The quoted text names both the field and the method, so an error for a missing view reports
    // both uses; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.jiao_yi_deal_tongyi_btn, "field 'jiaoYiDealTongyiBtn' and method 'onViewClicked'");
    target.jiaoYiDealTongyiBtn = Utils.castView(view, R.id.jiao_yi_deal_tongyi_btn, "field 'jiaoYiDealTongyiBtn'", Button.class);
    viewTongyiBtn = view;
    // All four listeners call the same onViewClicked, so the activity must tell them apart by the
    // clicked view passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCheliangSelect = Utils.findRequiredViewAsType(source, R.id.tv_cheliang_select, "field 'tvCheliangSelect'", TextView.class);
    target.tvDaishouSelect = Utils.findRequiredViewAsType(source, R.id.tv_daishou_select, "field 'tvDaishouSelect'", TextView.class);
    target.tvNameShoukuan = Utils.findRequiredViewAsType(source, R.id.tv_name_shoukuan_xieyi, "field 'tvNameShoukuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_cheliang, "field 'llUseCheliang' and method 'onViewClicked'");
    target.llUseCheliang = Utils.castView(view, R.id.ll_use_cheliang, "field 'llUseCheliang'", LinearLayout.class);
    viewUseCheliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi_daishou, "field 'llDaishou' and method 'onViewClicked'");
    target.llDaishou = Utils.castView(view, R.id.ll_xieyi_daishou, "field 'llDaishou'", LinearLayout.class);
    viewDaishou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lines are bound as plain View, so no type check applies to them.
    target.lineCheliang = Utils.findRequiredView(source, R.id.line_xieyi_four, "field 'lineCheliang'");
    target.lineDaishou = Utils.findRequiredView(source, R.id.line_xieyi_five, "field 'lineDaishou'");
    target.cbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi_jiaoyi, "field 'cbXieyi'", CheckBox.class);
    target.mapSongda = Utils.findRequiredViewAsType(source, R.id.map_songda, "field 'mapSongda'", MapView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvxieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvxieyi'", TextView.class);
    target.tvxieyi1 = Utils.findRequiredViewAsType(source, R.id.tv_xieyi1, "field 'tvxieyi1'", TextView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.llLoad = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
    target.edtLoad = Utils.findRequiredViewAsType(source, R.id.edt_load, "field 'edtLoad'", AppCompatEditText.class);
    target.lineLoad = Utils.findRequiredView(source, R.id.line_load, "field 'lineLoad'");
    target.lineChuan = Utils.findRequiredView(source, R.id.line_chuan, "field 'lineChuan'");
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvxieyiOwner = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_ownerstate, "field 'tvxieyiOwner'", TextView.class);
    target.mLlAppointAmount = Utils.findRequiredViewAsType(source, R.id.ll_appoint_amount, "field 'mLlAppointAmount'", LinearLayout.class);
    target.mLineAmount = Utils.findRequiredView(source, R.id.line_appoint_amount, "field 'mLineAmount'");
    target.mEdtAppointAmount = Utils.findRequiredViewAsType(source, R.id.edt_appoint_amount, "field 'mEdtAppointAmount'", AppCompatEditText.class);
    // The back image has no field in the activity; only viewBack holds it, so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.imgv_back_xieyi, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoYiXieYiActivity target = this.target;
    // A second unbind call throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; the view* fields still hold the clickable views, so
    // the detach calls below keep working.
    target.jiaoYiDealQidianZhongdian = null;
    target.jiaoYiDealChexingChechang = null;
    target.jiaoYiDealDaofu = null;
    target.jiaoYiTuoyunName = null;
    target.jiaoYiDealTongyiBtn = null;
    target.tvCheliangSelect = null;
    target.tvDaishouSelect = null;
    target.tvNameShoukuan = null;
    target.llUseCheliang = null;
    target.llDaishou = null;
    target.lineCheliang = null;
    target.lineDaishou = null;
    target.cbXieyi = null;
    target.mapSongda = null;
    target.tvFrom = null;
    target.tvxieyi = null;
    target.tvxieyi1 = null;
    target.llPic = null;
    target.llLoad = null;
    target.edtLoad = null;
    target.lineLoad = null;
    target.lineChuan = null;
    target.rvPic = null;
    target.tvxieyiOwner = null;
    target.mLlAppointAmount = null;
    target.mLineAmount = null;
    target.mEdtAppointAmount = null;

    // Removing each listener drops the reference to the activity that the anonymous listener
    // captured, and nulling the view* field drops the view itself.
    viewTongyiBtn.setOnClickListener(null);
    viewTongyiBtn = null;
    viewUseCheliang.setOnClickListener(null);
    viewUseCheliang = null;
    viewDaishou.setOnClickListener(null);
    viewDaishou = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
