/*
 * ButterKnife view binding for TouSuActivity. The constructor looks up the required views under a
 * root view, assigns them to the activity's fields, and attaches a debouncing click listener to
 * each of the seven reason rows and the submit button. Every listener forwards to onViewClicked.
 * The clickable views are kept in their own fields so that unbind can detach the listeners and
 * null the activity's view fields. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class TouSuActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, and that null marks the bindings as already
   * cleared.
   */
  private TouSuActivity target;

  /**
   * References to the clickable views, kept so unbind can remove their listeners without searching
   * the view tree again.
   */
  private View viewTousuLl1;
  private View viewTousuLl2;
  private View viewTousuLl3;
  private View viewTousuLl4;
  private View viewTousuLl5;
  private View viewTousuLl6;
  private View viewTousuLl7;
  private View viewTousuBtn;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public TouSuActivity_ViewBinding(TouSuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned first and listeners attached afterwards. If any lookup fails, the
   * constructor throws and the activity is left partly bound.
   */
  public TouSuActivity_ViewBinding(final TouSuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.tousuPhoneEt = Utils.findRequiredViewAsType(source, R.id.tousu_phone_et, "field 'tousuPhoneEt'", EditText.class);
    target.tousuImg1 = Utils.findRequiredViewAsType(source, R.id.tousu_img_1, "field 'tousuImg1'", ImageView.class);
    target.tousuImg2 = Utils.findRequiredViewAsType(source, R.id.tousu_img_2, "field 'tousuImg2'", ImageView.class);
    target.tousuImg3 = Utils.findRequiredViewAsType(source, R.id.tousu_img_3, "field 'tousuImg3'", ImageView.class);
    target.tousuImg4 = Utils.findRequiredViewAsType(source, R.id.tousu_img_4, "field 'tousuImg4'", ImageView.class);
    target.tousuImg5 = Utils.findRequiredViewAsType(source, R.id.tousu_img_5, "field 'tousuImg5'", ImageView.class);
    target.tousuImg6 = Utils.findRequiredViewAsType(source, R.id.tousu_img_6, "field 'tousuImg6'", ImageView.class);
    target.tousuImg7 = Utils.findRequiredViewAsType(source, R.id.tousu_img_7, "field 'tousuImg7'", ImageView.class);
    target.yijianContentEt = Utils.findRequiredViewAsType(source, R.id.yijian_content_et, "field 'yijianContentEt'", EditText.class);
    // view is reused as a temporary for each clickable id in turn, before being stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.tousu_ll_1, "method 'onViewClicked'");
    viewTousuLl1 = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap on a row or the
    // button triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousu_ll_2, "method 'onViewClicked'");
    viewTousuLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousu_ll_3, "method 'onViewClicked'");
    viewTousuLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousu_ll_4, "method 'onViewClicked'");
    viewTousuLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousu_ll_5, "method 'onViewClicked'");
    viewTousuLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousu_ll_6, "method 'onViewClicked'");
    viewTousuLl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousu_ll_7, "method 'onViewClicked'");
    viewTousuLl7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button goes to the same handler as the rows. onViewClicked tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tousu_btn, "method 'onViewClicked'");
    viewTousuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TouSuActivity target = this.target;
    // Rejects a second unbind. target is nulled straight after this check, so the check only
    // passes on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer refers to the views.
    target.tousuPhoneEt = null;
    target.tousuImg1 = null;
    target.tousuImg2 = null;
    target.tousuImg3 = null;
    target.tousuImg4 = null;
    target.tousuImg5 = null;
    target.tousuImg6 = null;
    target.tousuImg7 = null;
    target.yijianContentEt = null;

    // Removing each listener breaks the link from the view back to this binding and the activity.
    // The stored reference is then dropped.
    viewTousuLl1.setOnClickListener(null);
    viewTousuLl1 = null;
    viewTousuLl2.setOnClickListener(null);
    viewTousuLl2 = null;
    viewTousuLl3.setOnClickListener(null);
    viewTousuLl3 = null;
    viewTousuLl4.setOnClickListener(null);
    viewTousuLl4 = null;
    viewTousuLl5.setOnClickListener(null);
    viewTousuLl5 = null;
    viewTousuLl6.setOnClickListener(null);
    viewTousuLl6 = null;
    viewTousuLl7.setOnClickListener(null);
    viewTousuLl7 = null;
    viewTousuBtn.setOnClickListener(null);
    viewTousuBtn = null;
  }
}
