/*
 * Binds PartOrderActivity's tab layout, pager and back button from a view tree, and undoes that in
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * one looks each view up by id, failing at once if it is missing or of the wrong type, and routes
 * back-button clicks through a debouncing listener to onViewClicked. unbind can run only once.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;

public class PartOrderActivity_ViewBinding implements Unbinder {

    private PartOrderActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View view7f0905b7;

    public PartOrderActivity_ViewBinding(PartOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartOrderActivity_ViewBinding(final PartOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = (TabLayout) Utils.findRequiredViewAsType(source, R.id.refuel_order_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.refuel_order_view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.refuel_order_go_back, "method 'onViewClicked'");
        view7f0905b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PartOrderActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f0905b7.setOnClickListener(null);
        view7f0905b7 = null;
    }
}
