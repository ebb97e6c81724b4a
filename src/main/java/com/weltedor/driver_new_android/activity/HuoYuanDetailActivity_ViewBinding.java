/*
 * Wires the activity's view fields and its two click handlers to views found under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup throws if the view is missing or of the wrong type, and the
 * quoted field or method name goes into that error message. Both clickable views call
 * target.onViewClicked, which tells them apart by view id, through a debouncing listener that
 * drops rapid repeat clicks. After unbind the fields are null, so the activity's callbacks must
 * check for null before using them.
 */
package com.weltedor.driver_new_android.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class HuoYuanDetailActivity_ViewBinding implements Unbinder {
  private HuoYuanDetailActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131296722;

  private View view2131296347;

  @UiThread
  public HuoYuanDetailActivity_ViewBinding(HuoYuanDetailActivity target) {
    // Uses the whole window's view tree, so every bound id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoYuanDetailActivity_ViewBinding(final HuoYuanDetailActivity target, View source) {
    this.target = target;

    View view;
    target.huoyuanDetailQidian = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_qidian, "field 'huoyuanDetailQidian'", TextView.class);
    target.huoyuanDetailContent1 = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_content1, "field 'huoyuanDetailContent1'", TextView.class);
    target.huoyuanDetailContent2 = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_content2, "field 'huoyuanDetailContent2'", TextView.class);
    target.huoyuanDetailContent3 = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_content3, "field 'huoyuanDetailContent3'", TextView.class);
    target.huoyuanDetailContent4 = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_content4, "field 'huoyuanDetailContent4'", TextView.class);
    target.huoyuanDetailHead = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_head, "field 'huoyuanDetailHead'", ImageView.class);
    target.huoyuanDetailName = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_name, "field 'huoyuanDetailName'", TextView.class);
    target.huoyuanDetailChengjiaoNum = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_chengjiao_num, "field 'huoyuanDetailChengjiaoNum'", TextView.class);
    target.huoyuanDetailTuijianRv = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_tuijian_rv, "field 'huoyuanDetailTuijianRv'", RecyclerView.class);
    target.refreshTuijian = Utils.findRequiredViewAsType(source, R.id.tuijian_refresh, "field 'refreshTuijian'", TwinklingRefreshLayout.class);
    // Only the view is looked up here, not a type, since only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.huoyuan_detail_chakan, "method 'onViewClicked'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    view2131296347 = view;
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
    HuoYuanDetailActivity target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huoyuanDetailQidian = null;
    target.huoyuanDetailContent1 = null;
    target.huoyuanDetailContent2 = null;
    target.huoyuanDetailContent3 = null;
    target.huoyuanDetailContent4 = null;
    target.huoyuanDetailHead = null;
    target.huoyuanDetailName = null;
    target.huoyuanDetailChengjiaoNum = null;
    target.huoyuanDetailTuijianRv = null;
    target.refreshTuijian = null;

    // Removing the listeners stops these views from holding the activity through the listener's
    // target reference.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
