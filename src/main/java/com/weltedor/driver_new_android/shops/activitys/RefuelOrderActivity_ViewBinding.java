/*
 * Binds RefuelOrderActivity's tab layout and view pager fields to their views by id, and makes
 * taps on refuel_order_go_back call its no-argument onViewClicked. The back view is bound only for
 * its click, so it is kept in this object's field rather than on the activity. That lets unbind
 * remove its listener after clearing the two fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;

public class RefuelOrderActivity_ViewBinding implements Unbinder {
    private RefuelOrderActivity target;

    private View goBackView;

    @UiThread
    public RefuelOrderActivity_ViewBinding(RefuelOrderActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefuelOrderActivity_ViewBinding(final RefuelOrderActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view's type does not match.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.refuel_order_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.refuel_order_view_pager, "field 'mViewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.refuel_order_go_back, "method 'onViewClicked'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is dropped because the target method takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefuelOrderActivity target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Detaching the listener drops the reference it holds to the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
