/*
 * Wires three views in a MainActivity layout to the activity's OnClick handler and removes that
 * wiring again on unbind. The one-argument constructor looks the views up under the window's decor
 * view, and the two-argument one looks them up under any root it is given. Each view found is kept
 * in a field so that unbind can clear its listener. unbind may run only once per binding, and
 * afterwards the binding holds no view references.
 */
package com.weltedor.driver_new_android;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View rlYouxiaoqi;
    private View imgvCloseYouxiao;
    private View tvShowYouxiaoqi;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description when the id is absent from
        // source. A layout without the view therefore fails at bind time rather than at the first
        // click.
        view = Utils.findRequiredView(source, R.id.rl_youxiaoqi, "method 'OnClick'");
        rlYouxiaoqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.imgv_close_youxiao, "method 'OnClick'");
        imgvCloseYouxiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_show_youxiaoqi, "method 'OnClick'");
        tvShowYouxiaoqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        rlYouxiaoqi.setOnClickListener(null);
        rlYouxiaoqi = null;

        imgvCloseYouxiao.setOnClickListener(null);
        imgvCloseYouxiao = null;

        tvShowYouxiaoqi.setOnClickListener(null);
        tvShowYouxiaoqi = null;
    }
}
