/*
 * Connects ModifyBankActivity's annotated fields and click handler to its layout: the constructor
 * looks up each view by id, casts it and stores it in the activity, and routes clicks on four
 * views to onViewClicked. unbind reverses this by clearing the activity's view fields and
 * detaching the four click listeners. Only one unbind is allowed per binding.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class ModifyBankActivity_ViewBinding implements Unbinder {
  private ModifyBankActivity target;

  private View view7f090831;

  private View view7f0909cc;

  private View view7f0900c9;

  private View view7f090746;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   */
  @UiThread
  public ModifyBankActivity_ViewBinding(ModifyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBankActivity_ViewBinding(final ModifyBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.tvbank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvbank'", EditText.class);
    target.etbankaname = Utils.findRequiredViewAsType(source, R.id.et_banka_name, "field 'etbankaname'", TextView.class);
    target.etbanknumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etbanknumber'", EditText.class);
    target.etbankshenfen = Utils.findRequiredViewAsType(source, R.id.et_bank_shenfen, "field 'etbankshenfen'", TextView.class);
    // For views that are both fields and click targets, the view is found once, cast for the field
    // and kept in a view field so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_kaihu_name, "field 'tvKaihuSheng' and method 'onViewClicked'");
    target.tvKaihuSheng = Utils.castView(view, R.id.tv_kaihu_name, "field 'tvKaihuSheng'", TextView.class);
    view7f090831 = view;
    // Each listener is debounced and forwards the clicked view, so onViewClicked tells the four
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_ka, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.et_code_ka, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wenhao_phone, "field 'tvWenhaoPhone' and method 'onViewClicked'");
    target.tvWenhaoPhone = Utils.castView(view, R.id.tv_wenhao_phone, "field 'tvWenhaoPhone'", TextView.class);
    view7f0909cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'btSendCode' and method 'onViewClicked'");
    target.btSendCode = Utils.castView(view, R.id.bt_send_code, "field 'btSendCode'", Button.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbBangka = Utils.findRequiredViewAsType(source, R.id.cb_bangka, "field 'cbBangka'", CheckBox.class);
    // The submit view is bound only for its click and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_bank_next, "method 'onViewClicked'");
    view7f090746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBankActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvbank = null;
    target.etbankaname = null;
    target.etbanknumber = null;
    target.etbankshenfen = null;
    target.tvKaihuSheng = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.tvWenhaoPhone = null;
    target.btSendCode = null;
    target.cbBangka = null;

    // Removing the listeners drops their references to the activity through the captured target.
    view7f090831.setOnClickListener(null);
    view7f090831 = null;
    view7f0909cc.setOnClickListener(null);
    view7f0909cc = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f090746.setOnClickListener(null);
    view7f090746 = null;
  }
}
