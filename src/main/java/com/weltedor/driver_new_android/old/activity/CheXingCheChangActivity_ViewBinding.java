/*
 * Fills CheXingCheChangActivity's view fields with views found by id under a source view, and
 * sends taps on the confirm button to onViewClicked through a debouncing listener. unbind undoes
 * this by setting the fields to null and removing the listener. A second unbind throws, because
 * target is already null by then.
 */
package com.weltedor.driver_new_android.old.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CheXingCheChangActivity_ViewBinding implements Unbinder {
    private CheXingCheChangActivity target;

    /**
     * Kept so that unbind can remove the listener from the confirm button.
     */
    private View view7f09013b;

    public CheXingCheChangActivity_ViewBinding(CheXingCheChangActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public CheXingCheChangActivity_ViewBinding(final CheXingCheChangActivity target, View source) {
        this.target = target;

        target.cheChangRv = Utils.findRequiredViewAsType(source, R.id.che_chang_rv, "field 'cheChangRv'", RecyclerView.class);
        target.cheChangQitaEt = Utils.findRequiredViewAsType(source, R.id.che_chang_qita_et, "field 'cheChangQitaEt'", EditText.class);
        target.cheXingRv = Utils.findRequiredViewAsType(source, R.id.che_xing_rv, "field 'cheXingRv'", RecyclerView.class);
        view7f09013b = Utils.findRequiredView(source, R.id.che_chang_xing_btn, "method 'onViewClicked'");
        view7f09013b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CheXingCheChangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cheChangRv = null;
        target.cheChangQitaEt = null;
        target.cheXingRv = null;
        view7f09013b.setOnClickListener(null);
        view7f09013b = null;
    }
}
