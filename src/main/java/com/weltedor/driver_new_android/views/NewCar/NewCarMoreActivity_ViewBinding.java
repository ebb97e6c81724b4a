/*
 * Connects NewCarMoreActivity to its layout: the constructor looks up each view by id, checks its
 * type and stores it in the matching activity field. The back image and the inquiry text view also
 * get a debounced click listener that forwards to onViewClicked. Those two views are kept here so
 * their listeners can be removed later. unbind reverses all of this exactly once, leaving the
 * activity's view fields null again.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class NewCarMoreActivity_ViewBinding implements Unbinder {
  private NewCarMoreActivity target;

  /**
   * Kept separately from the activity field so unbind can still detach the listener after
   * target.imgBack has been nulled.
   */
  private View imgBackView;

  private View tvZixunView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * layout. The content view must already be set when this runs.
   */
  public NewCarMoreActivity_ViewBinding(NewCarMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A missing required view makes the lookup throw, with
   * the description string naming the field. A layout that drops any of these ids therefore fails
   * at bind time instead of later through a null field.
   */
  public NewCarMoreActivity_ViewBinding(final NewCarMoreActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it serves two uses: the cast field and the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back or
    // inquiry reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one call. A view of a different
    // class makes the call throw instead of assigning the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCd = Utils.findRequiredViewAsType(source, R.id.tv_cd, "field 'tvCd'", TextView.class);
    target.tvGgxh = Utils.findRequiredViewAsType(source, R.id.tv_ggxh, "field 'tvGgxh'", TextView.class);
    target.tvCjzdj = Utils.findRequiredViewAsType(source, R.id.tv_cjzdj, "field 'tvCjzdj'", TextView.class);
    target.tvDwjs = Utils.findRequiredViewAsType(source, R.id.tv_dwjs, "field 'tvDwjs'", TextView.class);
    target.tvZzl = Utils.findRequiredViewAsType(source, R.id.tv_zzl, "field 'tvZzl'", TextView.class);
    target.tvZczl = Utils.findRequiredViewAsType(source, R.id.tv_zczl, "field 'tvZczl'", TextView.class);
    target.tvZgcs = Utils.findRequiredViewAsType(source, R.id.tv_zgcs, "field 'tvZgcs'", TextView.class);
    target.tvBb = Utils.findRequiredViewAsType(source, R.id.tv_bb, "field 'tvBb'", TextView.class);
    target.tvQyzzl = Utils.findRequiredViewAsType(source, R.id.tv_qyzzl, "field 'tvQyzzl'", TextView.class);
    target.tvCskd = Utils.findRequiredViewAsType(source, R.id.tv_cskd, "field 'tvCskd'", TextView.class);
    target.tvCscd = Utils.findRequiredViewAsType(source, R.id.tv_cscd, "field 'tvCscd'", TextView.class);
    target.tvCsgd = Utils.findRequiredViewAsType(source, R.id.tv_csgd, "field 'tvCsgd'", TextView.class);
    target.tvLj = Utils.findRequiredViewAsType(source, R.id.tv_lj, "field 'tvLj'", TextView.class);
    target.tvZj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tvZj'", TextView.class);
    target.tvQdxs = Utils.findRequiredViewAsType(source, R.id.tv_qdxs, "field 'tvQdxs'", TextView.class);
    target.tvSwkp = Utils.findRequiredViewAsType(source, R.id.tv_swkp, "field 'tvSwkp'", TextView.class);
    target.tvXwkp = Utils.findRequiredViewAsType(source, R.id.tv_xwkp, "field 'tvXwkp'", TextView.class);
    target.tvZjszy = Utils.findRequiredViewAsType(source, R.id.tv_zjszy, "field 'tvZjszy'", TextView.class);
    target.tvZcrs = Utils.findRequiredViewAsType(source, R.id.tv_zcrs, "field 'tvZcrs'", TextView.class);
    target.tvTc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tvTc'", TextView.class);
    target.tvZwps = Utils.findRequiredViewAsType(source, R.id.tv_zwps, "field 'tvZwps'", TextView.class);
    target.tvJssxg = Utils.findRequiredViewAsType(source, R.id.tv_jssxg, "field 'tvJssxg'", TextView.class);
    target.tvJss = Utils.findRequiredViewAsType(source, R.id.tv_jss, "field 'tvJss'", TextView.class);
    target.tvLts = Utils.findRequiredViewAsType(source, R.id.tv_lts, "field 'tvLts'", TextView.class);
    target.tvLtgg = Utils.findRequiredViewAsType(source, R.id.tv_ltgg, "field 'tvLtgg'", TextView.class);
    target.tvQqyxzh = Utils.findRequiredViewAsType(source, R.id.tv_qqyxzh, "field 'tvQqyxzh'", TextView.class);
    target.tvHqyszh = Utils.findRequiredViewAsType(source, R.id.tv_hqyszh, "field 'tvHqyszh'", TextView.class);
    target.tvHqms = Utils.findRequiredViewAsType(source, R.id.tv_hqms, "field 'tvHqms'", TextView.class);
    target.tvHqsb = Utils.findRequiredViewAsType(source, R.id.tv_hqsb, "field 'tvHqsb'", TextView.class);
    target.tvThps = Utils.findRequiredViewAsType(source, R.id.tv_thps, "field 'tvThps'", TextView.class);
    target.tvAbs = Utils.findRequiredViewAsType(source, R.id.tv_abs, "field 'tvAbs'", TextView.class);
    target.tvYxjr = Utils.findRequiredViewAsType(source, R.id.tv_yxjr, "field 'tvYxjr'", TextView.class);
    target.tvYxrj = Utils.findRequiredViewAsType(source, R.id.tv_yxrj, "field 'tvYxrj'", TextView.class);
    target.tvYxcz = Utils.findRequiredViewAsType(source, R.id.tv_yxcz, "field 'tvYxcz'", TextView.class);
    target.tvDlz = Utils.findRequiredViewAsType(source, R.id.tv_dlz, "field 'tvDlz'", TextView.class);
    target.tvCyglq = Utils.findRequiredViewAsType(source, R.id.tv_cyglq, "field 'tvCyglq'", TextView.class);
    target.tvLhjqg = Utils.findRequiredViewAsType(source, R.id.tv_lhjqg, "field 'tvLhjqg'", TextView.class);
    target.tvDgnfxp = Utils.findRequiredViewAsType(source, R.id.tv_dgnfxp, "field 'tvDgnfxp'", TextView.class);
    target.tvFxp = Utils.findRequiredViewAsType(source, R.id.tv_fxp, "field 'tvFxp'", TextView.class);
    target.tvDlnf = Utils.findRequiredViewAsType(source, R.id.tv_dlnf, "field 'tvDlnf'", TextView.class);
    target.tvDdcc = Utils.findRequiredViewAsType(source, R.id.tv_ddcc, "field 'tvDdcc'", TextView.class);
    target.tvDy = Utils.findRequiredViewAsType(source, R.id.tv_dy, "field 'tvDy'", TextView.class);
    target.tvKt = Utils.findRequiredViewAsType(source, R.id.tv_kt, "field 'tvKt'", TextView.class);
    target.tvZkp = Utils.findRequiredViewAsType(source, R.id.tv_zkp, "field 'tvZkp'", TextView.class);
    target.tvWbyy = Utils.findRequiredViewAsType(source, R.id.tv_wbyy, "field 'tvWbyy'", TextView.class);
    target.tvSyj = Utils.findRequiredViewAsType(source, R.id.tv_syj, "field 'tvSyj'", TextView.class);
    target.tvQwd = Utils.findRequiredViewAsType(source, R.id.tv_qwd, "field 'tvQwd'", TextView.class);
    // The inquiry view, which opens SubmitActivity, follows the same two-step pattern as the back
    // image.
    view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
    target.tvZixun = Utils.castView(view, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    tvZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewCarMoreActivity target = this.target;
    // A second unbind fails loudly instead of silently repeating the clearing on an activity it no
    // longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the activity, which can then be collected
    // independently of it.
    this.target = null;

    // Nulls each view field so the activity keeps no reference to the view tree. Any later access
    // to these fields in the activity will throw NullPointerException.
    target.imgBack = null;
    target.img = null;
    target.tvMes = null;
    target.tvMoney = null;
    target.tvCd = null;
    target.tvGgxh = null;
    target.tvCjzdj = null;
    target.tvDwjs = null;
    target.tvZzl = null;
    target.tvZczl = null;
    target.tvZgcs = null;
    target.tvBb = null;
    target.tvQyzzl = null;
    target.tvCskd = null;
    target.tvCscd = null;
    target.tvCsgd = null;
    target.tvLj = null;
    target.tvZj = null;
    target.tvQdxs = null;
    target.tvSwkp = null;
    target.tvXwkp = null;
    target.tvZjszy = null;
    target.tvZcrs = null;
    target.tvTc = null;
    target.tvZwps = null;
    target.tvJssxg = null;
    target.tvJss = null;
    target.tvLts = null;
    target.tvLtgg = null;
    target.tvQqyxzh = null;
    target.tvHqyszh = null;
    target.tvHqms = null;
    target.tvHqsb = null;
    target.tvThps = null;
    target.tvAbs = null;
    target.tvYxjr = null;
    target.tvYxrj = null;
    target.tvYxcz = null;
    target.tvDlz = null;
    target.tvCyglq = null;
    target.tvLhjqg = null;
    target.tvDgnfxp = null;
    target.tvFxp = null;
    target.tvDlnf = null;
    target.tvDdcc = null;
    target.tvDy = null;
    target.tvKt = null;
    target.tvZkp = null;
    target.tvWbyy = null;
    target.tvSyj = null;
    target.tvQwd = null;
    target.tvZixun = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvZixunView.setOnClickListener(null);
    tvZixunView = null;
  }
}
