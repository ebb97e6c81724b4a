/*
 * Binds RefuelLocationSeachActivity's six view fields by id, and routes clicks on the back, clear
 * and search views to its onViewClicked, which tells them apart by view id. The three clickable
 * views are also held here, so unbind can detach their listeners after nulling the activity's
 * fields. Construction must come before unbind, and a second unbind throws.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class RefuelLocationSeachActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks that unbind has already run.
     */
    private RefuelLocationSeachActivity target;

    /**
     * Each holds a view that got a listener, so unbind can reach it without another lookup.
     */
    private View refuelPayGoBackView;
    private View refuelListSearchEdtClearView;
    private View refuelListSearchButView;

    @UiThread
    public RefuelLocationSeachActivity_ViewBinding(RefuelLocationSeachActivity target) {
        // Searches from the window's decor view, covering the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefuelLocationSeachActivity_ViewBinding(final RefuelLocationSeachActivity target, View source) {
        this.target = target;
        // Fetched once as a plain View so the same object can be cast for the field and given the
        // listener. The description names both uses in any missing-view error.
        View view = Utils.findRequiredView(source, R.id.refuel_pay_go_back, "field 'refuelPayGoBack' and method 'onViewClicked'");
        target.refuelPayGoBack = Utils.castView(view, R.id.refuel_pay_go_back, "field 'refuelPayGoBack'", ImageView.class);
        refuelPayGoBackView = view;
        // Passing the tapped view lets the single onViewClicked switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search icon is bound as a field only and gets no listener here.
        target.refuelListSearchIcon = Utils.findRequiredViewAsType(source, R.id.refuel_list_search_icon, "field 'refuelListSearchIcon'", ImageView.class);
        target.refuelListSearchEdt = Utils.findRequiredViewAsType(source, R.id.refuel_list_search_edt, "field 'refuelListSearchEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.refuel_list_search_edt_clear, "field 'refuelListSearchEdtClear' and method 'onViewClicked'");
        target.refuelListSearchEdtClear = Utils.castView(view, R.id.refuel_list_search_edt_clear, "field 'refuelListSearchEdtClear'", ImageView.class);
        refuelListSearchEdtClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refuel_list_search_but, "field 'refuelListSearchBut' and method 'onViewClicked'");
        target.refuelListSearchBut = Utils.castView(view, R.id.refuel_list_search_but, "field 'refuelListSearchBut'", TextView.class);
        refuelListSearchButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Throws if the list view is missing or is not a RecyclerView.
        target.refuelListRecyclerView = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view, "field 'refuelListRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefuelLocationSeachActivity target = this.target;
        // Only the first unbind gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refuelPayGoBack = null;
        target.refuelListSearchIcon = null;
        target.refuelListSearchEdt = null;
        target.refuelListSearchEdtClear = null;
        target.refuelListSearchBut = null;
        target.refuelListRecyclerView = null;

        // Removing the listeners ends the views' references to target, which reach it through the
        // anonymous classes.
        refuelPayGoBackView.setOnClickListener(null);
        refuelPayGoBackView = null;
        refuelListSearchEdtClearView.setOnClickListener(null);
        refuelListSearchEdtClearView = null;
        refuelListSearchButView.setOnClickListener(null);
        refuelListSearchButView = null;
    }
}
