/*
 * Binding helper for the bank-card row holder in the ButterKnife style. The constructor looks up
 * three views in the row layout and stores them in the holder's fields, failing if a view is
 * missing or has the wrong type. unbind clears those fields and can run only once per binding.
 */
package com.weltedor.driver_new_android.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class BankChangAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankChangAdapter.ViewHolder target;

  @UiThread
  public BankChangAdapter$ViewHolder_ViewBinding(BankChangAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvitembankname = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_name, "field 'tvitembankname'", TextView.class);
    target.tvitembanknumber = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_number, "field 'tvitembanknumber'", TextView.class);
    target.imgvBankCard = Utils.findRequiredViewAsType(source, R.id.imgv_bank_card, "field 'imgvBankCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankChangAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvitembankname = null;
    target.tvitembanknumber = null;
    target.imgvBankCard = null;
  }
}
