/*
 * Binds RefuelListFragmentT's view fields to views found by id in the layout and routes clicks on
 * twelve views to the fragment's onViewClicked. Each clickable view is also kept in a field of
 * this class. That lets unbind first null the fragment's fields and then detach every click
 * listener it set. A lookup throws when a required view is missing or has the wrong type.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.views.iviews.YScrollView;

public class RefuelListFragmentT_ViewBinding implements Unbinder {
  private RefuelListFragmentT target;

  /**
   * Clickable views are held here because unbind needs them to remove listeners, including views
   * that have no matching fragment field.
   */
  private View searchEditClearView;

  private View bun3View;

  private View bun4View;

  private View bun3_1View;

  private View bun4_1View;

  private View imgvBackView;

  private View refuelListBackView;

  private View refuelListSearchButView;

  private View bun1View;

  private View bun2View;

  private View bun1_1View;

  private View bun2_1View;

  /**
   * target is final because each anonymous click listener below captures it.
   */
  public RefuelListFragmentT_ViewBinding(final RefuelListFragmentT target, View source) {
    this.target = target;

    // The first six lookups bind fields only, with no click handling.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_scrollview, "field 'scrollView'", YScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_jiaqi, "field 'tabLayout'", TabLayout.class);
    target.rvJiaqi = Utils.findRequiredViewAsType(source, R.id.rv_jiaqi, "field 'rvJiaqi'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llSVSmallTitle = Utils.findRequiredViewAsType(source, R.id.ll_scrollview_small_title, "field 'llSVSmallTitle'", RelativeLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchEdit'", EditText.class);
    // One local is reused for each view that needs both a field and a listener: the view is looked
    // up once, cast for the field, stored for unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.refuel_list_search_edt_clear, "field 'mIvSearchEditClear' and method 'onViewClicked'");
    // castView reuses the view found on the line above, so the id is looked up once but still
    // type-checked against ImageView.
    target.mIvSearchEditClear = Utils.castView(view, R.id.refuel_list_search_edt_clear, "field 'mIvSearchEditClear'", ImageView.class);
    searchEditClearView = view;
    // DebouncingOnClickListener calls doClick. Every listener here forwards to the same
    // onViewClicked, so the fragment has to tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", TwinklingRefreshLayout.class);
    // ll is bound as a plain View, with no type check, unlike the fields around it.
    target.ll = Utils.findRequiredView(source, R.id.line_qi, "field 'll'");
    target.llqi = Utils.findRequiredViewAsType(source, R.id.ll_jiaqi_1, "field 'llqi'", LinearLayout.class);
    // bun3, bun4, bun3_1 and bun4_1 each get both a field and a listener. bun1, bun2, bun1_1 and
    // bun2_1 further down get only a listener.
    view = Utils.findRequiredView(source, R.id.bun3, "field 'bun3' and method 'onViewClicked'");
    target.bun3 = Utils.castView(view, R.id.bun3, "field 'bun3'", TextView.class);
    bun3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun4, "field 'bun4' and method 'onViewClicked'");
    target.bun4 = Utils.castView(view, R.id.bun4, "field 'bun4'", TextView.class);
    bun4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun3_1, "field 'bun3_1' and method 'onViewClicked'");
    target.bun3_1 = Utils.castView(view, R.id.bun3_1, "field 'bun3_1'", TextView.class);
    bun3_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun4_1, "field 'bun4_1' and method 'onViewClicked'");
    target.bun4_1 = Utils.castView(view, R.id.bun4_1, "field 'bun4_1'", TextView.class);
    bun4_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvyueMonth and tvtitle are display-only fields with no listener.
    target.tvyueMonth = Utils.findRequiredViewAsType(source, R.id.tv_yue_month, "field 'tvyueMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgv_back_jiaqi, "field 'imgvBack' and method 'onViewClicked'");
    target.imgvBack = Utils.castView(view, R.id.imgv_back_jiaqi, "field 'imgvBack'", ImageView.class);
    imgvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_jiaqi, "field 'tvtitle'", TextView.class);
    // From here on, views are bound only for clicks. They have no fragment field, so only this
    // class holds them.
    view = Utils.findRequiredView(source, R.id.refuel_list_back, "method 'onViewClicked'");
    refuelListBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_list_search_but, "method 'onViewClicked'");
    refuelListSearchButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun1, "method 'onViewClicked'");
    bun1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun2, "method 'onViewClicked'");
    bun2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun1_1, "method 'onViewClicked'");
    bun1_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun2_1, "method 'onViewClicked'");
    bun2_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefuelListFragmentT target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tabLayout = null;
    target.rvJiaqi = null;
    target.mRecyclerView = null;
    target.llSVSmallTitle = null;
    target.mSearchEdit = null;
    target.mIvSearchEditClear = null;
    target.mSwipeRefreshLayout = null;
    target.ll = null;
    target.llqi = null;
    target.bun3 = null;
    target.bun4 = null;
    target.bun3_1 = null;
    target.bun4_1 = null;
    target.tvyueMonth = null;
    target.imgvBack = null;
    target.tvtitle = null;

    // Clearing each listener removes the callback that captured the fragment. The view references
    // are then dropped, so this binding holds no views after unbind.
    searchEditClearView.setOnClickListener(null);
    searchEditClearView = null;
    bun3View.setOnClickListener(null);
    bun3View = null;
    bun4View.setOnClickListener(null);
    bun4View = null;
    bun3_1View.setOnClickListener(null);
    bun3_1View = null;
    bun4_1View.setOnClickListener(null);
    bun4_1View = null;
    imgvBackView.setOnClickListener(null);
    imgvBackView = null;
    refuelListBackView.setOnClickListener(null);
    refuelListBackView = null;
    refuelListSearchButView.setOnClickListener(null);
    refuelListSearchButView = null;
    bun1View.setOnClickListener(null);
    bun1View = null;
    bun2View.setOnClickListener(null);
    bun2View = null;
    bun1_1View.setOnClickListener(null);
    bun1_1View = null;
    bun2_1View.setOnClickListener(null);
    bun2_1View = null;
  }
}
