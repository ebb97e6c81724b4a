/*
 * Binds RefuelListFragment to its inflated layout. The constructor finds five required views,
 * stores them in the fragment's fields and attaches debounced click listeners that forward clicks
 * to onViewClicked or onclick; unbind undoes all of this. It must run after the layout exists and
 * before the fragment uses those fields, and unbind works only once.
 */
package com.weltedor.driver_new_android.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;

public class RefuelListFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also makes it the flag that binding was already cleared.
     */
    private RefuelListFragment target;
    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View clearView;
    private View searchButView;
    private View backView;
    private View bun1View;
    private View bun2View;

    @UiThread
    public RefuelListFragment_ViewBinding(final RefuelListFragment target, View source) {
        this.target = target;

        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.refuel_list_search_edt, "field 'mSearchEdit'", EditText.class);
        // The clear icon is both a field and a click target, so it is looked up once and then cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.refuel_list_search_edt_clear, "field 'mIvSearchEditClear' and method 'onViewClicked'");
        target.mIvSearchEditClear = Utils.castView(view, R.id.refuel_list_search_edt_clear, "field 'mIvSearchEditClear'", ImageView.class);
        clearView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.refuel_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refuel_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        // bun1 and bun2 have no fields; they are bound only for clicks to onclick.
        view = Utils.findRequiredView(source, R.id.bun1, "method 'onclick'");
        bun1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bun2, "method 'onclick'");
        bun2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.refuel_list_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refuel_list_search_but, "method 'onViewClicked'");
        searchButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call finds target null and throws IllegalStateException.
        RefuelListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the fragment from holding views of a destroyed layout.
        target.mSearchEdit = null;
        target.mIvSearchEditClear = null;
        target.mTabLayout = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listeners drops each view's reference to the anonymous classes that capture
        // the target.
        clearView.setOnClickListener(null);
        clearView = null;
        bun1View.setOnClickListener(null);
        bun1View = null;
        bun2View.setOnClickListener(null);
        bun2View = null;
        backView.setOnClickListener(null);
        backView = null;
        searchButView.setOnClickListener(null);
        searchButView = null;
    }
}
