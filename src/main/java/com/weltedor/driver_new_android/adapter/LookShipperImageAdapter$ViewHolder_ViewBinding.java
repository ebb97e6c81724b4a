/*
 * Fills the holder's single ImageView from the row by id and sets it back to null in unbind. A
 * second unbind throws.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class LookShipperImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LookShipperImageAdapter.ViewHolder target;

  /**
   * The lookup fails, naming the field, if the row has no iv_image_view or if that view is not an
   * ImageView.
   */
  @UiThread
  public LookShipperImageAdapter$ViewHolder_ViewBinding(LookShipperImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivimageview = Utils.findRequiredViewAsType(source, R.id.iv_image_view, "field 'ivimageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookShipperImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivimageview = null;
  }
}
