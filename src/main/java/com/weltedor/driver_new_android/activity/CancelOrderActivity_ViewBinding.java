/*
 * Gives ButterKnife.bind(this) in CancelOrderActivity its work: the constructor finds each view by
 * id under a root view, stores it in the activity's package-private fields, and sends clicks on
 * the submit button to onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package com.weltedor.driver_new_android.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
    private CancelOrderActivity target;

    private View yuanyinTijiaoView;

    @UiThread
    public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
        // The window's decor view is the root, so any view in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
        this.target = target;

        View view;
        target.yuanyinEt = Utils.findRequiredViewAsType(source, R.id.yuanyin_et, "field 'yuanyinEt'", EditText.class);
        // ButterKnife's findRequiredView throws an IllegalStateException naming the field and
        // method when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.yuanyin_tijiao_btn, "field 'yuanyinTijiaoBtn' and method 'onViewClicked'");
        target.yuanyinTijiaoBtn = Utils.castView(view, R.id.yuanyin_tijiao_btn, "field 'yuanyinTijiaoBtn'", Button.class);
        // Kept so unbind can detach the listener later.
        yuanyinTijiaoView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not send
        // two cancel requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
        target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
        target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
        target.rbFour = Utils.findRequiredViewAsType(source, R.id.rb_four, "field 'rbFour'", RadioButton.class);
        target.rgCancle = Utils.findRequiredViewAsType(source, R.id.rg_cancle, "field 'rgCancle'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderActivity target = this.target;
        // target is nulled below, so a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yuanyinEt = null;
        target.yuanyinTijiaoBtn = null;
        target.rbOne = null;
        target.rbTwo = null;
        target.rbThree = null;
        target.rbFour = null;
        target.rgCancle = null;

        // Removing the listener drops the reference to the activity held by the anonymous
        // listener.
        yuanyinTijiaoView.setOnClickListener(null);
        yuanyinTijiaoView = null;
    }
}
