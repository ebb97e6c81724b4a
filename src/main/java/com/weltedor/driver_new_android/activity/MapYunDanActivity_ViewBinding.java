/*
 * Wires MapYunDanActivity's screen: it looks up thirty-one views by id into the activity's fields
 * and attaches click handling to ten views. Every click handler calls the same
 * onViewClicked(View), so that method must tell clicks apart by the view passed in. Six of the
 * clickable views are also stored as activity fields; the other four are held only by this
 * object's view fields. unbind reverses the constructor: it releases the activity, nulls every
 * field it set and strips each click listener, and it may run only once.
 */
package com.weltedor.driver_new_android.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MapYunDanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a repeated call.
   */
  private MapYunDanActivity target;

  /**
   * One field per clickable view, named as it stands; each is held only so unbind can remove that
   * view's listener, and is nulled afterwards.
   */
  private View view2131231451;

  private View view2131231967;

  private View view2131231447;

  private View view2131232006;

  private View view2131230794;

  private View view2131231233;

  private View view2131231855;

  private View view2131231080;

  private View view2131231445;

  private View view2131231456;

  @UiThread
  public MapYunDanActivity_ViewBinding(MapYunDanActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapYunDanActivity_ViewBinding(final MapYunDanActivity target, View source) {
    this.target = target;

    View view;
    target.mapQidian = Utils.findRequiredViewAsType(source, R.id.map_qidian, "field 'mapQidian'", TextView.class);
    target.mapDesc = Utils.findRequiredViewAsType(source, R.id.map_desc, "field 'mapDesc'", TextView.class);
    target.mapZhuangCheTimes = Utils.findRequiredViewAsType(source, R.id.map_zhuang_che_times, "field 'mapZhuangCheTimes'", TextView.class);
    target.itemUserHeadImg = Utils.findRequiredViewAsType(source, R.id.item_user_head_img, "field 'itemUserHeadImg'", ImageView.class);
    target.itemUserName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemUserName'", TextView.class);
    target.itemUserYichengjiaoNum = Utils.findRequiredViewAsType(source, R.id.item_user_yichengjiao_num, "field 'itemUserYichengjiaoNum'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then kept
    // untyped for the listener; the cast throws if the view in the layout is not a TextView.
    view = Utils.findRequiredView(source, R.id.map_on_line_deal_btn, "field 'mapOnLineDealBtn' and method 'onViewClicked'");
    target.mapOnLineDealBtn = Utils.castView(view, R.id.map_on_line_deal_btn, "field 'mapOnLineDealBtn'", TextView.class);
    view2131231451 = view;
    // Captures the final target parameter, so until unbind clears this listener the view keeps the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapHuishouType = Utils.findRequiredViewAsType(source, R.id.map_huishou_type, "field 'mapHuishouType'", TextView.class);
    target.mapHuishouMoney = Utils.findRequiredViewAsType(source, R.id.map_huishou_money, "field 'mapHuishouMoney'", TextView.class);
    target.mapHuiDanType = Utils.findRequiredViewAsType(source, R.id.map_hui_dan_type, "field 'mapHuiDanType'", TextView.class);
    target.mapOrderNo = Utils.findRequiredViewAsType(source, R.id.map_order_no, "field 'mapOrderNo'", TextView.class);
    target.mapOrderTimes = Utils.findRequiredViewAsType(source, R.id.map_order_times, "field 'mapOrderTimes'", TextView.class);
    target.tvlicheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tvlicheng'", TextView.class);
    target.rlmapview = Utils.findRequiredViewAsType(source, R.id.rl_map_view, "field 'rlmapview'", RelativeLayout.class);
    target.tvorderxaingqing = Utils.findRequiredViewAsType(source, R.id.tv_order_xaingqing, "field 'tvorderxaingqing'", TextView.class);
    // The field llAgreeCancle is filled from the tv_ok view, which must be a Button in the layout.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'llAgreeCancle' and method 'onViewClicked'");
    target.llAgreeCancle = Utils.castView(view, R.id.tv_ok, "field 'llAgreeCancle'", Button.class);
    view2131231967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_hui_dan_see, "field 'mapHuiDanSee' and method 'onViewClicked'");
    target.mapHuiDanSee = Utils.castView(view, R.id.map_hui_dan_see, "field 'mapHuiDanSee'", TextView.class);
    view2131231447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleMap = Utils.findRequiredViewAsType(source, R.id.ll_title_map, "field 'llTitleMap'", LinearLayout.class);
    target.tvDaishou = Utils.findRequiredViewAsType(source, R.id.tv_daishou_detail, "field 'tvDaishou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_daishou, "field 'tvSetDaishou' and method 'onViewClicked'");
    target.tvSetDaishou = Utils.castView(view, R.id.tv_set_daishou, "field 'tvSetDaishou'", TextView.class);
    view2131232006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDaishou = Utils.findRequiredViewAsType(source, R.id.ll_daishou, "field 'llDaishou'", LinearLayout.class);
    // Also cast to Button, unlike most clickable views here, which are TextView or ImageView.
    view = Utils.findRequiredView(source, R.id.bt_cancle_detail, "field 'btCancleDetail' and method 'onViewClicked'");
    target.btCancleDetail = Utils.castView(view, R.id.bt_cancle_detail, "field 'btCancleDetail'", Button.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail, "field 'tvPayDetail'", TextView.class);
    target.tvHetongDetail = Utils.findRequiredViewAsType(source, R.id.tv_hetong_detail, "field 'tvHetongDetail'", TextView.class);
    target.tvJisuanNum = Utils.findRequiredViewAsType(source, R.id.tv_jisuan_num, "field 'tvJisuanNum'", TextView.class);
    target.tvZhuangcheNum = Utils.findRequiredViewAsType(source, R.id.tv_zhuangche_num, "field 'tvZhuangcheNum'", TextView.class);
    target.tvXiecheNum = Utils.findRequiredViewAsType(source, R.id.tv_xieche_num, "field 'tvXiecheNum'", TextView.class);
    target.llJisuan = Utils.findRequiredViewAsType(source, R.id.ll_jisuan_detail, "field 'llJisuan'", LinearLayout.class);
    target.llZhuangche = Utils.findRequiredViewAsType(source, R.id.ll_zhaungche_detail, "field 'llZhuangche'", LinearLayout.class);
    target.llXieche = Utils.findRequiredViewAsType(source, R.id.ll_xieche_detail, "field 'llXieche'", LinearLayout.class);
    // The phone view is an ImageView, and a click passes that ImageView to onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_user_phone, "field 'imgvPhone' and method 'onViewClicked'");
    target.imgvPhone = Utils.castView(view, R.id.item_user_phone, "field 'imgvPhone'", ImageView.class);
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the clickable views are not stored on the activity; it can reach them only
    // through the View handed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_daohang_order, "method 'onViewClicked'");
    view2131231855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_back_map, "method 'onViewClicked'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_back, "method 'onViewClicked'");
    view2131231445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_yundan_genzong_btn, "method 'onViewClicked'");
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls target before anything else, so a second call throws instead of clearing fields on an
   * activity already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapYunDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The cleared fields must match the constructor's assignments one for one; a field set there
    // but left out here keeps pointing at a detached view.
    target.mapQidian = null;
    target.mapDesc = null;
    target.mapZhuangCheTimes = null;
    target.itemUserHeadImg = null;
    target.itemUserName = null;
    target.itemUserYichengjiaoNum = null;
    target.mapOnLineDealBtn = null;
    target.mapHuishouType = null;
    target.mapHuishouMoney = null;
    target.mapHuiDanType = null;
    target.mapOrderNo = null;
    target.mapOrderTimes = null;
    target.tvlicheng = null;
    target.rlmapview = null;
    target.tvorderxaingqing = null;
    target.llAgreeCancle = null;
    target.mapHuiDanSee = null;
    target.llTitleMap = null;
    target.tvDaishou = null;
    target.tvSetDaishou = null;
    target.llDaishou = null;
    target.btCancleDetail = null;
    target.tvPayDetail = null;
    target.tvHetongDetail = null;
    target.tvJisuanNum = null;
    target.tvZhuangcheNum = null;
    target.tvXiecheNum = null;
    target.llJisuan = null;
    target.llZhuangche = null;
    target.llXieche = null;
    target.imgvPhone = null;

    // Each listener is removed before its field is dropped; dropping only the field would leave
    // the listener, and through it the activity, attached to the view.
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231967.setOnClickListener(null);
    view2131231967 = null;
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131232006.setOnClickListener(null);
    view2131232006 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231855.setOnClickListener(null);
    view2131231855 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231445.setOnClickListener(null);
    view2131231445 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
  }
}
