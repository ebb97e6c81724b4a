/*
 * Connects a RefuelListFragmentT to the views of its inflated layout and later detaches them. The
 * constructor looks up each view id under the source root and stores the typed view in a field of
 * the fragment. For twelve views it also installs a debouncing click listener that forwards the
 * clicked view to the fragment's single onViewClicked method, and it keeps each of those views in
 * a field here. unbind reverses this by nulling the fragment's view fields, then removing and
 * forgetting every listener; it may run only once per binding.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.tools.widget.layout.CustomNestedScrollView;

/**
 * The same target is shared by the constructor, every listener it creates, and unbind, which is
 * the only method that releases it.
 */
public class RefuelListFragmentT_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here is the only record that
   * this binding has been released.
   */
  private RefuelListFragmentT target;

  /**
   * Each of these twelve fields holds a view that was given a click listener, so that unbind can
   * remove it later; views that only fill a fragment field and get no listener are not kept here.
   */
  private View searchEdtClearClick;
  private View bun3Click;
  private View bun4Click;
  private View bun31Click;
  private View bun41Click;
  private View imgvBackJiaqiClick;
  private View refuelListBackClick;
  private View searchButClick;
  private View bun1Click;
  private View bun2Click;
  private View bun11Click;
  private View bun21Click;

  /**
   * Must run after the layout under source is inflated, because every lookup is required and
   * throws at once if its id is absent or the view has another type, instead of leaving a null
   * field behind.
   */
  @UiThread
  public RefuelListFragmentT_ViewBinding(final RefuelListFragmentT target, View source) {
    this.target = target;

    // The quoted text passed with each lookup only names the field or method in the exception
    // raised when the lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_scrollview,
        "field 'scrollView'", CustomNestedScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_jiaqi, "field 'tabLayout'",
        TabLayout.class);
    target.rvJiaqi = Utils.findRequiredViewAsType(source, R.id.rv_jiaqi, "field 'rvJiaqi'",
        RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view,
        "field 'mRecyclerView'", RecyclerView.class);
    target.llSVSmallTitle = Utils.findRequiredViewAsType(source, R.id.ll_scrollview_small_title,
        "field 'llSVSmallTitle'", RelativeLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchEdit'",
        EditText.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View, then cast to
    // the field's type, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.refuel_list_search_edt_clear, "field 'mIvSearchEditClear' and method 'onViewClicked'");
    target.mIvSearchEditClear = Utils.castView(view, R.id.refuel_list_search_edt_clear, "field 'mIvSearchEditClear'", ImageView.class);
    searchEdtClearClick = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has accepted, so a
    // quick double tap reaches onViewClicked once; all twelve listeners call the same method,
    // which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the lcodecore TwinklingRefreshLayout, so the refresh callbacks come from that
    // library rather than from the androidx SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh,
        "field 'mSwipeRefreshLayout'", TwinklingRefreshLayout.class);
    // lineQi is found as a plain View with no cast, so any view type with this id is accepted.
    target.lineQi = Utils.findRequiredView(source, R.id.line_qi, "field 'll'");
    target.llJiaqiTop = Utils.findRequiredViewAsType(source, R.id.ll_jiaqi_1, "field 'llqi'",
        LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bun3, "field 'bun3' and method 'onViewClicked'");
    target.bun3 = Utils.castView(view, R.id.bun3, "field 'bun3'", TextView.class);
    bun3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun4, "field 'bun4' and method 'onViewClicked'");
    target.bun4 = Utils.castView(view, R.id.bun4, "field 'bun4'", TextView.class);
    bun4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun3_1, "field 'bun3_1' and method 'onViewClicked'");
    target.bun3_1 = Utils.castView(view, R.id.bun3_1, "field 'bun3_1'", TextView.class);
    bun31Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun4_1, "field 'bun4_1' and method 'onViewClicked'");
    target.bun4_1 = Utils.castView(view, R.id.bun4_1, "field 'bun4_1'", TextView.class);
    bun41Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvyueMonth = Utils.findRequiredViewAsType(source, R.id.tv_yue_month, "field 'tvyueMonth'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.imgv_back_jiaqi, "field 'imgvBack' and method 'onViewClicked'");
    target.imgvBack = Utils.castView(view, R.id.imgv_back_jiaqi, "field 'imgvBack'", ImageView.class);
    imgvBackJiaqiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_jiaqi, "field 'tvtitle'",
        TextView.class);
    target.llJiaqi = Utils.findRequiredViewAsType(source, R.id.ll_jiaqi, "field 'llcz'",
        LinearLayout.class);
    // From here on the views only get listeners and no fragment field, so the ...Click fields
    // below are the only references through which unbind can reach them.
    view = Utils.findRequiredView(source, R.id.refuel_list_back, "method 'onViewClicked'");
    refuelListBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuel_list_search_but, "method 'onViewClicked'");
    searchButClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bun1, bun2, bun1_1 and bun2_1 get listeners but no field, unlike bun3, bun4, bun3_1 and
    // bun4_1, which are also stored on the fragment.
    view = Utils.findRequiredView(source, R.id.bun1, "method 'onViewClicked'");
    bun1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun2, "method 'onViewClicked'");
    bun2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun1_1, "method 'onViewClicked'");
    bun11Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bun2_1, "method 'onViewClicked'");
    bun21Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields first and then the listeners; the listener views live in
   * this object, so they are still reachable after the target's fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefuelListFragmentT target = this.target;
    // A second call finds target already null and stops here with a clear message, before it could
    // fail on the click fields, which the first call has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before any other step means the binding counts as released even if a
    // later step throws.
    this.target = null;

    target.scrollView = null;
    target.tabLayout = null;
    target.rvJiaqi = null;
    target.mRecyclerView = null;
    target.llSVSmallTitle = null;
    target.mSearchEdit = null;
    target.mIvSearchEditClear = null;
    target.mSwipeRefreshLayout = null;
    target.lineQi = null;
    target.llJiaqiTop = null;
    target.bun3 = null;
    target.bun4 = null;
    target.bun3_1 = null;
    target.bun4_1 = null;
    target.tvyueMonth = null;
    target.imgvBack = null;
    target.tvtitle = null;
    target.llJiaqi = null;

    // Removing each listener drops the anonymous class, which holds the captured target, so these
    // views no longer keep the fragment reachable.
    searchEdtClearClick.setOnClickListener(null);
    searchEdtClearClick = null;
    bun3Click.setOnClickListener(null);
    bun3Click = null;
    bun4Click.setOnClickListener(null);
    bun4Click = null;
    bun31Click.setOnClickListener(null);
    bun31Click = null;
    bun41Click.setOnClickListener(null);
    bun41Click = null;
    imgvBackJiaqiClick.setOnClickListener(null);
    imgvBackJiaqiClick = null;
    refuelListBackClick.setOnClickListener(null);
    refuelListBackClick = null;
    searchButClick.setOnClickListener(null);
    searchButClick = null;
    bun1Click.setOnClickListener(null);
    bun1Click = null;
    bun2Click.setOnClickListener(null);
    bun2Click = null;
    bun11Click.setOnClickListener(null);
    bun11Click = null;
    bun21Click.setOnClickListener(null);
    bun21Click = null;
  }
}
