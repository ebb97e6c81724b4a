/*
 * Lets the user reset the withdrawal password by entering name, ID number, phone, an SMS code and
 * the new password twice. The get-code button checks the phone number, sends SendCodeRequest,
 * reads the returned data as a number of seconds, and keeps the button disabled while a
 * CountDownTimer runs. Submit checks the fields top to bottom, stops at the first failure with a
 * warning toast, and fills ResetPaymentPasswordRequest as each check passes. On success the page
 * finishes. onDestroy cancels any running timer.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.request.ResetPaymentPasswordRequest;
import com.weltedor.driver_new_android.purse.request.SendCodeRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.RegexEditText;

import java.text.DecimalFormat;

/**
 * Description:重置提现密码
 */
public class ResetPaymentPasswordActivity extends NormalActivity {

    private RegexEditText mEtName;
    private RegexEditText mEtIdCard;
    private RegexEditText mEtPhone;
    private RegexEditText mEtVerificationCode;
    ShapeButton mBtnGetVerificationCode;
    private RegexEditText mEtPayPassword;
    private RegexEditText mEtPayPasswordAgain;

    /**
     * Created anew for each successful code request and cancelled in onDestroy, so its ticks
     * cannot touch the button after the page is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initView() {
        setPageTitle("重置提现密码");
        setPageBackground(R.color.c_white);
        mEtName             = findViewById(R.id.et_name);
        mEtIdCard           = findViewById(R.id.et_id_card);
        mEtPhone            = findViewById(R.id.et_phone);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode           = findViewById(R.id.btn_get_verification_code);
        mEtPayPassword      = findViewById(R.id.et_pay_password);
        mEtPayPasswordAgain = findViewById(R.id.et_pay_password_again);

        // Both buttons are routed to onClick, which picks the handler by view id.
        setOnClickListener(
                R.id.btn_get_verification_code,
                R.id.btn_submit
        );
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_reset_payment_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer only exists after a code has been sent, so it can still be null here.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        String phone = mEtPhone.getText().toString().trim();
        // The phone number is checked before any request, so no code is sent to a malformed
        // number.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        // The success callback gets data from the server and reads it as the number of seconds
        // before another code may be requested.
        NetUtils.getInstance().startRequest(new SendCodeRequest(getActivity(),phone,1), getLoadingDialog(), (msg, data) -> {
            long sTime;
            try {
                // The "#" pattern prints the number with no fraction or grouping, so 60.0 becomes
                // "60" and Long.parseLong accepts it; "60.0" would make it throw.
                DecimalFormat df = new DecimalFormat("#");
                String timeStr = df.format(data);
                sTime = Long.parseLong(timeStr);
            } catch (Exception e) {
                e.printStackTrace();
                // If data is null, not a number or does not parse, the countdown falls back to 600
                // seconds.
                sTime = 600;
            }
            ToastUtils.show(Mode.SUCCESS, msg);
            //获取验证码按钮不可用
            mBtnGetVerificationCode.setEnabled(false);
            mBtnGetVerificationCode.setText(data + " S");
            // Total time is sTime times 1000 ms, with a tick each second; for example 60 gives
            // 60000 ms, and onTick shows 59, 58 and so on as whole seconds.
            mCountDownTimer = new CountDownTimer(sTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //显示倒计时的时间
                    mBtnGetVerificationCode.setText(millisUntilFinished / 1000 + " S");
                }

                @Override
                public void onFinish() {
                    //时间结束后获取验证码按钮可用
                    mBtnGetVerificationCode.setEnabled(true);
                    // Restores the original label after the wait, together with the re-enabled
                    // button above.
                    mBtnGetVerificationCode.setText("获取验证码");
                }
            };
            mCountDownTimer.start();
        });
    }

    private void submitInfo() {
        // The request is filled field by field as each check passes; any failed check returns
        // before the network call, so a half-filled request is never sent.
        ResetPaymentPasswordRequest request = new ResetPaymentPasswordRequest(getActivity());
        //检查姓名
        if (DataUtils.isNullString(mEtName.getText())) {
            ToastUtils.show(Mode.WARN, "请输入姓名");
            return;
        }
        request.setUserName(mEtName.getText().toString().trim());
        //检查身份证号
        if (DataUtils.isNullString(mEtIdCard.getText())) {
            ToastUtils.show(Mode.WARN, "请输入身份证号");
            return;
        }
        request.setIdNumber(mEtIdCard.getText().toString().trim());
        //检查手机号
        if (DataUtils.isNullString(mEtPhone.getText())) {
            ToastUtils.show(Mode.WARN, "请输入手机号");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        request.setPhone(phone);
        //检查验证码
        if (DataUtils.isNullString(mEtVerificationCode.getText())) {
            ToastUtils.show(Mode.WARN, "请输入验证码");
            return;
        }
        String code = mEtVerificationCode.getText().toString().trim();
        // Only a minimum of 4 characters is enforced; longer codes pass.
        if (code.length() < 4) {
            ToastUtils.show(Mode.WARN, "请输入正确的验证码");
            return;
        }
        request.setCode(code);
        //检查新密码
        if (DataUtils.isNullString(mEtPayPassword.getText())) {
            ToastUtils.show(Mode.WARN, "请输入新提现密码");
            return;
        }
        String pwd = mEtPayPassword.getText().toString().trim();
        // Input under 6 characters is rejected; this check does not reject longer input.
        if (pwd.length() < 6) {
            ToastUtils.show(Mode.WARN, "请输入6位提现密码");
            return;
        }
        if (DataUtils.isNullString(mEtPayPasswordAgain.getText())) {
            ToastUtils.show(Mode.WARN, "请再次输入提现密码");
            return;
        }
        String pwdAgain = mEtPayPasswordAgain.getText().toString().trim();
        if (pwdAgain.length() < 6) {
            ToastUtils.show(Mode.WARN, "请再次输入提现密码");
            return;
        }
        // Both entries are compared after trimming, so surrounding spaces do not cause a mismatch.
        if (!pwdAgain.equals(pwd)) {
            ToastUtils.show(Mode.WARN, "两次输入密码必须相同");
            return;
        }
        request.setPassword(pwd);
        // Only a success handler is given here; on success the server message is shown and the
        // page closes.
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (msg, data) -> {
            ToastUtils.show(Mode.SUCCESS, msg);
            finish();
        });
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_get_verification_code) {
            getVerificationCode();
        }else if (vId == R.id.btn_submit){
            submitInfo();
        }
    }
}
