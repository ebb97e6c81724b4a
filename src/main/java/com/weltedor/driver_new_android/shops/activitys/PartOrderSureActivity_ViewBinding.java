/*
 * Fills the four @BindView fields of PartOrderSureActivity with views found by id, starting from
 * the window decor view or from a given root, and nulls them in unbind(). Each lookup throws if
 * the view is missing or has another class. unbind() throws on a second call because it clears the
 * held activity first.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class PartOrderSureActivity_ViewBinding implements Unbinder {
  private PartOrderSureActivity target;

  @UiThread
  public PartOrderSureActivity_ViewBinding(PartOrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartOrderSureActivity_ViewBinding(PartOrderSureActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.near_store = Utils.findRequiredViewAsType(source, R.id.near_store, "field 'near_store'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The name field is bound as the custom edit-text class, so the layout view with this id must
    // be of that class or the type check throws.
    target.persion = Utils.findRequiredViewAsType(source, R.id.persion, "field 'persion'", NoCopyCutShareEditText.class);
  }

  @Override
  @CallSuper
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
