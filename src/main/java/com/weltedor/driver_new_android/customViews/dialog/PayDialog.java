/*
 * Payment confirmation dialog that shows an amount and calls PayCall.pay when the user confirms.
 * The close and confirm buttons both dismiss it, and only confirm triggers the callback.
 */
package com.weltedor.driver_new_android.customViews.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

/**
 * 支付弹框
 */
public class PayDialog extends CommonDialog {
    private PayCall call;
    /**
     * Fixed at construction. It is shown once in init and not updated afterwards.
     */
    private double money;
    public PayDialog(Context context, double money) {
        super(context,R.layout.dialog_pay);
        this.money=money;
        init();
    }

    private void init() {
        getMyLayout().findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView textView=(TextView)getMyLayout().findViewById(R.id.money);
        // String concatenation uses the double's default text, so 12.5 shows as "12.5" and 10 as
        // "10.0".
        textView.setText(""+money);
        getMyLayout().findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before pay runs. With no callback set, confirming only
                // dismisses it.
                dismiss();
                if (call != null){
                    call.pay();
                }
            }
        });
    }


    public void setCall(PayCall call) {
        this.call = call;
    }

    public interface PayCall{
        void pay();
    }

}
