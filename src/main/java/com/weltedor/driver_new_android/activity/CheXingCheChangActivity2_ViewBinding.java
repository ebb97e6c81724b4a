/*
 * Connects CheXingCheChangActivity2 to its layout: two RecyclerViews, an EditText and a Button are
 * looked up and stored in the activity's fields, and debounced button clicks go to onViewClicked.
 * The one-argument constructor searches the window's decor view, so it has to run after the
 * activity's content view is set, and each lookup fails if its id is missing. unbind reverses all
 * of this and may run only once.
 */
package com.weltedor.driver_new_android.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CheXingCheChangActivity2_ViewBinding implements Unbinder {
    private CheXingCheChangActivity2 target;

    /**
     * Keeps the button apart from the activity field so unbind can still remove its click
     * listener.
     */
    private View view2131296447;

    @UiThread
    public CheXingCheChangActivity2_ViewBinding(CheXingCheChangActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheXingCheChangActivity2_ViewBinding(final CheXingCheChangActivity2 target, View source) {
        this.target = target;

        View view;
        target.cheChangRv = Utils.findRequiredViewAsType(source, R.id.che_chang_rv, "field 'cheChangRv'", RecyclerView.class);
        target.cheChangQitaEt = Utils.findRequiredViewAsType(source, R.id.che_chang_qita_et, "field 'cheChangQitaEt'", EditText.class);
        target.cheXingRv = Utils.findRequiredViewAsType(source, R.id.che_xing_rv, "field 'cheXingRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.che_chang_xing_btn, "field 'cheChangXingBtn' and method 'onViewClicked'");
        target.cheChangXingBtn = Utils.castView(view, R.id.che_chang_xing_btn, "field 'cheChangXingBtn'", Button.class);
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheXingCheChangActivity2 target = this.target;
        // A second unbind call ends here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cheChangRv = null;
        target.cheChangQitaEt = null;
        target.cheXingRv = null;
        target.cheChangXingBtn = null;

        view2131296447.setOnClickListener(null);
        view2131296447 = null;
    }
}
