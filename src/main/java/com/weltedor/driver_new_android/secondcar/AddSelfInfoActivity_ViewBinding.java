/*
 * Connects the top-right view base_activity_moretext to AddSelfInfoActivity.onViewClicked. The
 * one-argument constructor searches the activity's decor view; the listener is a
 * DebouncingOnClickListener.
 */
package com.weltedor.driver_new_android.secondcar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class AddSelfInfoActivity_ViewBinding implements Unbinder {
    private AddSelfInfoActivity target;

    private View view2131230782;

    @UiThread
    public AddSelfInfoActivity_ViewBinding(AddSelfInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSelfInfoActivity_ViewBinding(final AddSelfInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
        view2131230782 = view;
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
        // A second unbind throws; the first clears the click listener and both references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131230782.setOnClickListener(null);
        view2131230782 = null;
    }
}
