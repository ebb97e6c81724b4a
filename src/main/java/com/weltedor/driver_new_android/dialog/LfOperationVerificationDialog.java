/*
 * Shows a verification-code dialog that asks the server to send an SMS code and hands the entered
 * code back through StatusCallBack. The Builder is given a phone, platform id and account type,
 * and show() checks them before sending the code request; the dialog itself appears only from
 * inside that request's callback. A countdown driven by the server's cooldown keeps the resend
 * button disabled, and a resend click repeats the request without showing the dialog again. Every
 * way of dismissing the dialog cancels the countdown through the dismiss listener.
 */
package com.weltedor.driver_new_android.dialog;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.request.LfSendCodeRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.PasswordInputEdt;

/**
 * @Describe: 操作验证码弹窗
 */
public class LfOperationVerificationDialog {

    /**
     * Placeholder that setPhone(String, String) replaces with the phone number and then
     * highlights.
     */
    public static final String PHONE_TAG = "#phone";

    private LfOperationVerificationDialog() {
    }

    public interface StatusCallBack{
        void returnSmsCode(String smsCode); //返回验证码
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private final BaseActivity ACTIVITY;

        private final TextView mTvTitle;
        private final TextView mTvContent;
        private final PasswordInputEdt mEtVerificationCode;
        final ShapeTextView mTvResendVerification;
        private String mPhone, mPlatformId;
        /**
         * -1 means no account type has been set; show() stops on it when TYPE is zero or below.
         */
        private int mAccountType = -1;
        private CountDownTimer mCountDownTimer;
        /**
         * Chooses which code type the request sends and whether platform id and account type are
         * required; see getVerificationCode.
         */
        private final int TYPE; //弹窗类型

        private final StatusCallBack CALL_BACK;

        public Builder(BaseActivity activity, int type, StatusCallBack callBack) {
            super(activity);
            this.ACTIVITY = activity;
            this.TYPE = type;
            this.CALL_BACK = callBack;

            setContentView(R.layout.layout_operation_verification_dialog);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            // 点击外部不可取消
            setCanceledOnTouchOutside(false);

            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mTvContent = (TextView) findViewById(R.id.tv_content);
            mEtVerificationCode = (PasswordInputEdt) findViewById(R.id.et_verification_code);
            mTvResendVerification = (ShapeTextView) findViewById(R.id.tv_resend_verification);

            setOnClickListener(R.id.iv_close_dialog, R.id.tv_resend_verification);
            // Fires when the code field is full. The dialog is dismissed before the callback
            // receives the code.
            mEtVerificationCode.setOnInputOverListener(smsCode -> {
                mEtVerificationCode.clearFocus();
                dismiss();
                if (CALL_BACK != null) CALL_BACK.returnSmsCode(smsCode);
            });
            // Runs on every dismissal path, so the timer stops updating the resend button and the
            // keyboard closes whether the dialog ended by the close icon, by a complete code or
            // otherwise.
            addOnDismissListener(dialog -> {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                mEtVerificationCode.closeKeybord();
                mEtVerificationCode.clearFocus();
            });
        }

        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence title) {
            if (DataUtils.isNullString(title)) return this;
            mTvTitle.setText(title);
            return this;
        }

        /**
         * color is read as a template: each #phone in it is replaced by the number, and the first
         * occurrence is coloured with c_theme. E.g. "Sent to #phone" with "12345" gives startIndex
         * 8 and a span from 8 to 13 over "Sent to 12345". A template without the placeholder is
         * shown as is, and an empty one falls back to the fixed sentence.
         */
        public Builder setPhone(String phone, String color) {
            if (DataUtils.isNullString(phone)) return this;
            if (DataUtils.isNullString(color)) return setPhone(phone);
            this.mPhone = phone;
            if (color.contains(PHONE_TAG)) {
                int startIndex = color.indexOf(PHONE_TAG);
                int endIndex = phone.length() + startIndex;
                String text = color.replaceAll(PHONE_TAG, phone);
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(
                                OtherUtils.formatColorRes(getContext(), R.color.c_theme)),
                        startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvContent.setText(spannableString);
            } else {
                mTvContent.setText(color);
            }
            return this;
        }

