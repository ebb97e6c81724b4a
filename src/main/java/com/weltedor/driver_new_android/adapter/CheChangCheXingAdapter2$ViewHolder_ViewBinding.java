/*
 * Fills the itemCheChangTv field of a CheChangCheXingAdapter2.ViewHolder from its item view and
 * nulls it again in unbind. The holder's constructor creates it through ButterKnife.bind, and the
 * lookup fails if the layout lacks item_che_chang_tv.
 */
package com.weltedor.driver_new_android.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CheChangCheXingAdapter2$ViewHolder_ViewBinding implements Unbinder {
    private CheChangCheXingAdapter2.ViewHolder target;

    @UiThread
    public CheChangCheXingAdapter2$ViewHolder_ViewBinding(CheChangCheXingAdapter2.ViewHolder target, View source) {
        this.target = target;

        target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.item_che_chang_tv, "field 'itemCheChangTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheChangCheXingAdapter2.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCheChangTv = null;
    }
}
