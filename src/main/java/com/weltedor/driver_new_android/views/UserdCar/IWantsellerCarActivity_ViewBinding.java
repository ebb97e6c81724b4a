/*
 * Connects IWantsellerCarActivity's annotated fields and click handler to the views of its layout,
 * and later detaches them. The constructor looks up each view by id under a root view and stores
 * it in the activity's field. For the ten clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked and keeps a reference to that view.
 * unbind reverses this: it clears the target first, nulls each field, then removes each listener
 * and drops the kept views. It can succeed at most once per instance.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class IWantsellerCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks an instance that has already been
   * unbound.
   */
  private IWantsellerCarActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove the listeners after the
   * activity's fields have been nulled.
   */
  private View imgBlakClickView;
  private View address1ClickView;
  private View next1ClickView;
  private View next2ClickView;
  private View qianyinClickView;
  private View guacheClickView;
  private View zixieClickView;
  private View zaihuoClickView;
  private View qitaClickView;
  private View showcarClickView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole content of the activity;
   * the layout must already be set on the window, or the required lookups fail.
   */
  public IWantsellerCarActivity_ViewBinding(IWantsellerCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IWantsellerCarActivity_ViewBinding(final IWantsellerCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming the field and method, if the id is
    // absent, so a layout that drops a bound view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.img_blak, "field 'imgBlak' and method 'onViewClicked'");
    target.imgBlak = Utils.castView(view, R.id.img_blak, "field 'imgBlak'", ImageView.class);
    imgBlakClickView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address1, "field 'tvAddress1' and method 'onViewClicked'");
    target.tvAddress1 = Utils.castView(view, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    address1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are looked up and cast in one call and are not kept for
    // listener removal in unbind.
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'etAddress2'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next1, "field 'tvNext1' and method 'onViewClicked'");
    target.tvNext1 = Utils.castView(view, R.id.tv_next1, "field 'tvNext1'", TextView.class);
    next1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linOne = Utils.findRequiredViewAsType(source, R.id.lin_one, "field 'linOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = Utils.castView(view, R.id.tv_next2, "field 'tvNext2'", TextView.class);
    next2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.rgSexInfo = Utils.findRequiredViewAsType(source, R.id.rg_sex_info, "field 'rgSexInfo'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.img_qianyin, "field 'imgQianyin' and method 'onViewClicked'");
    target.imgQianyin = Utils.castView(view, R.id.img_qianyin, "field 'imgQianyin'", ImageView.class);
    qianyinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_guache, "field 'imgGuache' and method 'onViewClicked'");
    target.imgGuache = Utils.castView(view, R.id.img_guache, "field 'imgGuache'", ImageView.class);
    guacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zixie, "field 'imgZixie' and method 'onViewClicked'");
    target.imgZixie = Utils.castView(view, R.id.img_zixie, "field 'imgZixie'", ImageView.class);
    zixieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zaihuo, "field 'imgZaihuo' and method 'onViewClicked'");
    target.imgZaihuo = Utils.castView(view, R.id.img_zaihuo, "field 'imgZaihuo'", ImageView.class);
    zaihuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qita, "field 'imgQita' and method 'onViewClicked'");
    target.imgQita = Utils.castView(view, R.id.img_qita, "field 'imgQita'", ImageView.class);
    qitaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_showcar view is stored in the field tvFabu; the id and field names differ, but this
    // is the only view bound to that field.
    view = Utils.findRequiredView(source, R.id.tv_showcar, "field 'tvFabu' and method 'onViewClicked'");
    target.tvFabu = Utils.castView(view, R.id.tv_showcar, "field 'tvFabu'", TextView.class);
    showcarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target before anything else makes a second call throw instead of repeating the
   * null-outs. Nulling the fields releases the activity's references to the views, and removing
   * the listeners breaks the link from each view back to the activity held by its anonymous
   * listener.
   */
  @Override
  public void unbind() {
    IWantsellerCarActivity target = this.target;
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

    // Listener removal goes through the kept views because the matching activity fields were
    // already nulled above.
    imgBlakClickView.setOnClickListener(null);
    imgBlakClickView = null;
    address1ClickView.setOnClickListener(null);
    address1ClickView = null;
    next1ClickView.setOnClickListener(null);
    next1ClickView = null;
    next2ClickView.setOnClickListener(null);
    next2ClickView = null;
    qianyinClickView.setOnClickListener(null);
    qianyinClickView = null;
    guacheClickView.setOnClickListener(null);
    guacheClickView = null;
    zixieClickView.setOnClickListener(null);
    zixieClickView = null;
    zaihuoClickView.setOnClickListener(null);
    zaihuoClickView = null;
    qitaClickView.setOnClickListener(null);
    qitaClickView = null;
    showcarClickView.setOnClickListener(null);
    showcarClickView = null;
  }
}
