/*
 * Injects the five views PartDetailActivity declares with BindView (web view, banner, price, title
 * and cart badge) and clears them again on unbind. Each lookup goes through
 * findRequiredViewAsType. So if the layout lacks one of these ids or uses another view type,
 * binding fails as soon as it runs rather than at first use.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;
import com.youth.banner.Banner;

public class PartDetailActivity_ViewBinding implements Unbinder {
  private PartDetailActivity target;

  public PartDetailActivity_ViewBinding(PartDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartDetailActivity_ViewBinding(PartDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.refuel_banner, "field 'mBanner'", Banner.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.actionbar_btn = Utils.findRequiredViewAsType(source, R.id.actionbar_btn, "field 'actionbar_btn'", NumImageView.class);
  }

  @Override
  public void unbind() {
    PartDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the exception above.
    this.target = null;

    target.webView = null;
    target.mBanner = null;
    target.money = null;
    target.content = null;
    target.actionbar_btn = null;
  }
}
