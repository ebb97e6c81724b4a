/*
 * Finds the single text view of a vehicle-option chip by its id and stores it in the FujinAdapter
 * holder; unbind clears it and throws if it is called a second time.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class FujinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FujinAdapter.ViewHolder target;

  @UiThread
  public FujinAdapter$ViewHolder_ViewBinding(FujinAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.item_che_chang_tv, "field 'itemCheChangTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FujinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so any later unbind hits the check above.
    this.target = null;

    target.itemCheChangTv = null;
  }
}
