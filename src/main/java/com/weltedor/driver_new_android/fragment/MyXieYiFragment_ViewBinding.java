/*
 * Looks up the three views MyXieYiFragment uses by id in the given root, stores each in the
 * fragment's fields, and clears those fields on unbind. No listeners are attached, so unbinding
 * only has to null the fields.
 */
package com.weltedor.driver_new_android.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;

public class MyXieYiFragment_ViewBinding implements Unbinder {
    private MyXieYiFragment target;

    @UiThread
    public MyXieYiFragment_ViewBinding(MyXieYiFragment target, View source) {
        this.target = target;

        // Each lookup raises an error naming the quoted field if the id is missing or the view has
        // another type.
        target.rvXieYi = Utils.findRequiredViewAsType(source, R.id.rv_shopfrag, "field 'rvXieYi'", RecyclerView.class);
        target.tvnodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata_dan, "field 'tvnodata'", TextView.class);
        target.refreshXieYi = Utils.findRequiredViewAsType(source, R.id.refresh_shopfrag, "field 'refreshXieYi'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw.
        MyXieYiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvXieYi = null;
        target.tvnodata = null;
        target.refreshXieYi = null;
    }
}
