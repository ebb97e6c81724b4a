/*
 * Connects four views of the car detail screen to the single OldCarDetailActivity.onViewClicked,
 * which receives the clicked view: the consult text plus the share, back and favourite icons. Each
 * listener is a DebouncingOnClickListener, which filters rapid repeated taps. Every view is looked
 * up with findRequiredView in the decor view or the given source, which fails if an id is not in
 * the layout. The four view fields are kept only so unbind can remove their listeners.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class OldCarDetailActivity_ViewBinding implements Unbinder {
  private OldCarDetailActivity target;

  private View viewZixun;

  private View viewShare;

  private View viewBack;

  private View viewShoucang;

  @UiThread
  public OldCarDetailActivity_ViewBinding(OldCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldCarDetailActivity_ViewBinding(final OldCarDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zixun, "method 'onViewClicked'");
    viewZixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_share_cardetail, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_back_cardetail, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgv_shoucang_cardetail, "method 'onViewClicked'");
    viewShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is checked and cleared before any view is touched, so calling unbind a second time
    // throws here instead of failing on an already-nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewZixun.setOnClickListener(null);
    viewZixun = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
  }
}
