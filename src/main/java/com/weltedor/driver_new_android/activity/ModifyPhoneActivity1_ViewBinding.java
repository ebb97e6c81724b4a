/*
 * Binds ModifyPhoneActivity1's annotated fields to views found by id and routes clicks on
 * modify_one to onViewClicked through a debouncing listener. The one-argument constructor searches
 * the activity's decor view. unbind nulls the fields, removes the listener and clears target, so
 * it can run only once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class ModifyPhoneActivity1_ViewBinding implements Unbinder {
  private ModifyPhoneActivity1 target;

  private View modifyOneView;

  @UiThread
  public ModifyPhoneActivity1_ViewBinding(ModifyPhoneActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity1_ViewBinding(final ModifyPhoneActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.modifyPhoneNameEt = Utils.findRequiredViewAsType(source, R.id.modify_name_et, "field 'modifyPhoneNameEt'", NoCopyCutShareEditText.class);
    target.modifyPhoneIdCardEt = Utils.findRequiredViewAsType(source, R.id.modify_id_card_et, "field 'modifyPhoneIdCardEt'", NoCopyCutShareEditText.class);
    target.edtOldPhone = Utils.findRequiredViewAsType(source, R.id.edt_old_phone, "field 'edtOldPhone'", TextView.class);
    target.edtOldPhoneModify = Utils.findRequiredViewAsType(source, R.id.edt_phone_old_modify, "field 'edtOldPhoneModify'", NoCopyCutShareEditText.class);
    view = Utils.findRequiredView(source, R.id.modify_one, "method 'onViewClicked'");
    modifyOneView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // one verification request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity1 target = this.target;
    // A second unbind throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyPhoneNameEt = null;
    target.modifyPhoneIdCardEt = null;
    target.edtOldPhone = null;
    target.edtOldPhoneModify = null;

    modifyOneView.setOnClickListener(null);
    modifyOneView = null;
  }
}
