/*
 * Binds PartOrderSureActivity's item list, store label, total label and name field by id, and
 * throws if one is missing or of the wrong type. unbind nulls them and throws if called twice. The
 * activity looks up its other views itself in initView.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class PartOrderSureActivity_ViewBinding implements Unbinder {

    private PartOrderSureActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must be set before binding.
     */
    public PartOrderSureActivity_ViewBinding(PartOrderSureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartOrderSureActivity_ViewBinding(PartOrderSureActivity target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.near_store = Utils.findRequiredViewAsType(source, R.id.near_store, "field 'near_store'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.persion = Utils.findRequiredViewAsType(source, R.id.persion, "field 'persion'", EditText.class);
    }

    @Override
    public void unbind() {
        PartOrderSureActivity target = this.target;
        // Guards against a second unbind, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.near_store = null;
        target.money = null;
        target.persion = null;
    }
}
