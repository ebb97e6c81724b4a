/*
 * Binds BankCardActivity2 to its layout: it fills six view fields on the activity and routes
 * clicks on the bank label and the next button to onViewClicked. tvKaihuName is both a field and a
 * click source, so it is looked up once, cast to TextView for the field and also kept as a plain
 * View for unbind. unbind clears the activity's fields, detaches both listeners and throws if
 * called twice.
 */
package com.weltedor.driver_new_android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

public class BankCardActivity2_ViewBinding implements Unbinder {
    private BankCardActivity2 target;

    private View tvKaihuName;
    private View btBankNext;

    @UiThread
    public BankCardActivity2_ViewBinding(BankCardActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardActivity2_ViewBinding(final BankCardActivity2 target, View source) {
        this.target = target;

        View view;
        target.tvbankname = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvbankname'", TextView.class);
        target.etbanknumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etbanknumber'", NoCopyCutShareEditText.class);
        target.tvbankshenfen = Utils.findRequiredViewAsType(source, R.id.tv_bank_shenfen, "field 'tvbankshenfen'", TextView.class);
        // The description names both the field and the method, so a missing view reports both of
        // its uses in one message.
        view = Utils.findRequiredView(source, R.id.tv_kaihu_name, "field 'tvKaihuName' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before assigning it, and it fails with
        // the field name otherwise.
        target.tvKaihuName = Utils.castView(view, R.id.tv_kaihu_name, "field 'tvKaihuName'", TextView.class);
        tvKaihuName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.cbBangka = Utils.findRequiredViewAsType(source, R.id.cb_bangka, "field 'cbBangka'", CheckBox.class);

        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_bank, "field 'edtPhone'", NoCopyCutShareEditText.class);

        view = Utils.findRequiredView(source, R.id.bt_bank_next, "method 'onViewClicked'");
        btBankNext = view;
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
        // The local copy lets the activity's fields be cleared after this.target has been nulled
        // to mark the binding as released.
        BankCardActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvbankname = null;
        target.etbanknumber = null;
        target.tvbankshenfen = null;
        target.tvKaihuName = null;
        target.cbBangka = null;
        target.edtPhone =null;

        tvKaihuName.setOnClickListener(null);
        tvKaihuName = null;
        btBankNext.setOnClickListener(null);
        btBankNext = null;
    }
}
