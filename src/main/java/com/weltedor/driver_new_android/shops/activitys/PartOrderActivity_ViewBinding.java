/*
 * Binds PartOrderActivity's tab layout and pager and routes taps on the back view to
 * onViewClicked. unbind clears the fields, detaches the click listener and throws if run a second
 * time.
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

public class PartOrderActivity_ViewBinding implements Unbinder {
    private PartOrderActivity target;

    private View goBackView;

    @UiThread
    public PartOrderActivity_ViewBinding(PartOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartOrderActivity_ViewBinding(final PartOrderActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.refuel_order_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.refuel_order_view_pager, "field 'mViewPager'", ViewPager.class);

        goBackView = Utils.findRequiredView(source, R.id.refuel_order_go_back, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops extra taps that arrive in quick succession, so
        // onViewClicked runs once per burst.
        goBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PartOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
