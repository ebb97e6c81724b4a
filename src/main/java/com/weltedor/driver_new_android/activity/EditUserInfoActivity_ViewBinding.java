/*
 * Connects an EditUserInfoActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and sends taps on seven views to the activity's
 * onViewClicked; unbind undoes all of this. The seven click targets are also kept in private
 * fields here, because unbind needs them to remove the listeners. Two of them, the back image and
 * the phone view, have no field on the activity at all. Construct it only once the layout is in
 * the window, and call unbind only once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * Each of these View fields keeps a clicked view so that unbind can detach its listener,
   * including views the activity also holds in its own fields.
   */
  private View editUserHeadView;

  private View llCarJiashiView;

  private View llShimingView;

  private View llJiashiUserView;

  private View llFaceUserView;

  private View imgvBackView;

  private View editUserPhoneView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Searches from the window's decor view, so any id in the whole window can be found; the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, when the id is absent
    // from the layout. A renamed or deleted id therefore fails at binding time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.edit_user_head, "field 'editUserHead' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not an ImageView.
    target.editUserHead = Utils.castView(view, R.id.edit_user_head, "field 'editUserHead'", ImageView.class);
    editUserHeadView = view;
    // Every listener here forwards the tapped view to the same onViewClicked, so one handler
    // serves all seven targets. The debouncing base ignores further taps until the main thread has
    // run the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.editUserRealName = Utils.findRequiredViewAsType(source, R.id.edit_user_real_name, "field 'editUserRealName'", TextView.class);
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJs'", TextView.class);
    target.tvstatusShiming = Utils.findRequiredViewAsType(source, R.id.tv_status_shiming, "field 'tvstatusShiming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_jiashi, "field 'llCarJiashi' and method 'onViewClicked'");
    // The ids ll_car_jiashi, shimingrenzheng_ll, ll_jiashi_user and ll_face_user are all cast to
    // TextView, so the element under each id must be a TextView or binding throws.
    target.llCarJiashi = Utils.castView(view, R.id.ll_car_jiashi, "field 'llCarJiashi'", TextView.class);
    llCarJiashiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shimingrenzheng_ll, "field 'llShiming' and method 'onViewClicked'");
    target.llShiming = Utils.castView(view, R.id.shimingrenzheng_ll, "field 'llShiming'", TextView.class);
    llShimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiashi_user, "field 'llJiashiOne' and method 'onViewClicked'");
    target.llJiashiOne = Utils.castView(view, R.id.ll_jiashi_user, "field 'llJiashiOne'", TextView.class);
    llJiashiUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_user, "field 'llfaceOne' and method 'onViewClicked'");
    target.llfaceOne = Utils.castView(view, R.id.ll_face_user, "field 'llfaceOne'", TextView.class);
    llFaceUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusface = Utils.findRequiredViewAsType(source, R.id.tv_status_face_user, "field 'tvStatusface'", TextView.class);
    target.tvStatusJiashiOne = Utils.findRequiredViewAsType(source, R.id.tv_status_jiashi_user, "field 'tvStatusJiashiOne'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_info, "field 'tvName'", TextView.class);
    target.lltwo = Utils.findRequiredViewAsType(source, R.id.ll_two_info, "field 'lltwo'", LinearLayout.class);
    target.flface = Utils.findRequiredViewAsType(source, R.id.fl_face, "field 'flface'", FrameLayout.class);
    target.rlJiashi = Utils.findRequiredViewAsType(source, R.id.rl_baohuo, "field 'rlJiashi'", RelativeLayout.class);
    target.tvdays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvdays'", TextView.class);
    target.tvcount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvcount'", TextView.class);
    // The back image and phone view get a listener but no activity field; only the private fields
    // here keep hold of them.
    view = Utils.findRequiredView(source, R.id.imgv_back_info, "method 'onViewClicked'");
    imgvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_user_phone, "method 'onViewClicked'");
    editUserPhoneView = view;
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
    EditUserInfoActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once unbinding starts.
    target.editUserHead = null;
    target.editUserRealName = null;
    target.tvJs = null;
    target.tvstatusShiming = null;
    target.llCarJiashi = null;
    target.llShiming = null;
    target.llJiashiOne = null;
    target.llfaceOne = null;
    target.tvStatusface = null;
    target.tvStatusJiashiOne = null;
    target.tvName = null;
    target.lltwo = null;
    target.flface = null;
    target.rlJiashi = null;
    target.tvdays = null;
    target.tvcount = null;

    // Removing each listener cuts the link from the view back to the activity, since every
    // anonymous listener captures target.
    editUserHeadView.setOnClickListener(null);
    editUserHeadView = null;
    llCarJiashiView.setOnClickListener(null);
    llCarJiashiView = null;
    llShimingView.setOnClickListener(null);
    llShimingView = null;
    llJiashiUserView.setOnClickListener(null);
    llJiashiUserView = null;
    llFaceUserView.setOnClickListener(null);
    llFaceUserView = null;
    imgvBackView.setOnClickListener(null);
    imgvBackView = null;
    editUserPhoneView.setOnClickListener(null);
    editUserPhoneView = null;
  }
}
