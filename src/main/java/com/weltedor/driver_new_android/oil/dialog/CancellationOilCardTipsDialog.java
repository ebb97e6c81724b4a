/*
 * Builds a centered dialog that can't be canceled, whose cancel and confirm buttons both close it
 * and then report which one was tapped.
 */
package com.weltedor.driver_new_android.oil.dialog;

import android.content.Context;
import android.view.Gravity;

import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;

public class CancellationOilCardTipsDialog {
    private CancellationOilCardTipsDialog() {}

    public interface SelectedCallBack {
        void selectedStatus(boolean isConfirm);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context, SelectedCallBack callBack) {
            super(context);

            setContentView(R.layout.layout_cancellation_oil_card_tips_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            // Both buttons share one listener, and it dismisses first, so the callback runs with
            // the dialog already closed. The callback gets true only for the confirm button.
            setOnClickListener(view -> {
                dismiss();
                // A null callback is allowed; the dialog then just closes.
                if (null != callBack)
                    callBack.selectedStatus(view.getId() == R.id.tv_confirm);
            }, R.id.tv_cancel, R.id.tv_confirm);
        }
    }
}
