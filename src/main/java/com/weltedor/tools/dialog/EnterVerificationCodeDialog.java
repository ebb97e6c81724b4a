/*
 * Shows a verification-code dialog with a tip that highlights a phone number tail, a code input, a
 * change-phone button and a resend button that counts down for 60 seconds. show(String) stores the
 * tail and raises a flag. onStart then formats the tip and starts the countdown, and clears the
 * flag so later starts do not restart it. A completed code input is reported through
 * StatusCallBack and closes the dialog. The dismiss listener cancels the timer, restores the
 * resend button and clears the input, so the next show starts fresh.
 */
package com.weltedor.tools.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.tools.R;
import com.weltedor.tools.base.BaseDialog;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.widget.view.PasswordInputEdt;

public class EnterVerificationCodeDialog extends BaseDialog {

    private TextView mTvEnterVerificationCodeTips;
    private PasswordInputEdt mEtEnterVerificationCode;
    private ShapeTextView mTvChangePhone;
    private ShapeTextView mTvGetVerificationCode;

    // 倒计时
    private CountDownTimer mCountDownTimer;
    
    /**
     * This may be null, and every use checks it first.
     */
    private final StatusCallBack CALL_BACK;

    // 手机号尾号
    private String mPhoneLastNumber;
    // 是否显示后开始倒计时
    private boolean isStartCountDown;

    /**
     * Views and the timer are only assigned in onCreate, so startCountDown and onClick rely on
     * onCreate having run.
     */
    public EnterVerificationCodeDialog(Context context, StatusCallBack callBack) {
        super(context);
        CALL_BACK = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_enter_verification_code_dialog);
        setCanceledOnTouchOutside(false);
        setWindowAnimations(ANIM_IOS);
        setGravity(Gravity.CENTER);
        setXOffset(0);
        // 向上偏移
        setYOffset(-100);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        mTvEnterVerificationCodeTips = findViewById(R.id.tv_enter_verification_code_tips);
        mEtEnterVerificationCode = findViewById(R.id.et_enter_verification_code);
        mTvChangePhone = findViewById(R.id.tv_change_phone);
        mTvGetVerificationCode = findViewById(R.id.tv_get_verification_code);
        setOnClickListener(mTvChangePhone, mTvGetVerificationCode);

        // The callback gets the code before dismiss runs, because the dismiss listener clears the
        // input afterwards.
        mEtEnterVerificationCode.setOnInputOverListener(text -> {
            if (CALL_BACK != null) {
                CALL_BACK.checkVerificationCode(text);
            }
            dismiss();
        });

        // The timer runs 60000 ms with 1000 ms ticks. Integer division gives whole seconds, so
        // 59500 ms left shows 59.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerificationCode.setText("重新获取 (" + (millisUntilFinished / 1000) + "S)");
            }

            @Override
            public void onFinish() {
                // The button is disabled only while counting, and is re-enabled here or by the
                // dismiss listener.
                mTvGetVerificationCode.setEnabled(true);
                mTvGetVerificationCode.setText("获取验证码");
            }
        };

        addOnDismissListener(dialog -> {
            // Cancelling stops pending ticks from rewriting the button text after the dialog has
            // closed.
            mCountDownTimer.cancel();
            mTvGetVerificationCode.setEnabled(true);
            mTvGetVerificationCode.setText("获取验证码");
            mEtEnterVerificationCode.clearAll();
            mEtEnterVerificationCode.closeKeybord();
            mEtEnterVerificationCode.clearFocus();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 弹窗显示后才开始倒计时
        if (isStartCountDown) {
            String text = getString(R.string.str_enter_verification_code_tips, mPhoneLastNumber);
            SpannableString spannableString = new SpannableString(text);
            // The colour covers indices 8 up to 8 plus the tail length, so a four-character tail
            // colours indices 8 to 11. mPhoneLastNumber must be non-null here.
            spannableString.setSpan(new ForegroundColorSpan(OtherUtils.formatColorRes(getContext(), R.color.c_theme)), 8, 8 + mPhoneLastNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvEnterVerificationCodeTips.setText(spannableString);
            startCountDown();
            // Clearing the flag means a later onStart while the dialog is showing will not restart
            // the countdown.
            isStartCountDown = false;
        }
    }

    /**
     * This is the entry point that arms the tip and the countdown for the next onStart.
     */
    public void show(String phoneLastNumber) {
        mPhoneLastNumber = phoneLastNumber;
        isStartCountDown = true;
        show();
    }

    /**
     * 开始倒计时获取验证码
     * */
    public void startCountDown() {
        // Disabling the button blocks repeated requests until onFinish or dismiss enables it
        // again.
        mTvGetVerificationCode.setEnabled(false);
        mTvGetVerificationCode.setText("重新获取 (60 S)");
        mCountDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        if (v == mTvChangePhone) {
            dismiss();
        } else if (v == mTvGetVerificationCode) {
            if (CALL_BACK != null) {
                CALL_BACK.getVerificationCode();
            }
        }
    }

    /**
     * checkVerificationCode receives the completed input, and getVerificationCode is called when
     * the user asks for a new code.
     */
    public interface StatusCallBack {
        // 验证验证码
        void checkVerificationCode(String verificationCode);
        // 获取验证码
        void getVerificationCode();
    }
}