        public Builder setPhone(String phone) {
            if (DataUtils.isNullString(phone)) return this;
            this.mPhone = phone;
            SpannableString spannableString = new SpannableString("请输入手机号 " + phone + " 收到的验证码");
            // The fixed prefix 请输入手机号 plus its space is seven characters, so the highlight runs
            // from 7 to 7 + length; an 11-digit number covers 7 to 18.
            spannableString.setSpan(new ForegroundColorSpan(
                    OtherUtils.formatColorRes(getContext(), R.color.c_theme)),
                    7, 7 + phone.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvContent.setText(spannableString);
            return this;
        }

        /**
         * @param platformId 平台Id
         */
        public Builder setPlatformId(String platformId) {
            if (DataUtils.isNullString(platformId)) return this;
            this.mPlatformId = platformId;
            return this;
        }

        /**
         * @param accountType 钱包对应的账户类型
         */
        public Builder setAccountType(int accountType) {
            this.mAccountType = accountType;
            return this;
        }

        @Override
        public void show() {
            // Without a phone no code can be sent, so a notice with a customer-service call button
            // is shown instead and this dialog is never displayed.
            if (DataUtils.isNullString(mPhone)) {
                new CommonDialog.Builder(getContext())
                        .setTitle("很抱歉")
                        .setContent("银行预留手机号获取失败，当前无法完成提现操作，请您联系平台客服为您处理")
                        .setCancelable(false)
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_customer_service)
                        .setListener(() -> {
                            CallPhoneUtils.callCustomerServicePhone(ACTIVITY);
                        }).show();
                return;
            }
            // For TYPE zero or below the request carries a platform id and an account type, so
            // both must be set. These checks report through ToastUtils.showDebug and stop.
            if (TYPE <= 0 && DataUtils.isNullString(mPlatformId)) {
                ToastUtils.showDebug("错误: 弹窗需要设置网点Id才可以显示");
                return;
            }
            if (TYPE <= 0 && mAccountType == -1) {
                ToastUtils.showDebug("错误: 弹窗需要设置网点对应银行支付类型才可以显示");
                return;
            }
            // Passing true makes the request callback display the dialog; nothing is shown here.
            getVerificationCode(true);
        }

        /**
         * 获取验证码
         *
         * @param isShow 是否在请求成功后显示弹窗
         */
        private void getVerificationCode(boolean isShow) {
            LfSendCodeRequest request;
            // TYPE 1, TYPE 2, TYPE above 2 and TYPE 0 or below send code types 6, 2, 10 and 8.
            // Only the last two also attach the platform id and account type.
            if (TYPE == 1) {
                request = new LfSendCodeRequest(getContext(), mPhone, 6);
            } else if (TYPE == 2) {
                request = new LfSendCodeRequest(getContext(), mPhone, 2);
            } else if (TYPE > 2) {
                request = new LfSendCodeRequest(getContext(), mPhone, 10).setPlatformId(mPlatformId).setAccountType(mAccountType);
            } else {
                request = new LfSendCodeRequest(getContext(), mPhone, 8).setPlatformId(mPlatformId).setAccountType(mAccountType);
            }
            NetUtils.getInstance().startRequest(request, ACTIVITY.getLoadingDialog(), (String data, Double ids) -> {
                // super.show() displays the dialog directly; calling this class's show() would run
                // the checks again and send another request.
                if (isShow) super.show();
                long coolDown;
                try {
                    // The second callback value is the cooldown in seconds, e.g. 60.0 gives a
                    // 60000 ms timer ticking every second. If it is null or unreadable, the catch
                    // falls back to 600 seconds.
                    coolDown = ids.longValue();
                } catch (Exception e) {
                    coolDown = 600L;
                    e.printStackTrace();
                }
                // The resend button stays disabled until onFinish, so a new request, and with it a
                // new timer, can only start after the current countdown ends.
                mTvResendVerification.setEnabled(false);
                mTvResendVerification.setText(coolDown + " S");
                mCountDownTimer = new CountDownTimer(coolDown * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTvResendVerification.setText("点击重发 (" + millisUntilFinished / 1000 + "S)");
                    }

                    @Override
                    public void onFinish() {
                        mTvResendVerification.setEnabled(true);
                        mTvResendVerification.setText("点击重发");
                    }
                }.start();
            });
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The close icon hides the keyboard before dismissing; the dismiss listener repeats
            // this and also stops the timer.
            if (id == R.id.iv_close_dialog) {
                mEtVerificationCode.closeKeybord();
                mEtVerificationCode.clearFocus();
                dismiss();
                return;
            }

            if (id == R.id.tv_resend_verification) {
                // Resending reuses the same TYPE and fields but passes false, because the dialog
                // is already visible.
                getVerificationCode(false);
            }
        }
    }
}
