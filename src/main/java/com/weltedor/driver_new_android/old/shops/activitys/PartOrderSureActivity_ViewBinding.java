/*
 * Connects a PartOrderSureActivity to its layout. The constructor looks up the list, the store and
 * amount labels and the NoCopyCutShareEditText input by id and stores them in the activity. unbind
 * clears them and throws if called twice.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class PartOrderSureActivity_ViewBinding implements Unbinder {
  private PartOrderSureActivity target;

  public PartOrderSureActivity_ViewBinding(PartOrderSureActivity target) {
    // Searching the window's decor view requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PartOrderSureActivity_ViewBinding(PartOrderSureActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.near_store = Utils.findRequiredViewAsType(source, R.id.near_store, "field 'near_store'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The persion view must be a NoCopyCutShareEditText in the layout, or the lookup throws.
    target.persion = Utils.findRequiredViewAsType(source, R.id.persion, "field 'persion'", NoCopyCutShareEditText.class);
  }

  @Override
  public void unbind() {
    PartOrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.near_store = null;
    target.money = null;
    target.persion = null;
  }
}
