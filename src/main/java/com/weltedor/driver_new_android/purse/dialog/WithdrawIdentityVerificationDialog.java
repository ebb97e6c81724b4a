/*
 * Shows a dialog that asks for a verification code before a withdrawal and counts down before a
 * new code can be requested. showDialog stores the loading dialog and tip text, then calls show,
 * which refuses to show without a tip. onCreate binds the views; onStart fills the tip, clears the
 * input and starts a five-minute countdown; onStop cancels it. Tapping get-code sends a request
 * and restarts the countdown on success. Submit dismisses the dialog and hands the trimmed code to
 * the callback.
 */
package com.weltedor.driver_new_android.purse.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.request.DriverBindCardCopyRequest;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.dialog.LoadingDialog;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.util.Objects;

/**
 * 已废弃
 */
@Deprecated
public class WithdrawIdentityVerificationDialog extends BaseDialog {

    /**
     * Receives the trimmed code once submit passes its empty check.
     */
    public interface EventCallBack {
        void submitData(String code);
    }

    private final EventCallBack CALL_BACK;
    private ShapeImageView mIvCloseDialog;
    private TextView mTvShowTips;
    private ShapeEditText mEtVerificationCode;
    private ShapeTextView mTvGetVerificationCode;
    private ShapeButton mBtnSubmit;
    /**
     * Loading dialog handed to the network call in sendCode; only showDialog sets it.
     */
    private LoadingDialog mLoading;
    private CountDownTimer mTimer;
    private String mTips;

    public WithdrawIdentityVerificationDialog(Context context, EventCallBack callBack) {
        super(context);
        CALL_BACK = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw_identity_verification);
        setCancelable(false);
        setWindowAnimations(ANIM_IOS);
        setGravity(Gravity.CENTER);
        setXOffset(0);
        setYOffset(-100);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        mIvCloseDialog = findViewById(R.id.iv_close_dialog);
        mTvShowTips = findViewById(R.id.tv_show_tips);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mTvGetVerificationCode = findViewById(R.id.tv_get_verification_code);
        mBtnSubmit = findViewById(R.id.btn_submit);
        setOnClickListener(mIvCloseDialog, mTvGetVerificationCode, mBtnSubmit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTvShowTips.setText(mTips);
        mEtVerificationCode.setText("");
        // Disabled until the countdown ends, so no new code can be requested during the first 300
        // seconds after each show.
        mTvGetVerificationCode.setEnabled(false);
        // 300000 ms total with 1000 ms ticks; integer division truncates, e.g. 45500 ms left shows
        // "45s".
        mTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerificationCode.setText((millisUntilFinished/1000) + "s");
            }

            @Override
            public void onFinish() {
                mTvGetVerificationCode.setEnabled(true);
                mTvGetVerificationCode.setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels and clears the timer so no ticks touch the views after the dialog stops; onStart
        // builds a fresh one on the next show.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void show() {
        // When DataUtils.isNullString reports the tip as missing, nothing is shown, so calling
        // show before showDialog has set mTips does nothing.
        if (!DataUtils.isNullString(mTips)) {
            super.show();
        }
    }

    public void showDialog(LoadingDialog loading, String tips) {
        mLoading = loading;
        mTips = tips;
        show();
    }

    private void sendCode() {
        NetUtils.getInstance().startRequest(new DriverBindCardCopyRequest(getContext()),
                mLoading, (msg, data) -> {
                    ToastUtils.show(Mode.SUCCESS, msg);
                    mTvGetVerificationCode.setEnabled(false);
                    // Restarts the same 300-second countdown after a successful send. The null
                    // check covers a response that arrives after onStop has cleared the timer.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvCloseDialog) {
            dismiss();
        } else if (view == mTvGetVerificationCode) {
            sendCode();
        } else if (view == mBtnSubmit) {
            // An empty field gets a warning and leaves the dialog open for another try.
            if (DataUtils.isNullString(mEtVerificationCode.getText())) {
                ToastUtils.show(Mode.WARN, "请输入验证码");
                return;
            }
            String code = Objects.requireNonNull(mEtVerificationCode.getText()).toString().trim();
            // Dismisses before calling back, so the dialog is already closed when the caller acts
            // on the code.
            dismiss();
            if (CALL_BACK != null) {
                CALL_BACK.submitData(code);
            }
        }
    }
}
