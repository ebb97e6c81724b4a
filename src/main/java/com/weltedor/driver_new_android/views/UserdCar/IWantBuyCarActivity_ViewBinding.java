/*
 * Wires the views of an IWantBuyCarActivity layout into the activity's fields and routes clicks on
 * eight of them to the activity's onViewClicked. The constructor looks up each view by resource id
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field and installs a debouncing click listener. unbind reverses this: it
 * clears the activity's fields, then removes each stored listener, and may run only once per
 * binding.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class IWantBuyCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private IWantBuyCarActivity target;

  /**
   * Each view field of this kind holds one clickable view found in the constructor, so unbind can
   * remove its listener.
   */
  private View view2131296715;

  private View view2131297711;

  private View view2131297988;

  private View view2131297762;

  private View view2131297996;

  private View view2131297865;

  private View view2131297912;

  private View view2131297764;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window. The
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public IWantBuyCarActivity_ViewBinding(IWantBuyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IWantBuyCarActivity_ViewBinding(final IWantBuyCarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296715 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. doClick passes the clicked view
    // on, so the single onViewClicked handler can tell the eight views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131297711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are bound by type only and get no stored view or listener.
    target.etShearch = Utils.findRequiredViewAsType(source, R.id.et_shearch, "field 'etShearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_paixu, "field 'tvPaixu' and method 'onViewClicked'");
    target.tvPaixu = Utils.castView(view, R.id.tv_paixu, "field 'tvPaixu'", TextView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chexin, "field 'tvChexin' and method 'onViewClicked'");
    target.tvChexin = Utils.castView(view, R.id.tv_chexin, "field 'tvChexin'", TextView.class);
    view2131297762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pingpai, "field 'tvPingpai' and method 'onViewClicked'");
    target.tvPingpai = Utils.castView(view, R.id.tv_pingpai, "field 'tvPingpai'", TextView.class);
    view2131297996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage' and method 'onViewClicked'");
    target.tvJiage = Utils.castView(view, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    view2131297865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131297912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onViewClicked'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    view2131297764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout9 = Utils.findRequiredViewAsType(source, R.id.linearLayout9, "field 'linearLayout9'", LinearLayout.class);
    target.shopHomeHeaderLine = Utils.findRequiredViewAsType(source, R.id.shop_home_header_line, "field 'shopHomeHeaderLine'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of acting on stale
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    IWantBuyCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released, and any later access through these
    // fields shows up as a null reference.
    target.imgBack = null;
    target.tvAddress = null;
    target.etShearch = null;
    target.tvPaixu = null;
    target.tvChexin = null;
    target.tvPingpai = null;
    target.tvJiage = null;
    target.tvMore = null;
    target.linearLayout3 = null;
    target.topView = null;
    target.contentView = null;
    target.swipe = null;
    target.selected = null;
    target.tvChongzhi = null;
    target.linearLayout9 = null;
    target.shopHomeHeaderLine = null;

    // Removing each listener drops the anonymous listener that holds the activity. The stored
    // views are non-null here only because construction completed and this is the first unbind.
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297762.setOnClickListener(null);
    view2131297762 = null;
    view2131297996.setOnClickListener(null);
    view2131297996 = null;
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
    view2131297912.setOnClickListener(null);
    view2131297912 = null;
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
  }
}
