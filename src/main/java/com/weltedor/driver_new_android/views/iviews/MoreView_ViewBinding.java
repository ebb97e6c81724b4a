/*
 * Connects the views under a MoreView's lin_qudong, lin_fadongji, lin_ranliao, lin_paifang,
 * lin_licheng and ok ids to its onViewClicked method through DebouncingOnClickListener. Each view
 * is kept in a field so unbind can detach it. The constructor looks every view up in the source
 * tree and stops with an exception if one is missing. unbind clears the target and all six
 * listeners and may run only once.
 */
package com.weltedor.driver_new_android.views.iviews;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MoreView_ViewBinding implements Unbinder {
  private MoreView target;

  private View view2131297034;

  private View view2131297029;

  private View view2131297035;

  private View view2131297032;

  private View view2131297030;

  private View view2131297386;

  /**
   * The single-argument form uses the MoreView itself as the source, so lookups search its own
   * inflated children.
   */
  @UiThread
  public MoreView_ViewBinding(MoreView target) {
    this(target, target);
  }

  @UiThread
  public MoreView_ViewBinding(final MoreView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the MoreView's layout must already be added,
    // which its constructor does through init.
    view = Utils.findRequiredView(source, R.id.lin_qudong, "method 'onViewClicked'");
    view2131297034 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after an earlier one and
    // otherwise forwards it to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fadongji, "method 'onViewClicked'");
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ranliao, "method 'onViewClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_paifang, "method 'onViewClicked'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_licheng, "method 'onViewClicked'");
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131297386 = view;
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
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener and dropping each reference stops the views from holding this binding
    // after unbind.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
  }
}
