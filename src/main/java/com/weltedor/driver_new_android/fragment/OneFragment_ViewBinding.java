/*
 * Binds six clickable TextViews and one plain View from a layout onto an OneFragment's fields, and
 * later releases them. The constructor looks up each view by id and stores it in the fragment. For
 * each clickable view it also keeps its own reference and attaches a debouncing listener that
 * forwards the click to the fragment's single onViewClicked handler, which must tell the views
 * apart by id. unbind may run only once after construction: it clears the fragment's fields,
 * detaches each listener and drops the held views.
 */
package com.weltedor.driver_new_android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class OneFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private OneFragment target;

    /**
     * Kept so unbind can detach the listeners from the six clickable views. lineHome gets no
     * listener and is not held here.
     */
    private View luxianView;
    private View rqView;
    private View shaixuanOneView;
    private View shaixuanTwoView;
    private View shaixuanThreeView;
    private View zhinengView;

    public OneFragment_ViewBinding(final OneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that message. castView then checks that the found view is
        // a TextView.
        view = Utils.findRequiredView(source, R.id.tv_luxian, "field 'tvLuxian' and method 'onViewClicked'");
        target.tvLuxian = Utils.castView(view, R.id.tv_luxian, "field 'tvLuxian'", TextView.class);
        luxianView = view;
        // The debouncing listener drops further clicks until it re-enables on the next main-thread
        // pass, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Rq, "field 'tvRq' and method 'onViewClicked'");
        target.tvRq = Utils.castView(view, R.id.tv_Rq, "field 'tvRq'", TextView.class);
        rqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shaixuan_one_frag, "field 'shaixuanOne' and method 'onViewClicked'");
        target.shaixuanOne = Utils.castView(view, R.id.shaixuan_one_frag, "field 'shaixuanOne'", TextView.class);
        shaixuanOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shaixuan_two_frag, "field 'shaixuanTwo' and method 'onViewClicked'");
        target.shaixuanTwo = Utils.castView(view, R.id.shaixuan_two_frag, "field 'shaixuanTwo'", TextView.class);
        shaixuanTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shaixuan_three_frag, "field 'shaixuanThree' and method 'onViewClicked'");
        target.shaixuanThree = Utils.castView(view, R.id.shaixuan_three_frag, "field 'shaixuanThree'", TextView.class);
        shaixuanThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhineng_frag, "field 'tvZhineng' and method 'onViewClicked'");
        target.tvZhineng = Utils.castView(view, R.id.tv_zhineng_frag, "field 'tvZhineng'", TextView.class);
        zhinengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a cast or a listener, so any View type is accepted for this id.
        target.lineHome = Utils.findRequiredView(source, R.id.line_frag_one, "field 'lineHome'");
    }

    @Override
    public void unbind() {
        OneFragment target = this.target;
        // A second unbind fails here instead of running the null-out steps on fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLuxian = null;
        target.tvRq = null;
        target.shaixuanOne = null;
        target.shaixuanTwo = null;
        target.shaixuanThree = null;
        target.tvZhineng = null;
        target.lineHome = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // fragment, so the views no longer keep it reachable.
        luxianView.setOnClickListener(null);
        luxianView = null;
        rqView.setOnClickListener(null);
        rqView = null;
        shaixuanOneView.setOnClickListener(null);
        shaixuanOneView = null;
        shaixuanTwoView.setOnClickListener(null);
        shaixuanTwoView = null;
        shaixuanThreeView.setOnClickListener(null);
        shaixuanThreeView = null;
        zhinengView.setOnClickListener(null);
        zhinengView = null;
    }
}
