/*
 * Wires NewCarDetailActivity's fields to views in its layout and routes clicks on three views to
 * its onViewClicked. The constructor looks up each required view and fails if one is missing or of
 * the wrong type. It keeps the clickable views in fields so that unbind, called once, can clear
 * the activity's fields and detach the listeners.
 */
package com.weltedor.driver_new_android.views.NewCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.youth.banner.Banner;

public class NewCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null here marks the bindings as cleared.
   */
  private NewCarDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the tv_lookmore view.
   */
  private View view2131298122;

  /**
   * Kept so unbind can detach the tv_zixun listener.
   */
  private View view2131298498;

  /**
   * Kept so unbind can detach the base_activity_moretext listener.
   */
  private View view2131296347;

  @UiThread
  public NewCarDetailActivity_ViewBinding(NewCarDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarDetailActivity_ViewBinding(final NewCarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.oldCarHeaderBanner = Utils.findRequiredViewAsType(source, R.id.old_car_header_banner, "field 'oldCarHeaderBanner'", Banner.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvNm = Utils.findRequiredViewAsType(source, R.id.tv_nm, "field 'tvNm'", TextView.class);
    target.shopHomeHeaderLine5 = Utils.findRequiredViewAsType(source, R.id.shop_home_header_line5, "field 'shopHomeHeaderLine5'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    target.tvLiexing = Utils.findRequiredViewAsType(source, R.id.tv_liexing, "field 'tvLiexing'", TextView.class);
    target.tvRanliao = Utils.findRequiredViewAsType(source, R.id.tv_ranliao, "field 'tvRanliao'", TextView.class);
    target.tvXinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tvXinghao'", TextView.class);
    target.tvQudong = Utils.findRequiredViewAsType(source, R.id.tv_qudong, "field 'tvQudong'", TextView.class);
    target.tvFadonfji = Utils.findRequiredViewAsType(source, R.id.tv_fadonfji, "field 'tvFadonfji'", TextView.class);
    target.tvPaifang = Utils.findRequiredViewAsType(source, R.id.tv_paifang, "field 'tvPaifang'", TextView.class);
    target.tvPingpai = Utils.findRequiredViewAsType(source, R.id.tv_pingpai, "field 'tvPingpai'", TextView.class);
    target.tvMali = Utils.findRequiredViewAsType(source, R.id.tv_mali, "field 'tvMali'", TextView.class);
    target.shopHomeHeaderLine11 = Utils.findRequiredViewAsType(source, R.id.shop_home_header_line11, "field 'shopHomeHeaderLine11'", TextView.class);
    // findRequiredView followed by castView checks the view's type and also keeps the untyped
    // reference that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_lookmore, "field 'tvLookmore' and method 'onViewClicked'");
    target.tvLookmore = Utils.castView(view, R.id.tv_lookmore, "field 'tvLookmore'", TextView.class);
    view2131298122 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
    target.tvZixun = Utils.castView(view, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    view2131298498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view only gets a click handler; no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.oldCarHeaderBanner = null;
    target.tvNo = null;
    target.tvNm = null;
    target.shopHomeHeaderLine5 = null;
    target.tvMessage = null;
    target.tvBaojia = null;
    target.tvLiexing = null;
    target.tvRanliao = null;
    target.tvXinghao = null;
    target.tvQudong = null;
    target.tvFadonfji = null;
    target.tvPaifang = null;
    target.tvPingpai = null;
    target.tvMali = null;
    target.shopHomeHeaderLine11 = null;
    target.tvLookmore = null;
    target.tvZixun = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive it do not keep it reachable.
    view2131298122.setOnClickListener(null);
    view2131298122 = null;
    view2131298498.setOnClickListener(null);
    view2131298498 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
