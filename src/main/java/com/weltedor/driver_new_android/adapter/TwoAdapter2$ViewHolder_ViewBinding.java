/*
 * Connects the six view fields of a TwoAdapter2.ViewHolder to views in the message row layout, and
 * clears them on unbind. The constructor finds each id under the source view, checks its class and
 * assigns it to the holder. unbind nulls every field it set and refuses a second call.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class TwoAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private TwoAdapter2.ViewHolder target;

  @UiThread
  public TwoAdapter2$ViewHolder_ViewBinding(TwoAdapter2.ViewHolder target, View source) {
    this.target = target;

    // Lookups go by id, not by field name; for example, item_times_xx fills itemTwoTimes. Renaming
    // a field here without renaming the id in the layout leaves the lookup unchanged.
    target.itemTwoTimes = Utils.findRequiredViewAsType(source, R.id.item_times_xx, "field 'itemTwoTimes'", TextView.class);
    target.itemTwoContent = Utils.findRequiredViewAsType(source, R.id.item_two_content, "field 'itemTwoContent'", TextView.class);
    // rl_xx must be a LinearLayout in the layout, otherwise the type check in
    // findRequiredViewAsType throws.
    target.rlXi = Utils.findRequiredViewAsType(source, R.id.rl_xx, "field 'rlXi'", LinearLayout.class);
    target.redpoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redpoint'", ImageView.class);
    target.tvBiaotiXiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_biaoti_xiaoxi, "field 'tvBiaotiXiaoxi'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoAdapter2.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTwoTimes = null;
    target.itemTwoContent = null;
    target.rlXi = null;
    target.redpoint = null;
    target.tvBiaotiXiaoxi = null;
    target.tvSendName = null;
  }
}
