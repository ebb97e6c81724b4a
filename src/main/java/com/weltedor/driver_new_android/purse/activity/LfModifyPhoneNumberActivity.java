/*
 * Changes the phone number reserved for a bank account. start passes an account type and the
 * current number. initCreate shows the current number and, only when the account type is 4, shows
 * the SMS code area and a scrolling notice. The get-code button requests a code for the new number
 * and locks itself for a countdown whose length comes from the response. Submit validates the
 * number, and the code too when its area is visible, then sends the update and closes on success.
 * onDestroy cancels the timer.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.request.LfSendCodeRequest;
import com.weltedor.driver_new_android.purse.request.LfUpdateBankPhoneRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.MarqueeTextView;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.DecimalFormat;

/**
 * 修改预留手机号界面
 */
public class LfModifyPhoneNumberActivity extends NormalActivity {

    /**
     * 账户类型
     */
    private static final String KEY_ACCOUNT_TYPE = "accountType";

    /**
     * 当前的预留手机号
     */
    private static final String KEY_CURRENT_PHONE_NUMBER = "currentPhoneNumber";

    /**
     * Both extras are required; a missing account type (-1) or an empty number makes initCreate
     * show the parameter error.
     */
    public static void start(BaseActivity activity, int accountType, String currentPhoneNumber) {
        Intent intent = new Intent(activity, LfModifyPhoneNumberActivity.class);
        intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(KEY_CURRENT_PHONE_NUMBER, currentPhoneNumber);
        activity.startActivity(intent);
    }

    private TextView mTvCurrentPhoneNumber;
    private RegexEditText mEtNewPhoneNumber;
    private RelativeLayout mRlVerificationCodeArea;
    private RegexEditText mEtVerificationCode;
    ShapeButton mBtnGetVerificationCode;
    private View mRollTitleView;
    /**
     * Created after each successful code request and cancelled in onDestroy so that its callbacks
     * stop updating the button once the screen is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_lf_modify_phone_number;
    }

    @Override
    protected void initView() {
        setPageTitle("修改预留手机号");
        setPageBackground(R.color.c_white);
        mTvCurrentPhoneNumber = findViewById(R.id.tv_current_phone_number);
        mEtNewPhoneNumber = findViewById(R.id.et_new_phone_number);
        mRlVerificationCodeArea = findViewById(R.id.rl_verification_code_area);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        setOnClickListener(R.id.btn_get_verification_code, R.id.btn_submit);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        int accountType = getInt(KEY_ACCOUNT_TYPE, -1);
        String currentPhoneNumber = getString(KEY_CURRENT_PHONE_NUMBER);
        if (accountType == -1 || DataUtils.isNullString(currentPhoneNumber)) {
            showRootTips("参数异常", null);
            return;
        }

        mTvCurrentPhoneNumber.setText("已设置的预留手机号: " + OtherUtils.replacePhoneX(currentPhoneNumber));

        // 账户类型为4时需要短信验证码并展示滚动提示
        mRlVerificationCodeArea.setVisibility(accountType == 4 ? View.VISIBLE
                : View.GONE);
        // mRollTitleView is assigned in initContentTopLayout, so this line relies on that method
        // having run before initCreate.
        mRollTitleView.setVisibility(accountType == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void initContentTopLayout(FrameLayout layout) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with layout as the parent attaches the tips layout to it and returns that
        // parent, so mRollTitleView is the container itself and hiding it hides the whole top
        // area.
        mRollTitleView = inflater.inflate(R.layout.layout_roll_titles_tips_include, layout);
        MarqueeTextView mRollTitleTipsMtv = mRollTitleView.findViewById(R.id.mtv_roll_title_tips);
        mRollTitleTipsMtv.setText("银行预留手机号一个月内仅可修改一次，请慎重操作");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_verification_code) {
            getVerificationCode();
        } else if (id == R.id.btn_submit) {
            submitInfo();
        }
    }


    /**
     * 获取短信验证码
     */
    private void getVerificationCode() {
        // The request is built from the new number, so the format is checked first and no request
        // is sent if the check fails.
        String phoneNumber = mEtNewPhoneNumber.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        NetUtils.getInstance().startRequest(new LfSendCodeRequest(getActivity(), phoneNumber,
                        5), getLoadingDialog(),
                (code, info) -> {
                    // The response info is formatted with a "#" pattern and parsed as whole
                    // seconds; if any step throws, the countdown falls back to 600 seconds.
                    long time;
                    try {
                        DecimalFormat df = new DecimalFormat("#");
                        time = Long.parseLong(df.format(info));
                    } catch (Exception e) {
                        e.printStackTrace();
                        time = 600;
                    }
                    ToastUtils.show(Mode.SUCCESS, code);
                    // The button is disabled so that no further code can be requested while the
                    // countdown runs; onFinish re-enables it and restores the label.
                    mBtnGetVerificationCode.setEnabled(false);
                    mBtnGetVerificationCode.setText(time + " S");
                    // Ticks every 1000 ms and shows the remaining milliseconds divided by 1000.
                    // With 60 seconds the label starts at "60 S" and then counts down in whole
                    // seconds.
                    mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mBtnGetVerificationCode.setText(millisUntilFinished / 1000 + " S");
                        }

                        @Override
                        public void onFinish() {
                            mBtnGetVerificationCode.setEnabled(true);
                            mBtnGetVerificationCode.setText("获取验证码");
                        }
                    };
                    mCountDownTimer.start();
                });
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // 进行参数校验
        if (DataUtils.isNullString(mEtNewPhoneNumber.getText())) {
            ToastUtils.show(Mode.WARN, "请输入新的银行预留手机号");
            return;
        } else {
            String phoneNumber = mEtNewPhoneNumber.getText().toString().trim();
            if (!RegexUtils.isMobileSimple(phoneNumber)) {
                ToastUtils.show(Mode.WARN, "请输入正确的手机号");
                return;
            }
        }
        // Stays null when the code area is hidden, so for account types other than 4 the update is
        // sent without a code.
        String verificationCode = null;
        // 验证码区域可见时需要判断验证码是否为空
        if (mRlVerificationCodeArea.getVisibility() == View.VISIBLE) {
            if (DataUtils.isNullString(mEtVerificationCode.getText())) {
                ToastUtils.show(Mode.WARN, "请输入验证码");
                return;
            } else {
                verificationCode = mEtVerificationCode.getText().toString().trim();
            }
        }
        // The number is read and trimmed again because the validated local is scoped to the else
        // branch; on success the toast shows the callback's first argument and the screen closes
        // without returning a result.
        NetUtils.getInstance().startRequest(new LfUpdateBankPhoneRequest(getActivity(), mEtNewPhoneNumber.getText().toString().trim(),
                verificationCode), getLoadingDialog(), (code, info) -> {
            ToastUtils.show(Mode.SUCCESS, code);
            finish();
        });
    }
}
