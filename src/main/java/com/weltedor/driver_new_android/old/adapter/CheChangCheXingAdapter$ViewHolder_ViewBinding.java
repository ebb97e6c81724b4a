/*
 * Generated ButterKnife binding that fills the holder's text view from the row and clears it again
 * on unbind. A missing view id makes findRequiredViewAsType throw.
 */
package com.weltedor.driver_new_android.old.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CheChangCheXingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheChangCheXingAdapter.ViewHolder target;

  public CheChangCheXingAdapter$ViewHolder_ViewBinding(CheChangCheXingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.item_che_chang_tv, "field 'itemCheChangTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CheChangCheXingAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheChangTv = null;
  }
}
