/*
 * Binds AboutUsActivity to its layout by filling the aboutUsVersionNo field and routing clicks
 * from four views to onViewClicked. Each clickable view is kept in a private field, because unbind
 * has to detach the listener from the same view it was set on. unbind clears the activity's field
 * and those four views, and it throws if called a second time.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    private View aboutUsToGongsiLl;
    private View aboutUsToUserDealLl;
    private View tvZizhiCompany;
    private View tvYinsiAbout;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType checks that the view exists and that it is a TextView, and it
        // names the field in the failure message.
        target.aboutUsVersionNo = Utils.findRequiredViewAsType(source, R.id.about_us_version_no, "field 'aboutUsVersionNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_us_to_gongsi_ll, "method 'onViewClicked'");
        aboutUsToGongsiLl = view;
        // Each listener passes the tapped view to onViewClicked, so the activity's switch on the
        // view id decides where to go.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.about_us_to_user_deal_ll, "method 'onViewClicked'");
        aboutUsToUserDealLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_zizhi_company, "method 'onViewClicked'");
        tvZizhiCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_yinsi_about, "method 'onViewClicked'");
        tvYinsiAbout = view;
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
        // The target is copied to a local before the field is nulled, so the activity's view field
        // can still be cleared afterwards.
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.aboutUsVersionNo = null;
        
        aboutUsToGongsiLl.setOnClickListener(null);
        aboutUsToGongsiLl = null;
        
        aboutUsToUserDealLl.setOnClickListener(null);
        aboutUsToUserDealLl = null;
        
        tvZizhiCompany.setOnClickListener(null);
        tvZizhiCompany = null;
        
        tvYinsiAbout.setOnClickListener(null);
        tvYinsiAbout = null;
    }
}
