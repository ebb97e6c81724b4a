/*
 * Binds the change-phone screen's views for ButterKnife. The constructor finds the two input
 * fields, the code link and the next button in a root view and stores them in the activity's
 * fields. It gives the link and the button debouncing click listeners that call onViewClicked.
 * unbind undoes all of this once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class ModifyPhoneActivity2_ViewBinding implements Unbinder {
  private ModifyPhoneActivity2 target;

  private View viewModifyPhoneGetCode;

  private View viewModifyPhoneNextBtn;

  @UiThread
  public ModifyPhoneActivity2_ViewBinding(ModifyPhoneActivity2 target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity2_ViewBinding(final ModifyPhoneActivity2 target, View source) {
    this.target = target;

    View view;
    target.modifyPhoneNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.modify_phone_new_phone_et, "field 'modifyPhoneNewPhoneEt'", NoCopyCutShareEditText.class);
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.modify_phone_get_code, "field 'modifyPhoneGetCode' and method 'onViewClicked'");
    target.modifyPhoneGetCode = Utils.castView(view, R.id.modify_phone_get_code, "field 'modifyPhoneGetCode'", TextView.class);
    viewModifyPhoneGetCode = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modifyPhoneCodeEt = Utils.findRequiredViewAsType(source, R.id.modify_phone_code_et, "field 'modifyPhoneCodeEt'", NoCopyCutShareEditText.class);
    view = Utils.findRequiredView(source, R.id.modify_phone_next_btn, "field 'modifyPhoneNextBtn' and method 'onViewClicked'");
    target.modifyPhoneNextBtn = Utils.castView(view, R.id.modify_phone_next_btn, "field 'modifyPhoneNextBtn'", Button.class);
    viewModifyPhoneNextBtn = view;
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
    ModifyPhoneActivity2 target = this.target;
    // A second unbind throws instead of doing nothing; the target is cleared first so this check
    // catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyPhoneNewPhoneEt = null;
    target.modifyPhoneGetCode = null;
    target.modifyPhoneCodeEt = null;
    target.modifyPhoneNextBtn = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewModifyPhoneGetCode.setOnClickListener(null);
    viewModifyPhoneGetCode = null;
    viewModifyPhoneNextBtn.setOnClickListener(null);
    viewModifyPhoneNextBtn = null;
  }
}
