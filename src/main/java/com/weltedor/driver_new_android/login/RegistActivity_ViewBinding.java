/*
 * Connects RegistActivity's fields and click handler to views found by id, and undoes this later.
 * The constructor looks up each required view, assigns it to the activity's field, and sends
 * clicks on both buttons to onViewClicked through debouncing listeners. unbind clears the fields
 * and listeners, and it can run once only.
 */
package com.weltedor.driver_new_android.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a later unbind call sees null and throws.
   */
  private RegistActivity target;

  /**
   * Held so that unbind can detach this button's click listener.
   */
  private View viewRegistGetcodeBtn;

  private View viewRegistBtn;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // With no root view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so the layout
    // must contain all of these ids.
    target.registPhone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'registPhone'", NoCopyCutShareEditText.class);
    view = Utils.findRequiredView(source, R.id.regist_getcode_btn, "field 'registGetcodeBtn' and method 'onViewClicked'");
    target.registGetcodeBtn = Utils.castView(view, R.id.regist_getcode_btn, "field 'registGetcodeBtn'", Button.class);
    viewRegistGetcodeBtn = view;
    // Both buttons share onViewClicked. The debouncing listener drops clicks that come right after
    // one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registCode = Utils.findRequiredViewAsType(source, R.id.regist_code, "field 'registCode'", NoCopyCutShareEditText.class);
    target.edtPwdReg = Utils.findRequiredViewAsType(source, R.id.edt_pwd_reg, "field 'edtPwdReg'", NoCopyCutShareEditText.class);
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'btGoReg' and method 'onViewClicked'");
    target.btGoReg = Utils.castView(view, R.id.regist_btn, "field 'btGoReg'", Button.class);
    viewRegistBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbReg = Utils.findRequiredViewAsType(source, R.id.cb_reg, "field 'cbReg'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Stops a second unbind from working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registPhone = null;
    target.registGetcodeBtn = null;
    target.registCode = null;
    target.edtPwdReg = null;
    target.btGoReg = null;
    target.cbReg = null;

    // The listeners are removed so the buttons no longer call the released activity.
    viewRegistGetcodeBtn.setOnClickListener(null);
    viewRegistGetcodeBtn = null;
    viewRegistBtn.setOnClickListener(null);
    viewRegistBtn = null;
  }
}
