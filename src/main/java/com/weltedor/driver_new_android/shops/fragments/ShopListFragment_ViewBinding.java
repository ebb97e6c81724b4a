/*
 * Binds the three view fields of ShopListFragment to views found by id in the inflated layout, and
 * clears them again. The constructor fails when a view is missing or has another type. unbind
 * nulls the fields, which is why the fragment's network callbacks check swipRefresh for null, and
 * a second unbind throws IllegalStateException.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class ShopListFragment_ViewBinding implements Unbinder {
    private ShopListFragment target;

    @UiThread
    public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shopfrag, "field 'mRecyclerView'", RecyclerView.class);
        target.tvnodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata_dan, "field 'tvnodata'", TextView.class);
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_shopfrag, "field 'swipRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.tvnodata = null;
        target.swipRefresh = null;
    }
}
