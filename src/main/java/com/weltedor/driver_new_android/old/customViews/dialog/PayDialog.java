/*
 * Shows a confirmation dialog with an amount. The sure button closes it and then invokes the
 * PayCall, while exit only closes it.
 */
package com.weltedor.driver_new_android.old.customViews.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltedor.driver_new_android.R;

public class PayDialog extends CommonDialog {

    private double money;
    private PayCall call;

    public PayDialog(Context context,double money) {
        super(context, R.layout.dialog_pay);
        // money must be set before init, which writes it into the amount text view using Double's
        // default formatting (10 displays as "10.0", 12.5 as "12.5").
        this.money=money;
        init();
    }

    private void init() {


        getMyLayout().findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ((TextView) getMyLayout().findViewById(R.id.money)).setText(""+money);

        getMyLayout().findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before pay runs, so the callback executes while the
                // dialog is already closing.
                dismiss();
                if (call != null)
                    call.pay();
            }
        });
    }

    /**
     * May be set after construction, because call is read only at click time.
     */
    public void setCall(PayCall call) {
        this.call = call;
    }

    public interface PayCall {
        void pay();
    }

}
