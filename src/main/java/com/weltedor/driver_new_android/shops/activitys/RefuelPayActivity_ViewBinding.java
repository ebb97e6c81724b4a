/*
 * Connects RefuelPayActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id under a source view and stores the typed result in the
 * matching field. unbind, which RefuelPayActivity calls in onDestroy, nulls those same fields, so
 * the activity's later callbacks see null views.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class RefuelPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call detects this and fails.
     */
    private RefuelPayActivity target;

    @UiThread
    public RefuelPayActivity_ViewBinding(RefuelPayActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefuelPayActivity_ViewBinding(RefuelPayActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes binding fail
        // inside onCreate instead of leaving a null field.
        target.image_code = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'image_code'", ImageView.class);
        target.refuel_name = Utils.findRequiredViewAsType(source, R.id.refuel_name, "field 'refuel_name'", TextView.class);
        target.refuel_distance = Utils.findRequiredViewAsType(source, R.id.refuel_distance, "field 'refuel_distance'", TextView.class);
        target.refule_address = Utils.findRequiredViewAsType(source, R.id.refule_address, "field 'refule_address'", TextView.class);
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
        target.rvMingxi = Utils.findRequiredViewAsType(source, R.id.rv_mingxi, "field 'rvMingxi'", RecyclerView.class);
        target.tvTypeGas = Utils.findRequiredViewAsType(source, R.id.tv_type_gas, "field 'tvTypeGas'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.refule_describe, "field 'tvFrom'", TextView.class);
        target.tvYu = Utils.findRequiredViewAsType(source, R.id.tv_yu_money, "field 'tvYu'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotal'", TextView.class);
        target.llZhan = Utils.findRequiredViewAsType(source, R.id.ll_zhan, "field 'llZhan'", LinearLayout.class);
        target.tvNoMingxi = Utils.findRequiredViewAsType(source, R.id.tv_nomingxi, "field 'tvNoMingxi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefuelPayActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so a new bound field needs a line in
        // both places.
        target.image_code = null;
        target.refuel_name = null;
        target.refuel_distance = null;
        target.refule_address = null;
        target.llPay = null;
        target.rlPay = null;
        target.rvMingxi = null;
        target.tvTypeGas = null;
        target.tvFrom = null;
        target.tvYu = null;
        target.tvTotal = null;
        target.llZhan = null;
        target.tvNoMingxi = null;
    }
}
