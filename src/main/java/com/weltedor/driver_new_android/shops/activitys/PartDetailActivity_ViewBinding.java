/*
 * Fills the annotated view fields of PartDetailActivity by id and clears them again on unbind.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.customViews.view.NumImageView;
import com.youth.banner.Banner;

public class PartDetailActivity_ViewBinding implements Unbinder {
    private PartDetailActivity target;

    @UiThread
    public PartDetailActivity_ViewBinding(PartDetailActivity target) {
        // With no root given, lookups search the window's decor view, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartDetailActivity_ViewBinding(PartDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.refuel_banner, "field 'mBanner'", Banner.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.actionbar_btn = Utils.findRequiredViewAsType(source, R.id.actionbar_btn, "field 'actionbar_btn'", NumImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once: target is nulled first, so a second call finds null and
        // throws.
        PartDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.mBanner = null;
        target.money = null;
        target.content = null;
        target.actionbar_btn = null;
    }
}
