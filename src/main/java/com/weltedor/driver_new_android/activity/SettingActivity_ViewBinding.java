/*
 * Binds SettingActivity to its layout. The constructor looks up two views and stores them in the
 * activity's fields, then attaches a click listener to each of nine views, and every listener
 * forwards to onViewClicked. Each clickable view is kept in its own field so unbind can detach its
 * listener later. unbind nulls the target's fields and these view fields, and a second call throws
 * because target is already null.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; the null value marks the bindings as cleared.
   */
  private SettingActivity target;

  private View viewYijian;

  private View viewLoginOut;

  private View viewKefu;

  private View viewShare;

  private View viewAboutus;

  private View viewClear;

  private View viewModifySet;

  private View viewGuijiGuanli;

  private View viewZhuxiao;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.huancunTv = Utils.findRequiredViewAsType(source, R.id.huancun_tv, "field 'huancunTv'", TextView.class);
    target.switchTuijian = Utils.findRequiredViewAsType(source, R.id.switch_tuijian, "field 'switchTuijian'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.setting_yijian_ll, "method 'onViewClicked'");
    viewYijian = view;
    // DebouncingOnClickListener drops a click that comes straight after another one, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_btn, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_kefu_ll, "method 'onViewClicked'");
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_share_ll, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_aboutus_ll, "method 'onViewClicked'");
    viewAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_ll, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_set, "method 'onViewClicked'");
    viewModifySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guiji_guanli, "method 'onViewClicked'");
    viewGuijiGuanli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onViewClicked'");
    viewZhuxiao = view;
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
    SettingActivity target = this.target;
    // Guards against unbinding twice; the state is checked before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huancunTv = null;
    target.switchTuijian = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // field is nulled.
    viewYijian.setOnClickListener(null);
    viewYijian = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAboutus.setOnClickListener(null);
    viewAboutus = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewModifySet.setOnClickListener(null);
    viewModifySet = null;
    viewGuijiGuanli.setOnClickListener(null);
    viewGuijiGuanli = null;
    viewZhuxiao.setOnClickListener(null);
    viewZhuxiao = null;
  }
}
