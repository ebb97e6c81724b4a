/*
 * Binds the activity's phone input, result list and search button to views under a given root, and
 * routes button clicks to the activity's onViewClicked; unbind undoes all of it.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class SheZhiDaiShouRenActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private SheZhiDaiShouRenActivity target;

  private View searchButton;

  @UiThread
  public SheZhiDaiShouRenActivity_ViewBinding(SheZhiDaiShouRenActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheZhiDaiShouRenActivity_ViewBinding(final SheZhiDaiShouRenActivity target, View source) {
    this.target = target;

    View view;
    target.setDaishouPhoneEt = Utils.findRequiredViewAsType(source, R.id.set_daishou_phone_et, "field 'setDaishouPhoneEt'", NoCopyCutShareEditText.class);
    target.rvDriverDaishou = Utils.findRequiredViewAsType(source, R.id.rv_driver_daishou, "field 'rvDriverDaishou'", RecyclerView.class);
    // The click goes through a debouncing listener, so rapid repeated taps are dropped rather than
    // each reaching onViewClicked.
    view = Utils.findRequiredView(source, R.id.set_daishou_sreach_btn, "method 'onViewClicked'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SheZhiDaiShouRenActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setDaishouPhoneEt = null;
    target.rvDriverDaishou = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the activity reachable.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
