/*
 * Shows a centered withdrawal-password dialog that cannot be dismissed by tapping outside, and
 * passes the entered password to a caller-supplied listener. Finishing input in the password field
 * clears its focus, closes the dialog, and then calls the listener. The close icon only dismisses
 * the dialog. The reset link dismisses it and then opens the reset page, if one was set. Both the
 * listener and the reset page are read when the event fires, so they can be set at any point
 * before the user acts.
 */
package com.weltedor.tools.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.widget.view.PasswordInputEdt;

/**
 * 描述 输入提现密码框
 */
public class EnterWithdrawPasswordDialog {
    /**
     * The private constructor blocks instances; the class only groups the Builder and the listener
     * interface.
     */
    private EnterWithdrawPasswordDialog() {
    }

    public static class Builder
            extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        private final ShapeImageView mIvCloseWithdrawPasswordDialog;
        private final PasswordInputEdt mEtWithdrawPassword;
        private final ShapeTextView mTvResetWithdrawPassword;

        /**
         * Stays null until setResetWithdrawPasswordActivity is called; while it is null, tapping
         * reset only dismisses the dialog.
         */
        private Class<? extends Activity> mActivity;

        public Builder(@NonNull Context context) {
            super(context);
            setContentView(R.layout.layout_enter_withdraw_password_dialog);
            setAnimStyle(ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);

            mIvCloseWithdrawPasswordDialog = findViewById(R.id.iv_close_withdraw_password_dialog);
            mEtWithdrawPassword = findViewById(R.id.et_withdraw_password);
            mTvResetWithdrawPassword = findViewById(R.id.tv_reset_withdraw_password);
            setOnClickListener(mIvCloseWithdrawPasswordDialog, mTvResetWithdrawPassword);
            // 密码输入完成之后，关闭弹窗
            mEtWithdrawPassword.setOnInputOverListener(s -> {
                mEtWithdrawPassword.clearFocus();
                dismiss();

                // The listener is read when input finishes, not when the dialog is built. If no
                // listener is set, the entered password is discarded after the dialog closes.
                if (null != mOnResultListener) {
                    mOnResultListener.passwordInfo(s);
                }
            });
        }

        /**
         * 设置提现密码重置页面
         */
        public Builder setResetWithdrawPasswordActivity(@NonNull Class<? extends Activity> clz) {
            this.mActivity = clz;
            return this;
        }


        @SingleClick
        @Override
        public void onClick(View v) {
            // The view is matched by reference against the two views registered with
            // setOnClickListener in the constructor, so any other view reaching this method is
            // ignored.
            if (v == mIvCloseWithdrawPasswordDialog) {
                // 关闭弹窗
                mEtWithdrawPassword.closeKeybord();
                mEtWithdrawPassword.clearFocus();
                dismiss();
            } else if (v == mTvResetWithdrawPassword) {
                // 忘记提现密码，重置提现密码
                mEtWithdrawPassword.closeKeybord();
                mEtWithdrawPassword.clearFocus();
                dismiss();
                // The page is opened after dismiss, so the dialog is already closed when the new
                // activity appears.
                if (mActivity != null) {
                    startActivity(mActivity);
                }
            }
        }

        private OnResultListener mOnResultListener;

        /**
         * 输入提现密码的回调
         */
        public Builder setOnResultListener(OnResultListener onResultListener) {
            this.mOnResultListener = onResultListener;
            return this;
        }

    }


    public interface OnResultListener {
        /**
         * 密码输入信息回调
         *
         * @param message 密码数据
         */
        void passwordInfo(String message);
    }
}
