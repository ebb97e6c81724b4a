/*
 * Connects EditUserRealNameActivity to its layout. It fills the two TextView fields by id and
 * forwards taps on the ll_modify_name row to onViewClicked. It keeps that row so unbind can later
 * clear the fields and remove its listener. Build it only after the layout is in the window;
 * unbind can run only once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class EditUserRealNameActivity_ViewBinding implements Unbinder {
  private EditUserRealNameActivity target;

  private View modifyNameView;

  @UiThread
  public EditUserRealNameActivity_ViewBinding(EditUserRealNameActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserRealNameActivity_ViewBinding(final EditUserRealNameActivity target, View source) {
    this.target = target;

    View view;
    target.editUserRealNameTv = Utils.findRequiredViewAsType(source, R.id.edit_user_real_name_tv, "field 'editUserRealNameTv'", TextView.class);
    target.editUserRealIdTv = Utils.findRequiredViewAsType(source, R.id.edit_user_real_id_tv, "field 'editUserRealIdTv'", TextView.class);
    // This row has no activity field, so only modifyNameView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_modify_name, "method 'onViewClicked'");
    modifyNameView = view;
    // The debouncing listener passes the tapped view through to the activity's handler, which
    // picks the case by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserRealNameActivity target = this.target;
    // Throws on a second call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserRealNameTv = null;
    target.editUserRealIdTv = null;

    modifyNameView.setOnClickListener(null);
    modifyNameView = null;
  }
}
