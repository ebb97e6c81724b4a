/*
 * Binds the fourteen views of PartOrderDetailActivity by id onto its fields, and clears them again
 * in unbind. Each lookup throws if the id is absent from the tree or the view has a different
 * type, and the message names the field it was for. No click listeners are set here, so unbind
 * only has to null the fields after checking it has not already run.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class PartOrderDetailActivity_ViewBinding implements Unbinder {
    private PartOrderDetailActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    public PartOrderDetailActivity_ViewBinding(PartOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartOrderDetailActivity_ViewBinding(PartOrderDetailActivity target, View source) {
        this.target = target;

        // Each requested class must match the widget in the layout XML, or the lookup fails at
        // bind time instead of on first use.
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.store_image = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'store_image'", ImageView.class);
        target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
        target.store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'store_address'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.postmoney = Utils.findRequiredViewAsType(source, R.id.postmoney, "field 'postmoney'", TextView.class);
        target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
        target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
        target.paytype = Utils.findRequiredViewAsType(source, R.id.paytype, "field 'paytype'", TextView.class);
        target.payid = Utils.findRequiredViewAsType(source, R.id.payid, "field 'payid'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PartOrderDetailActivity target = this.target;
        // Calling unbind twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later call hits the guard above.
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object itself may
        // still be referenced.
        target.state = null;
        target.name = null;
        target.phone = null;
        target.store_image = null;
        target.store_name = null;
        target.store_address = null;
        target.money = null;
        target.postmoney = null;
        target.payment = null;
        target.ordernum = null;
        target.paytype = null;
        target.payid = null;
        target.time = null;
        target.recycler_view = null;
    }
}
