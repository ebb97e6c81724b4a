/*
 * Connects the title-bar more button to ShareQiugouActivity.onViewClicked. The constructor finds
 * the view by id and sets a debouncing listener, so rapid repeat taps are dropped. unbind clears
 * the listener and both references. A second call throws, because target is already null.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class ShareQiugouActivity_ViewBinding implements Unbinder {
    private ShareQiugouActivity target;

    private View moreView;

    @UiThread
    public ShareQiugouActivity_ViewBinding(ShareQiugouActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareQiugouActivity_ViewBinding(final ShareQiugouActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with a message naming the method if the layout has no
        // base_activity_more view.
        view = Utils.findRequiredView(source, R.id.base_activity_more, "method 'onViewClicked'");
        moreView = view;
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
        ShareQiugouActivity target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        moreView.setOnClickListener(null);
        moreView = null;

    }
}
