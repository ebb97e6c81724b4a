/*
 * Wires four clickable views of the car detail screen to the activity's single onViewClicked
 * handler and removes that wiring again on unbind. The one-argument constructor searches from the
 * window's decor view, so it must run after the activity's content view is set. Each lookup
 * throws, naming the handler, if its id is missing from the layout. unbind may run only once; it
 * drops the listeners and view references so they no longer hold the activity.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class OldCarDetailActivity_ViewBinding implements Unbinder {
    private OldCarDetailActivity target;

    /**
     * Each clickable view is kept only so that unbind can clear its listener later.
     */
    private View view7f090b3b;
    private View view7f090337;
    private View view7f0902ef;
    private View view7f09033a;

    public OldCarDetailActivity_ViewBinding(OldCarDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OldCarDetailActivity_ViewBinding(final OldCarDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_zixun, "method 'onViewClicked'");
        view7f090b3b = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first has
        // been dispatched, so quick double taps cause one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_share_cardetail, "method 'onViewClicked'");
        view7f090337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_back_cardetail, "method 'onViewClicked'");
        view7f0902ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_shoucang_cardetail, "method 'onViewClicked'");
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Clearing the listeners matters because each anonymous listener captures the activity.
        view7f090b3b.setOnClickListener(null);
        view7f090b3b = null;
        view7f090337.setOnClickListener(null);
        view7f090337 = null;
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
    }
}
