/*
 * Finds the image view of a receipt-photo cell by its id and stores it in the HuidanAdapter
 * holder; unbind clears the field and throws if it is called again.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class HuidanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuidanAdapter.ViewHolder target;

  @UiThread
  public HuidanAdapter$ViewHolder_ViewBinding(HuidanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivimageview = Utils.findRequiredViewAsType(source, R.id.iv_image_view, "field 'ivimageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuidanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.ivimageview = null;
  }
}
