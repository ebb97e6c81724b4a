/*
 * Binds LookReceiptActivity's views by id into its fields and routes clicks on one more view to
 * its onViewClicked method, and unbind undoes both. The constructor must run once the activity's
 * layout is in place, because every lookup is required and fails if its id is missing. unbind may
 * run only once; after it the activity holds none of these views.
 */
package com.weltedor.driver_new_android.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class LookReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means the bindings are
   * already released.
   */
  private LookReceiptActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131230782;

  @UiThread
  public LookReceiptActivity_ViewBinding(LookReceiptActivity target) {
    // Searches from the window's decor view, so any view in the activity's current content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookReceiptActivity_ViewBinding(final LookReceiptActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not of the given class.
    target.rlvhuozhuimage = Utils.findRequiredViewAsType(source, R.id.rlv_huozhu_image, "field 'rlvhuozhuimage'", RecyclerView.class);
    target.tvSijidan = Utils.findRequiredViewAsType(source, R.id.tv_siji_dan, "field 'tvSijidan'", TextView.class);
    target.tvHuozhudan = Utils.findRequiredViewAsType(source, R.id.tv_huozhu_dan, "field 'tvHuozhudan'", TextView.class);
    target.imgvSijidan = Utils.findRequiredViewAsType(source, R.id.imgv_siji_dan, "field 'imgvSijidan'", ImageView.class);
    target.imgvHuozhudan = Utils.findRequiredViewAsType(source, R.id.imgv_huozhu_dan, "field 'imgvHuozhudan'", ImageView.class);
    target.refreshDan = Utils.findRequiredViewAsType(source, R.id.refresh_dan, "field 'refreshDan'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
    view2131230782 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the one already accepted, so a double tap reaches onViewClicked once.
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
    LookReceiptActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvhuozhuimage = null;
    target.tvSijidan = null;
    target.tvHuozhudan = null;
    target.imgvSijidan = null;
    target.imgvHuozhudan = null;
    target.refreshDan = null;

    // The anonymous listener captures the activity, so until it is removed this view keeps the
    // activity reachable.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
