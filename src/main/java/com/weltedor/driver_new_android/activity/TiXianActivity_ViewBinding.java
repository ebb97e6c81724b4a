/*
 * Connects TiXianActivity to its layout. The constructor looks up the amount field and text views
 * by id, stores them in the activity's fields, and attaches debouncing click listeners to the
 * fill-all text and the bottom button, both of which forward to onViewClicked. unbind reverses
 * this and may run only once.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class TiXianActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private TiXianActivity target;

    /**
     * Kept so unbind can detach the button's listener.
     */
    private View bottomBtnView;
    private View tixianAllView;

    @UiThread
    public TiXianActivity_ViewBinding(TiXianActivity target) {
        // Without an explicit root, the decor view of the activity's window is searched, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when an id is missing from the layout or the view has a different
        // type.
        target.tixianEt = Utils.findRequiredViewAsType(source, R.id.tixian_et, "field 'tixianEt'", NoCopyCutShareEditText.class);
        target.tvTotalTixian = Utils.findRequiredViewAsType(source, R.id.tv_total_tixian, "field 'tvTotalTixian'", TextView.class);
        target.tvWeiBankTixian = Utils.findRequiredViewAsType(source, R.id.tv_wei_bank_tixian, "field 'tvWeiBankTixian'", TextView.class);
        target.tvNameBankTixian = Utils.findRequiredViewAsType(source, R.id.tv_name_bank_tixian, "field 'tvNameBankTixian'", TextView.class);
        // This view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_tixian_all, "field 'tvTixianAll' and method 'onViewClicked'");
        target.tvTixianAll = Utils.castView(view, R.id.tv_tixian_all, "field 'tvTixianAll'", TextView.class);
        tixianAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bottom button has no activity field and is held here only for its listener.
        bottomBtnView = Utils.findRequiredView(source, R.id.tixian_bottom_btn, "method 'onViewClicked'");
        view = bottomBtnView;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any later call throw instead of clearing the fields again.
        TiXianActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tixianEt = null;
        target.tvTotalTixian = null;
        target.tvWeiBankTixian = null;
        target.tvNameBankTixian = null;
        target.tvTixianAll = null;

        tixianAllView.setOnClickListener(null);
        tixianAllView = null;

        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
    }
}
