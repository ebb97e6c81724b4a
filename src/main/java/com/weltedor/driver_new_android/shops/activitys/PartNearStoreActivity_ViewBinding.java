/*
 * Binds PartNearStoreActivity's recycler_view on top of the views bound by
 * BaseStatusActivity_ViewBinding. The constructor binds the base views first, and unbind clears
 * this class's field before delegating, throwing if it is called twice.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.shops.activitys.base.BaseStatusActivity_ViewBinding;

public class PartNearStoreActivity_ViewBinding extends BaseStatusActivity_ViewBinding {
    private PartNearStoreActivity target;

    @UiThread
    public PartNearStoreActivity_ViewBinding(PartNearStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartNearStoreActivity_ViewBinding(PartNearStoreActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PartNearStoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycler_view = null;

        // The base binding is cleared last, after this class has checked and dropped its own
        // target.
        super.unbind();
    }
}
