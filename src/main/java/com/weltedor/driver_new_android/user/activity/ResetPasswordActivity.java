/*
 * Runs password recovery: the phone number can be prefilled from the intent, a verification code
 * is requested, and a new password is submitted. Requesting a code starts a 60-second countdown
 * that keeps the button disabled until it ends. A text watcher on the password field keeps mRank
 * updated, and submission requires rank 3. InputTextManager links the submit button to the four
 * input fields, and the keyboard's go action on the confirm field submits only when that manager
 * reports enabled. A successful reset closes the screen.
 */
package com.weltedor.driver_new_android.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.user.request.GetCodeRequest;
import com.weltedor.driver_new_android.user.request.ResetPasswordRequest;
import com.weltedor.tools.action.CheckPasswordStrengthAction;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.manager.InputTextManager;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.ClearEditText;
import com.weltedor.tools.widget.view.PasswordEditText;
import com.weltedor.tools.widget.view.RegexEditText;

import java.util.Objects;

/**
 * 找回密码界面
 */
public class ResetPasswordActivity extends BaseActivity implements CheckPasswordStrengthAction {

    /**
     * The phone may be null or empty, in which case initCreate leaves the field blank.
     */
    public static void showPage(BaseActivity baseActivity, String phone) {
        Intent mIntent = new Intent(baseActivity, ResetPasswordActivity.class);
        mIntent.putExtra(KEY_PHONE, phone);
        baseActivity.startActivity(mIntent);
    }

    /**
     * Supplies the content view as the view that CheckPasswordStrengthAction works with.
     */
    @Override
    public ViewGroup getPasswordStrengthView() {
        return getContentView();
    }

    private static final String KEY_PHONE = "phone";
    private ClearEditText mEtPhone;
    private RegexEditText mEtVerificationCode;
    private PasswordEditText mEtPassword, mEtPasswordAgain;
    private ShapeButton mBtnGetVerificationCode, mBtnSubmitResetPassword;

    private InputTextManager mInputTextManager;

