/*
 * Binds the item text view of a CheChangCheXingAdapter.ViewHolder from the row view it is given,
 * and unbind clears that field. The lookup throws if the row has no view with that id, and unbind
 * works once only: a second call throws.
 */
package com.weltedor.driver_new_android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CheChangCheXingAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CheChangCheXingAdapter.ViewHolder target;

    @UiThread
    public CheChangCheXingAdapter$ViewHolder_ViewBinding(CheChangCheXingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.item_che_chang_tv, "field 'itemCheChangTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheChangCheXingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCheChangTv = null;
    }
}
