/*
 * Connects a MoneyAdapter.ViewHolder to the views of its inflated item layout. The constructor
 * looks up five views by id in the source view and stores them in the holder's fields, and unbind
 * clears the same five fields. Every lookup is required, so a layout that lacks one of the ids, or
 * holds a view of another type there, fails at construction rather than later.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class MoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MoneyAdapter.ViewHolder target;

    @UiThread
    public MoneyAdapter$ViewHolder_ViewBinding(MoneyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemCheChangTv = Utils.findRequiredViewAsType(source, R.id.rl_moeny, "field 'itemCheChangTv'", RelativeLayout.class);
        target.tvjiangli = Utils.findRequiredViewAsType(source, R.id.tv_jiangli, "field 'tvjiangli'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_qi, "field 'tvMoney'", TextView.class);
        target.tvYuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field 'tvYuanMoney'", TextView.class);
        target.imgvtuijian = Utils.findRequiredViewAsType(source, R.id.imgv_tuijian, "field 'imgvtuijian'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyAdapter.ViewHolder target = this.target;
        // A binding can be cleared only once: target is nulled before the fields, so a second
        // unbind call finds it null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCheChangTv = null;
        target.tvjiangli = null;
        target.tvMoney = null;
        target.tvYuanMoney = null;
        target.imgvtuijian = null;
    }
}
