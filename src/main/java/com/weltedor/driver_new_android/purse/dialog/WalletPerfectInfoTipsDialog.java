/*
 * Shows a centered, non-cancelable tip dialog that asks the user to finish wallet account opening
 * and card binding. The Builder keeps the activity, platform id, account type and progress code
 * passed to it. It wires the skip and complete buttons to its own onClick, and create() returns
 * the concrete dialog made by createDialog. Skipping opens a second confirmation dialog that can
 * close this one. Completing routes to an account-opening or card-binding screen chosen by the
 * progress code.
 */
package com.weltedor.driver_new_android.purse.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.activity.LfBindCardActivity;
import com.weltedor.driver_new_android.purse.activity.LfWalletOpenActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.dialog.CommonDialog;

public class WalletPerfectInfoTipsDialog extends BaseDialog {

    private WalletPerfectInfoTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private final BaseActivity ACTIVITY;
        private final String PLATFORM_ID;
        private final String ACCOUNT_TYPE;
        /**
         * Progress code read in onClick: 0 opens account opening, 1 opens card binding with true,
         * 4 opens card binding with false, and any other value, e.g. 2, only dismisses the dialog.
         */
        private final int ACCOUNT_PROGRESS;

        public Builder(BaseActivity context,
                       String platformId, String accountType, int accountProgress) {
            super(context);
            ACTIVITY = context;
            PLATFORM_ID = platformId;
            ACCOUNT_TYPE = accountType;
            ACCOUNT_PROGRESS = accountProgress;
            setContentView(R.layout.layout_wallet_perfect_info_tips_dialog);
            setAnimStyle(ANIM_IOS);
            setGravity(Gravity.CENTER);
            // Back presses and outside taps do not close the dialog, so the user has to pick one
            // of the two buttons.
            setCancelable(false);
            setOnClickListener(R.id.tv_skip, R.id.tv_to_perfect);
        }

        @Override
        protected WalletPerfectInfoTipsDialog createDialog(Context context, int themeResId) {
            return new WalletPerfectInfoTipsDialog(context, themeResId);
        }

        @Override
        public WalletPerfectInfoTipsDialog create() {
            // The cast holds because createDialog above builds a WalletPerfectInfoTipsDialog.
            return (WalletPerfectInfoTipsDialog) super.create();
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();

            if (viewId == R.id.tv_skip) {
                // Warns that unfinished account and card details can stop freight from being
                // settled. The primary and secondary buttons are swapped, and this builder's
                // dismiss is passed as the listener, so confirming the skip also closes the tips
                // dialog.
                new CommonDialog.Builder(getContext())
                        .setTitle("再次提醒")
                        .setContent("未及时完善开户绑卡信息将会导致您的运费无法正常结算，" +
                                "是否继续跳过此操作")
                        .setCancelBtnText("否")
                        .setConfirmBtnText("是")
                        .togglePrimaryAndSecondaryButtons()
                        .setListener(this::dismiss)
                        .show();
                // Returns early so a skip click never reaches the progress routing below.
                return;
            }

            if (viewId == R.id.tv_to_perfect) {
                // The start branches do not call dismiss, so this dialog stays up behind the
                // opened screen; only an unknown progress code dismisses it here.
                switch (ACCOUNT_PROGRESS) {
                    case 0:
                        LfWalletOpenActivity.start(ACTIVITY, true, PLATFORM_ID, ACCOUNT_TYPE);
                        break;
                    case 1:
                        LfBindCardActivity.start(ACTIVITY, true, PLATFORM_ID, ACCOUNT_TYPE);
                        break;
                    case 4:
                        LfBindCardActivity.start(ACTIVITY, false, PLATFORM_ID, ACCOUNT_TYPE);
                        break;
                    default:
                        dismiss();
                        break;
                }
            }
        }
    }
}
