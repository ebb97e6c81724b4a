/*
 * Connects YiJianActivity's EditText field and its two clickable views to the views found by id,
 * and undoes this in unbind. Both clicks go to the same target.onViewClicked through debouncing
 * listeners. The listened views are kept in fields so that unbind can detach them later.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class YiJianActivity_ViewBinding implements Unbinder {
    private YiJianActivity target;

    private View viewModifyIdCardBtn;

    private View viewMoreText;

    @UiThread
    public YiJianActivity_ViewBinding(YiJianActivity target) {
        // With no source view given, every lookup searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YiJianActivity_ViewBinding(final YiJianActivity target, View source) {
        this.target = target;

        View view;
        // findRequired* throws if the id is absent, and the description string names the field or
        // method in that error.
        target.yijianContentEt = Utils.findRequiredViewAsType(source, R.id.yijian_content_et, "field 'yijianContentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.modify_id_card_btn, "method 'onViewClicked'");
        viewModifyIdCardBtn = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_activity_moretext, "method 'onViewClicked'");
        viewMoreText = view;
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
        YiJianActivity target = this.target;
        // Unbinding may happen only once: target is cleared right after this check, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yijianContentEt = null;

        // Listeners are removed before the view references are dropped, so the detached views no
        // longer call into the activity.
        viewModifyIdCardBtn.setOnClickListener(null);
        viewModifyIdCardBtn = null;
        viewMoreText.setOnClickListener(null);
        viewMoreText = null;
    }
}
