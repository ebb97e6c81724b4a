/*
 * Binds BankCardActivity3's tvMsg field to the required view ll_wancheng when built, and sets it
 * back to null on unbind.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class BankCardActivity3_ViewBinding implements Unbinder {
  private BankCardActivity3 target;

  public BankCardActivity3_ViewBinding(BankCardActivity3 target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity3_ViewBinding(BankCardActivity3 target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.ll_wancheng, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardActivity3 target = this.target;
    // Because target is cleared next, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
