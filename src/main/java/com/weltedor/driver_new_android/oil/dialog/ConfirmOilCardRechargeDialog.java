/*
 * Confirms payment of an oil card platform fee with an SMS verification code, in a centred,
 * non-cancelable dialog marked deprecated. The caller sets the order ids, which show requires, and
 * the fee text. The code button requests an SMS and starts a countdown that keeps the button
 * disabled. Confirm sends the order ids and the trimmed code over its own HTTP client; on success
 * it posts a refresh event and dismisses, and on failure it re-enables the code button. Dismissal
 * stops the countdown and cancels that client's request.
 */
package com.weltedor.driver_new_android.oil.dialog;

import android.os.CountDownTimer;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.oil.request.DriverPayPlatformFeeOilRequest;
import com.weltedor.driver_new_android.purse.request.SendCodeRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.text.DecimalFormat;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 确认油卡充值弹窗 {@link BaseDialog}
 */
@Deprecated
public class ConfirmOilCardRechargeDialog {

    private ConfirmOilCardRechargeDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Kept as a BaseActivity for its loading dialog and as the context for the requests.
         */
        private final BaseActivity ACTIVITY;

        /**
         * Set only when confirm is pressed, so the dismiss listener can cancel that pending
         * payment request.
         */
        private OkHttpClient mOkHttpClient;

        /**
         * Countdown for the code button; it is set to null once cancelled, so the null checks on
         * dismiss and on failure skip it.
         */
        CountDownTimer mCountDownTimer;

        final ShapeButton mBtnGetVerificationCode;
        private final ShapeEditText mEtVerificationCode;

        /**
         * Passed unchanged to the payment request; show will not open while DataUtils.isNullString
         * reports it as missing.
         */
        private String mOrderIds;

        public Builder(BaseActivity activity) {
            super(activity);
            ACTIVITY = activity;
            setContentView(R.layout.layout_confirm_oil_card_recharge_dialog);

            setAnimStyle(BaseDialog.ANIM_IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            mEtVerificationCode = findViewById(R.id.et_verification_code);
            mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
            setOnClickListener(R.id.btn_get_verification_code, R.id.tv_cancel, R.id.tv_confirm_recharge);
            // Runs on every dismiss, including after a successful payment, so no timer keeps
            // updating the closed dialog's button.
            addOnDismissListener(dialog -> {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }

                if (mOkHttpClient != null) {
                    NetUtils.getInstance().cancelRequest(getActivity(), mOkHttpClient);
                }
            });
        }

        /**
         * Requests an SMS code; the listener receives a success message and the resend interval in
         * seconds, and then starts the countdown.
         */
        private void getVerificationCode() {
            NetUtils.getInstance().startRequest(
                    new SendCodeRequest(ACTIVITY, "", 3),
                    ACTIVITY.getLoadingDialog(),
                    (success, smsTimeInterval) -> {
                                long millisOfSecond;
                                try {
                                    // Formats the interval without decimals, e.g. 60.0 becomes
                                    // "60"; if formatting or parsing throws, 600 seconds is used
                                    // instead.
                                    millisOfSecond = Long.parseLong(new DecimalFormat("#").format(smsTimeInterval));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    millisOfSecond = 600;
                                }
                                ToastUtils.show(Mode.SUCCESS, success);
                                mBtnGetVerificationCode.setEnabled(false);
                                mBtnGetVerificationCode.setText(String.format("%s%s", smsTimeInterval, " S"));
                                // The total is the seconds times 1000 with a 1000 ms tick, e.g. 60
                                // gives 60000 ms and a label update each second.
                                mCountDownTimer = new CountDownTimer(millisOfSecond * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Integer division truncates, e.g. 59400 ms left shows "59
                                        // S".
                                        mBtnGetVerificationCode.setText(String.format("%s%s", (millisUntilFinished / 1000), " S"));
                                    }

                                    @Override
                                    public void onFinish() {
                                        mBtnGetVerificationCode.setEnabled(true);
                                        mBtnGetVerificationCode.setText("获取验证码");
                                    }
                                }.start();
                            }
            );

        }

        public Builder setOrderIds(String orderIds) {
            mOrderIds = orderIds;
            return this;
        }

        /**
         * Only updates the fee label with a yuan sign in front; the amount string is shown exactly
         * as given.
         */
        public Builder setUsableFeeAmount(String usableFeeAmount) {
            setText(R.id.tv_fee_amount, "¥" + usableFeeAmount);
            return this;
        }

        @Override
        public void show() {
            // Confirm needs the order ids, so without them a debug toast is shown and the dialog
            // stays closed.
            if (DataUtils.isNullString(mOrderIds)) {
                ToastUtils.showDebug("错误: 必须设置订单Id才可以显示该弹窗");
                return;
            }
            super.show();
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Dispatches among the three ids registered in the constructor.
            int viewId = view.getId();
            if (viewId == R.id.btn_get_verification_code) {
                getVerificationCode();
            } else if (viewId == R.id.tv_cancel) {
                dismiss();
            } else if (viewId == R.id.tv_confirm_recharge) {
                Editable verificationCode = mEtVerificationCode.getText();
                // An empty field stops here with a warning, before any client is created.
                if (DataUtils.isNullString(verificationCode)) {
                    ToastUtils.show(Mode.WARN, "请输入验证码");
                    return;
                }
                String verifyCode = verificationCode.toString().trim();
                NetUtils instance = NetUtils.getInstance();

                // Each confirm builds a fresh client with 60 * 1000 = 60000, and that replaces the
                // stored reference, so dismiss cancels the latest request.
                mOkHttpClient = instance.createOkHttpClient(60 * 1000);

                instance.startRequest(new DriverPayPlatformFeeOilRequest(ACTIVITY, mOrderIds, verifyCode),
                        mOkHttpClient,
                        ACTIVITY.getLoadingDialog(), new OnResponseListener<Object>() {
                            @Override
                            public void onSuccess(String message, Object result) {
                                ToastUtils.show(Mode.SUCCESS, message);
                                // 刷新列表
                                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_OIL_PAY_RESULT));
                                dismiss();
                            }

                            @Override
                            public void onFailure(int type, String message) {
                                ToastUtils.show(Mode.ERROR, message);
                                // 重新获取验证码
                                mBtnGetVerificationCode.setEnabled(true);
                                mBtnGetVerificationCode.setText("获取验证码");
                                if (mCountDownTimer != null) {
                                    mCountDownTimer.cancel();
                                    mCountDownTimer = null;
                                }
                            }
                        });
            }
        }
    }
}
