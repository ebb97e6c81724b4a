/*
 * Fills the three view fields of BankAdapter.ViewHolder from the item view by id when constructed,
 * and unbind sets them back to null. findRequiredViewAsType fails when a view is missing or has
 * the wrong type, and its error message names the field.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolder target;

  public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvitembankname = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_name, "field 'tvitembankname'", TextView.class);
    target.tvitembanknumber = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_number, "field 'tvitembanknumber'", TextView.class);
    target.imgvBankCard = Utils.findRequiredViewAsType(source, R.id.imgv_bank_card, "field 'imgvBankCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    BankAdapter.ViewHolder target = this.target;
    // The target field doubles as the bound flag. Because it is nulled right after this check, a
    // second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvitembankname = null;
    target.tvitembanknumber = null;
    target.imgvBankCard = null;
  }
}
