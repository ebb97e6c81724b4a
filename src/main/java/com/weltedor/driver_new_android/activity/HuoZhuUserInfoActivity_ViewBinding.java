/*
 * Connects HuoZhuUserInfoActivity's nine view fields to the views in its layout, and clears them
 * again in unbind. The one-argument constructor searches from the window's decor view. unbind
 * nulls every field and may run only once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class HuoZhuUserInfoActivity_ViewBinding implements Unbinder {
  private HuoZhuUserInfoActivity target;

  @UiThread
  public HuoZhuUserInfoActivity_ViewBinding(HuoZhuUserInfoActivity target) {
    // The activity's layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoZhuUserInfoActivity_ViewBinding(HuoZhuUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type; the quoted field name appears in that error.
    target.huozhuDetailHead = Utils.findRequiredViewAsType(source, R.id.huozhu_detail_head, "field 'huozhuDetailHead'", ImageView.class);
    target.huozhuDetailName = Utils.findRequiredViewAsType(source, R.id.huozhu_detail_name, "field 'huozhuDetailName'", TextView.class);
    target.huozhuRealNameRzTv = Utils.findRequiredViewAsType(source, R.id.huozhu_real_name_rz_tv, "field 'huozhuRealNameRzTv'", TextView.class);
    target.huozhuRealRegistTimes = Utils.findRequiredViewAsType(source, R.id.huozhu_real_regist_times, "field 'huozhuRealRegistTimes'", TextView.class);
    target.huozhuFahuoNum = Utils.findRequiredViewAsType(source, R.id.huozhu_fahuo_num, "field 'huozhuFahuoNum'", TextView.class);
    target.huozhuJiaoyiNum = Utils.findRequiredViewAsType(source, R.id.huozhu_jiaoyi_num, "field 'huozhuJiaoyiNum'", TextView.class);
    target.huozhuDangtianHuoyuanNum = Utils.findRequiredViewAsType(source, R.id.huozhu_dangtian_huoyuan_num, "field 'huozhuDangtianHuoyuanNum'", TextView.class);
    target.huoyuanDetailTuijianRv = Utils.findRequiredViewAsType(source, R.id.huoyuan_detail_tuijian_rv1, "field 'huoyuanDetailTuijianRv'", RecyclerView.class);
    target.llHuozhu = Utils.findRequiredViewAsType(source, R.id.ll_huozhu, "field 'llHuozhu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoZhuUserInfoActivity target = this.target;
    // A second call throws here instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.huozhuDetailHead = null;
    target.huozhuDetailName = null;
    target.huozhuRealNameRzTv = null;
    target.huozhuRealRegistTimes = null;
    target.huozhuFahuoNum = null;
    target.huozhuJiaoyiNum = null;
    target.huozhuDangtianHuoyuanNum = null;
    target.huoyuanDetailTuijianRv = null;
    target.llHuozhu = null;
  }
}