    @Override
    protected void initView() {
        // 状态栏填充
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));

        initControl();

        // The listener is set before mInputTextManager is built but reads it only when an action
        // fires, after initView has finished. It returns true, so every editor action is consumed.
        mEtPasswordAgain.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (mInputTextManager.isEnabled()) {
                    hideKeyboard(mEtPasswordAgain);
                    checkResetPassword();
                }
            }
            return true;
        });

        mInputTextManager = InputTextManager.with(getActivity())
                .setMain(mBtnSubmitResetPassword)
                .addView(mEtPhone)
                .addView(mEtVerificationCode)
                .addView(mEtPassword)
                .addView(mEtPasswordAgain)
                .build();

        // Each password edit recomputes mRank through setPasswordStrengthStatus on the trimmed
        // text.
        mRankCheckTextManager = new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mRank = setPasswordStrengthStatus(editable.toString().trim());
            }
        };
        mEtPassword.addTextChangedListener(mRankCheckTextManager);

        // Runs 60000 ms with a tick every 1000 ms, for example 59400 ms left shows "59 S".
        // onFinish re-enables the button and restores its label.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetVerificationCode.setText((millisUntilFinished / 1000) + " S");
            }

            @Override
            public void onFinish() {
                mBtnGetVerificationCode.setEnabled(true);
                mBtnGetVerificationCode.setText("获取验证码");
            }
        };
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Prefills the phone passed to showPage when it is non-empty.
        String phone = getString(KEY_PHONE);
        if (!DataUtils.isNullString(phone)) {
            mEtPhone.setText(phone);
        }
    }

    private CountDownTimer mCountDownTimer;
    private DefaultTextWatcher mRankCheckTextManager;
    private int mRank;

    /**
     * Detaches the watcher and cancels the timer so that no tick callback touches views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEtPassword.removeTextChangedListener(mRankCheckTextManager);
        mRankCheckTextManager = null;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    // =============================== 控件初始化 =========================================================================================================================================================== //

    /**
     * 初始化控件
     */
    private void initControl() {
        mEtPhone = findViewById(R.id.et_phone);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);

        mEtPassword = findViewById(R.id.et_password);
        mEtPasswordAgain = findViewById(R.id.et_password_again);

        mBtnSubmitResetPassword = findViewById(R.id.btn_submit_reset_password);
        setOnClickListener(R.id.iv_back, R.id.btn_get_verification_code, R.id.btn_submit_reset_password);
    }

    /**
     * 校验手机号码并获取验证码
     */
    private void getVerificationCode() {
        // Checks the phone before sending. The button is disabled and the countdown started only
        // in the success callback, so a failed request leaves the button usable.
        String mPhone = Objects.requireNonNull(mEtPhone.getText()).toString().trim();
        if (!RegexUtils.isMobileSimple(mPhone)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        NetUtils.getInstance().startRequest(new GetCodeRequest(getActivity(), GetCodeRequest.RESET_PASSWORD_CODE).setPhone(mPhone), getLoadingDialog(), (message, result) -> {
            ToastUtils.show(Mode.SUCCESS,message);
            mBtnGetVerificationCode.setEnabled(false);
            mBtnGetVerificationCode.setText("60 S");
            mCountDownTimer.start();
        });
    }

    /**
     * 重置密码
     */
    private void checkResetPassword() {
        // Checks run in order: phone format, code of at least 4 characters, password of 8 to 16
        // characters, strength rank, confirmation length, and then equality. The first failure
        // shows a warning and stops.
        String mPhone = Objects.requireNonNull(mEtPhone.getText()).toString().trim();
        if (!RegexUtils.isMobileSimple(mPhone)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }

        String mVerificationCode = Objects.requireNonNull(mEtVerificationCode.getText()).toString().trim();
        if (mVerificationCode.length() < 4) {
            ToastUtils.show(Mode.WARN, "请输入正确的验证码");
            return;
        }

        String mPassword = Objects.requireNonNull(mEtPassword.getText()).toString().trim();
        int mPasswordLength = mPassword.length();
        if (mPasswordLength < 8 || mPasswordLength > 16) {
            ToastUtils.show(Mode.WARN, "请输入8-16位密码");
            return;
        }

        // Any rank other than exactly 3 from the strength check blocks submission.
        if (mRank != 3) {
            ToastUtils.show(Mode.WARN, "密码强度过低，请按要求设置密码");
            return;
        }

        String mPasswordAgain = Objects.requireNonNull(mEtPasswordAgain.getText()).toString().trim();
        int mPasswordAgainLength = mPasswordAgain.length();
        // A confirmation of 6 or 7 characters passes this check but then fails the equality test
        // below, because the password itself is at least 8 characters.
        if (mPasswordAgainLength < 6 || mPasswordAgainLength > 16) {
            ToastUtils.show(Mode.WARN, "请再次输入一次密码");
            return;
        }

        if (!mPasswordAgain.equals(mPassword)) {
            ToastUtils.show(Mode.WARN, "两次输入密码必须相同");
            return;
        }

        // Sends the phone, code and new password, then shows the server message and closes the
        // screen on success.
        NetUtils.getInstance().startRequest(new ResetPasswordRequest(getActivity()).setPhone(mPhone).setCode(mVerificationCode).setPassword(mPassword), getLoadingDialog(), (message, result) -> {
            ToastUtils.show(Mode.SUCCESS, message);
            finish();
        });
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Dispatches the back, get-code and submit clicks registered in initControl.
     */
    @Override
    public void onClick(View v) {
        int mId = v.getId();
        if (mId == R.id.iv_back) {
            finish();
            return;
        }

        if (mId == R.id.btn_get_verification_code) {
            getVerificationCode();
            return;
        }

        if (mId == R.id.btn_submit_reset_password) {
            checkResetPassword();
        }
    }
}
