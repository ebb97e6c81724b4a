/*
 * Connects IWantsellerCarActivity's view fields and click handler to its layout in Butter Knife's
 * binding style. The constructor looks up each view by id, casts it to the field's type and stores
 * it on the activity. The ten clickable views also get a debouncing listener that forwards to
 * onViewClicked, and they are kept in this object's own fields. unbind reverses this: it clears
 * the activity's sixteen view fields, removes the ten listeners and forgets the target, after
 * which a second call throws.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class IWantsellerCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private IWantsellerCarActivity target;

  /**
   * Clickable views are kept here only so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewImgBlak;
  private View viewTvAddress1;
  private View viewTvNext1;
  private View viewTvNext2;
  private View viewImgQianyin;
  private View viewImgGuache;
  private View viewImgZixie;
  private View viewImgZaihuo;
  private View viewImgQita;
  private View viewTvShowcar;

  /**
   * Binds against the activity's decor view, so every id is searched for in the whole window.
   */
  @UiThread
  public IWantsellerCarActivity_ViewBinding(IWantsellerCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantsellerCarActivity_ViewBinding(final IWantsellerCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout that
    // lacks any of these views stops binding at once.
    view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
    target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
    viewImgBlak = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, then
    // forwards the rest to the single onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address1, "field 'tvAddress1' and method 'onViewClicked'");
    target.tvAddress1 = Utils.castView(view, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    viewTvAddress1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit texts, layouts and radio group have no click handler here, so they are bound by
    // type only and not kept for unbind.
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", NoCopyCutShareEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", NoCopyCutShareEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", NoCopyCutShareEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next1, "field 'tvNext1' and method 'onViewClicked'");
    target.tvNext1 = Utils.castView(view, R.id.tv_next1, "field 'tvNext1'", TextView.class);
    viewTvNext1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linOne = Utils.findRequiredViewAsType(source, R.id.lin_one, "field 'linOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = Utils.castView(view, R.id.tv_next2, "field 'tvNext2'", TextView.class);
    viewTvNext2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.rgSexInfo = Utils.findRequiredViewAsType(source, R.id.rg_sex_info, "field 'rgSexInfo'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.img_qianyin, "field 'imgQianyin' and method 'onViewClicked'");
    target.imgQianyin = Utils.castView(view, R.id.img_qianyin, "field 'imgQianyin'", ImageView.class);
    viewImgQianyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guache, "field 'imgGuache' and method 'onViewClicked'");
    target.imgGuache = Utils.castView(view, R.id.img_guache, "field 'imgGuache'", ImageView.class);
    viewImgGuache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zixie, "field 'imgZixie' and method 'onViewClicked'");
    target.imgZixie = Utils.castView(view, R.id.img_zixie, "field 'imgZixie'", ImageView.class);
    viewImgZixie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zaihuo, "field 'imgZaihuo' and method 'onViewClicked'");
    target.imgZaihuo = Utils.castView(view, R.id.img_zaihuo, "field 'imgZaihuo'", ImageView.class);
    viewImgZaihuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qita, "field 'imgQita' and method 'onViewClicked'");
    target.imgQita = Utils.castView(view, R.id.img_qita, "field 'imgQita'", ImageView.class);
    viewImgQita = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tv_showcar view is bound to the field named tvFabu.
    view = Utils.findRequiredView(source, R.id.tv_showcar, "field 'tvFabu' and method 'onViewClicked'");
    target.tvFabu = Utils.castView(view, R.id.tv_showcar, "field 'tvFabu'", TextView.class);
    viewTvShowcar = view;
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
    IWantsellerCarActivity target = this.target;
    // Clearing target first means any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBlak = null;
    target.tvAddress1 = null;
    target.etAddress2 = null;
    target.etPhone = null;
    target.etName = null;
    target.tvNext1 = null;
    target.linOne = null;
    target.tvNext2 = null;
    target.layout2 = null;
    target.rgSexInfo = null;
    target.imgQianyin = null;
    target.imgGuache = null;
    target.imgZixie = null;
    target.imgZaihuo = null;
    target.imgQita = null;
    target.tvFabu = null;

    // The listeners hold the activity through the constructor's final parameter, so removing them
    // ends the views' hold on it.
    viewImgBlak.setOnClickListener(null);
    viewImgBlak = null;
    viewTvAddress1.setOnClickListener(null);
    viewTvAddress1 = null;
    viewTvNext1.setOnClickListener(null);
    viewTvNext1 = null;
    viewTvNext2.setOnClickListener(null);
    viewTvNext2 = null;
    viewImgQianyin.setOnClickListener(null);
    viewImgQianyin = null;
    viewImgGuache.setOnClickListener(null);
    viewImgGuache = null;
    viewImgZixie.setOnClickListener(null);
    viewImgZixie = null;
    viewImgZaihuo.setOnClickListener(null);
    viewImgZaihuo = null;
    viewImgQita.setOnClickListener(null);
    viewImgQita = null;
    viewTvShowcar.setOnClickListener(null);
    viewTvShowcar = null;
  }
}
