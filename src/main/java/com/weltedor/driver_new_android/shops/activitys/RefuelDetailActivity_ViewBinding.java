/*
 * Binds the views of the refuel detail screen to fields of a RefuelDetailActivity, routes clicks
 * on three views to its onViewClicked, and undoes both in unbind. The constructor looks up each
 * required view by id in the source hierarchy, casts it to the declared type and assigns it to the
 * activity field. The three click targets are also kept in this object's own fields so that unbind
 * can detach their listeners. unbind works only once after construction; a second call throws.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.youth.banner.Banner;

public class RefuelDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private RefuelDetailActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove them. The call-service and
     * navigation views have no matching field on the activity, so these fields are the only
     * references to them.
     */
    private View refuelPayView;
    private View refuelCallServicePhoneView;
    private View refuelNavigationView;

    @UiThread
    public RefuelDetailActivity_ViewBinding(RefuelDetailActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefuelDetailActivity_ViewBinding(final RefuelDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type. The
        // quoted text names the field in that error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.refuel_banner, "field 'mBanner'", Banner.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.refuel_title, "field 'mTvTitle'", TextView.class);
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.refuel_no, "field 'mTvNo'", TextView.class);
        target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.refuel_open_time, "field 'mTvOpenTime'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.refuel_address, "field 'mTvAddress'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.refuel_distance, "field 'mTvDistance'", TextView.class);
        target.refuel_list_recycler_view_type = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view_type, "field 'refuel_list_recycler_view_type'", RecyclerView.class);
        target.refuel_list_recycler_view = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view, "field 'refuel_list_recycler_view'", RecyclerView.class);
        // refuel_pay is both a field and a click target, so the view is fetched once, cast for the
        // field, and then given a listener.
        View view = Utils.findRequiredView(source, R.id.refuel_pay, "field 'refuel_pay' and method 'onViewClicked'");
        target.refuel_pay = Utils.castView(view, R.id.refuel_pay, "field 'refuel_pay'", TextView.class);
        refuelPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three click targets pass the tapped view to the same onViewClicked, which
                // must tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        target.ll_tese = Utils.findRequiredViewAsType(source, R.id.ll_tese, "field 'll_tese'", ConstraintLayout.class);
        // This view is bound only for its click and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.refuel_call_service_phone, "method 'onViewClicked'");
        refuelCallServicePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refuel_navigation, "method 'onViewClicked'");
        refuelNavigationView = view;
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
        RefuelDetailActivity target = this.target;
        // Stops a second unbind, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views of this layout.
        target.mBanner = null;
        target.mTvTitle = null;
        target.mTvNo = null;
        target.mTvOpenTime = null;
        target.mTvAddress = null;
        target.mTvDistance = null;
        target.refuel_list_recycler_view_type = null;
        target.refuel_list_recycler_view = null;
        target.refuel_pay = null;
        target.ll_tese = null;

        // Removing the listeners ends the views' references to the activity, which reach it
        // through the anonymous classes.
        refuelPayView.setOnClickListener(null);
        refuelPayView = null;
        refuelCallServicePhoneView.setOnClickListener(null);
        refuelCallServicePhoneView = null;
        refuelNavigationView.setOnClickListener(null);
        refuelNavigationView = null;
    }
}
