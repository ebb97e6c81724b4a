/*
 * Connects EditUserHeadActivity's avatar view. The constructor finds the required view, casts it
 * into the editUserHead field and installs a debounced click listener that calls onViewClicked.
 * unbind clears the field and the listener, and throws if called a second time.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class EditUserHeadActivity_ViewBinding implements Unbinder {
  private EditUserHeadActivity target;

  private View editUserHeadView;

  @UiThread
  public EditUserHeadActivity_ViewBinding(EditUserHeadActivity target) {
    // Uses the window's decor view as the root to search for the avatar view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserHeadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind fail the null check above.
    this.target = null;

    target.editUserHead = null;

    editUserHeadView.setOnClickListener(null);
    editUserHeadView = null;
  }

  @UiThread
  public EditUserHeadActivity_ViewBinding(EditUserHeadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_user_head, "field 'editUserHead' and method 'onViewClicked'");
    target.editUserHead = Utils.castView(view, R.id.edit_user_head, "field 'editUserHead'", ImageView.class);
    editUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }
}
