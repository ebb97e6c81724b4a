/*
 * Builds a centered dialog that cannot be cancelled and shows a card number split into groups of
 * four. Its modify button just closes it, and its submit button can stay disabled during a
 * countdown. A countdown timer updates the submit text and an optional wait tip every second and
 * enables submit when it finishes. Either button cancels the timer, and submit dismisses the
 * dialog before calling the listener.
 */
package com.weltedor.driver_new_android.purse.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.DataUtils;

/**
 * @description: 再次确认银行卡号对话框
 */
public class CheckBankNumberDialog {

    /**
     * The outer class is never instantiated; only the nested Builder is used.
     */
    private CheckBankNumberDialog() {
    }

    public interface OnSubmitListener {
        void onSubmit();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final ShapeTextView mTvSubmit;
        private final TextView mTvWaitTips;
        /**
         * Left null unless set, and the submit handler checks for null before calling it.
         */
        public OnSubmitListener mOnSubmitListener;
        private CountDownTimer mCountDownTimer;
        /**
         * Seconds left before submit is allowed, where 0 means allowed now; the submit click
         * handler checks this value.
         */
        private int mRemainSeconds;

        public Builder(Context context, String bankName) {
            // With no delay, submit is enabled right away and no timer is created.
            this(context, bankName, 0);
        }

        public Builder(Context context, String bankName, int confirmDelaySeconds) {
            super(context);
            setContentView(R.layout.layout_check_bank_number_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // With cancelling turned off, the dialog closes only through the two button handlers,
            // and both of them cancel the timer.
            setCancelable(false);

            TextView tvBankNumber = findViewById(R.id.tv_bank_card_number);
            mTvSubmit = findViewById(R.id.tv_submit);
            // The wait tip view is null-checked at every use, unlike the submit view.
            mTvWaitTips = findViewById(R.id.tv_wait_tips);

            // Both ids go to the onClick override below.
            setOnClickListener(R.id.tv_modify, R.id.tv_submit);

            if (!DataUtils.isNullString(bankName)) {
                // 每 4 位插入一个空格
                StringBuilder stringBuilder = new StringBuilder();
                char[] chars = bankName.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    stringBuilder.append(chars[i]);
                    // A space goes after every fourth character except the last, so
                    // "1234567890123456" becomes "1234 5678 9012 3456" and "1234567890" becomes
                    // "1234 5678 90".
                    if (((i + 1) % 4 == 0) && ((i + 1) != chars.length)) {
                        stringBuilder.append(" ");
                    }
                }
                tvBankNumber.setText(stringBuilder.toString());
            }

            // A negative delay is clamped to 0 and treated the same as no delay.
            startConfirmCountdown(Math.max(confirmDelaySeconds, 0));
        }

        private void startConfirmCountdown(int seconds) {
            // This branch sets the same final state as onFinish but leaves mCountDownTimer null.
            if (seconds <= 0) {
                mRemainSeconds = 0;
                mTvSubmit.setEnabled(true);
                mTvSubmit.setText("核对无误");
                mTvSubmit.setTextColor(ContextCompat.getColor(getContext(), R.color.c_theme));
                if (mTvWaitTips != null) {
                    mTvWaitTips.setVisibility(View.GONE);
                }
                return;
            }

            mRemainSeconds = seconds;
            mTvSubmit.setEnabled(false);
            mTvSubmit.setText(mRemainSeconds + "秒后可确认");
            mTvSubmit.setTextColor(ContextCompat.getColor(getContext(), R.color.c_hint_text_color));
            if (mTvWaitTips != null) {
                mTvWaitTips.setVisibility(View.VISIBLE);
                mTvWaitTips.setText("四要素核验未通过，请仔细核对后等待 " + mRemainSeconds + " 秒再确认");
            }

            // The long multiplication keeps a large seconds value from overflowing int, and ticks
            // fire about once a second.
            mCountDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounding up keeps the label from dropping early, for example 4,998 ms left
                    // shows 5 and 2,001 ms shows 3.
                    mRemainSeconds = (int) Math.ceil(millisUntilFinished / 1000.0);
                    mTvSubmit.setText(mRemainSeconds + "秒后可确认");
                    if (mTvWaitTips != null) {
                        mTvWaitTips.setText("四要素核验未通过，请仔细核对后等待 " + mRemainSeconds + " 秒再确认");
                    }
                }

                @Override
                public void onFinish() {
                    // This sets the same enabled state as the zero-delay branch, so submit then
                    // passes its guard.
                    mRemainSeconds = 0;
                    mTvSubmit.setEnabled(true);
                    mTvSubmit.setText("核对无误");
                    mTvSubmit.setTextColor(ContextCompat.getColor(getContext(), R.color.c_theme));
                    if (mTvWaitTips != null) {
                        mTvWaitTips.setVisibility(View.GONE);
                    }
                }
            }.start();
        }

        public Builder setOnSubmitListener(OnSubmitListener onSubmitListener) {
            this.mOnSubmitListener = onSubmitListener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_modify) {
                // Cancelling here stops later ticks from writing to the views of a dismissed
                // dialog.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                dismiss();
            } else if (viewId == R.id.tv_submit) {
                // Submit clicks are ignored while the countdown runs, whether the guard catches
                // them through the seconds left or the disabled state.
                if (mRemainSeconds > 0 || !mTvSubmit.isEnabled()) {
                    return;
                }
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                // The dialog is dismissed before the listener runs, so the listener works on a
                // dialog that is already closing.
                dismiss();
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmit();
                }
            }
        }
    }
}
