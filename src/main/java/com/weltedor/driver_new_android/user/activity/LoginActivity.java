/*
 * Driver login screen that signs in with a phone number plus either an SMS verification code or a
 * password, and requires the agreement checkbox to be ticked first. Setup creates the controls,
 * the input manager that drives the submit button, and a 60-second resend countdown. Taps and
 * keyboard GO actions lead to checkLogin, which validates the input and starts an SSO login. A
 * successful login hands its ticket to HomeUtils.checkTicket, and the outcome returns as a
 * CheckLoginEvent to checkTicketBack, which closes the loading dialog and either opens
 * MainActivity or shows the error. The isPwdLogin flag is shared by changeLoginMode and checkLogin
 * to pick the mode.
 */
package com.weltedor.driver_new_android.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.user.event.CheckLoginEvent;
import com.weltedor.driver_new_android.user.request.GetCodeRequest;
import com.weltedor.driver_new_android.user.sso.SsoLoginByPassword;
import com.weltedor.driver_new_android.user.sso.SsoLoginByVerificationCode;
import com.weltedor.driver_new_android.user.sso.callback.NetStatusCallBack;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.manager.InputTextManager;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.ClearEditText;
import com.weltedor.tools.widget.view.PasswordEditText;
import com.weltedor.tools.widget.view.RegexEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
@Deprecated
public class LoginActivity extends BaseActivity {
    /**
     * False means verification-code mode. changeLoginMode is not run at startup, so the starting
     * visibility of the fields comes from the layout.
     */
    private boolean isPwdLogin = false;

    /**
     * Built in initView with the phone and code fields; changeLoginMode swaps which second field
     * it tracks. Its isEnabled() decides whether the keyboard GO action may submit.
     */
    private InputTextManager mInputTextManager;
    /**
     * Started only after a code request succeeds, and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    private ShapeTextView mTvNowAppName;
    private TextView mTvLoginTips;
    private ShapeTextView mTvChangeLoginMode;
    private ClearEditText mEtPhone;
    private PasswordEditText mEtPassword;
    private RegexEditText mEtVerificationCode;
    private ShapeButton mBtnGetVerificationCode;
    private ShapeButton mBtnSubmitLogin;
    private ShapeTextView mTvForgetThePassword;

    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * One-shot flag. A link span sets it so that the tap on tv_agreement that goes with it does
     * not toggle the checkbox; onClick clears it.
     */
    private boolean isAgreementLinkClicked;
    @Override
    protected void initView() {
        initControl();
        adaptiveControl();
        initAgreementArea();
        mTvNowAppName.setText(R.string.app_name);
        mTvLoginTips.setText("如果您想发货派单，请下载货主版");

        // The listener reads mInputTextManager only when an action arrives, so it is fine that the
        // manager is assigned further down. Returning true consumes every editor action, not just
        // GO.
        mEtPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (mInputTextManager.isEnabled()) {
                    hideKeyboard(mEtPassword);
                    checkLogin();
                }
            }
            return true;
        });

        mEtVerificationCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (mInputTextManager.isEnabled()) {
                    hideKeyboard(mEtVerificationCode);
                    checkLogin();
                }
            }
            return true;
        });

        // Tracks phone and verification code first, which matches the initial code-login mode.
        mInputTextManager = InputTextManager.with(getActivity())
                .setMain(mBtnSubmitLogin)
                .addView(mEtPhone)
                .addView(mEtVerificationCode)
                .build();

        // Counts down 60,000 ms in 1,000 ms steps. Integer division turns the remaining time into
        // whole seconds, so 42,980 ms shows "42 S". onFinish re-enables the button that
        // getVerificationCode disabled.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops pending ticks from updating the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void initControl() {
        mTvNowAppName = findViewById(R.id.tv_now_app_name);
        mTvChangeLoginMode = findViewById(R.id.tv_change_login_mode);
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        mBtnSubmitLogin = findViewById(R.id.btn_submit_login);
        mTvForgetThePassword = findViewById(R.id.tv_forget_the_password);
        mTvLoginTips = findViewById(R.id.tv_login_tips);
        // All these ids go to onClick. The help, customer-service and agreement views are
        // registered separately in adaptiveControl and initAgreementArea.
        setOnClickListener(R.id.tv_change_login_mode,
                R.id.btn_get_verification_code,
                R.id.btn_submit_login,
                R.id.tv_forget_the_password,
                R.id.tv_register,
                R.id.iv_login_by_we_chat);
    }

    private void adaptiveControl() {
        // Pushes both top icons down by the status bar height so they sit below it. The casts
        // assume both icons are children of a ConstraintLayout.
        int statusBarHeight = WindowUtils.getStatusBarHeight(getContext());
        ShapeImageView mIvHelp = findViewById(R.id.iv_help);
        ((ConstraintLayout.LayoutParams) mIvHelp.getLayoutParams()).topMargin = statusBarHeight;
        ShapeImageView mIvContactCustomerService = findViewById(R.id.iv_contact_customer_service);
        ((ConstraintLayout.LayoutParams) mIvContactCustomerService.getLayoutParams()).topMargin = statusBarHeight;
        setOnClickListener(mIvHelp, mIvContactCustomerService);
    }

    private void initAgreementArea() {
        // Resolved once and reused as the colour of all three links.
        int colorRes = OtherUtils.formatColorRes(getContext(), R.color.c_theme);

        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView mTvAgreement = findViewById(R.id.tv_agreement);
        // The three links use fixed character ranges [7,13), [14,18) and [19,27) of this string
        // resource. The offsets must be changed whenever the text changes, or the spans will cover
        // the wrong words.
        SpannableStringBuilder mSsbAgreement = new SpannableStringBuilder()
                .append(getString(R.string.str_login_agreement_tips)).append(" ");

        mSsbAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super skips both the default link colour and the
                // underline, so the ForegroundColorSpan below supplies the colour.
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSsbAgreement.setSpan(new ForegroundColorSpan(colorRes), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mSsbAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpPrivacyPolicyPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSsbAgreement.setSpan(new ForegroundColorSpan(colorRes), 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSsbAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpWalletAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 19, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSsbAgreement.setSpan(new ForegroundColorSpan(colorRes), 19, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans never receive taps.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(mSsbAgreement);

        setOnClickListener(mLlAgreementArea, mTvAgreement);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_login_mode) {
            // The flag is flipped before changeLoginMode so that it reads the new mode.
            isPwdLogin = !isPwdLogin;
            changeLoginMode();
        } else if (id == R.id.btn_get_verification_code) {
            getVerificationCode();
        } else if (id == R.id.btn_submit_login) {
            checkLogin();
        } else if (id == R.id.tv_forget_the_password) {
            // The trimmed phone number goes to the reset page, so it opens already filled in.
            ResetPasswordActivity.showPage(getCurrentActivity(), mEtPhone.getText().toString().trim());
        } else if (id == R.id.tv_register) {
            startActivity(SelectRoleActivity.class);
        } else if (id == R.id.iv_login_by_we_chat) {
            // WeChat login skips phone validation and only requires the agreement.
            if (checkAgreement()) {
                startLoginByWeChat();
            }
        } else if (id == R.id.iv_help) {
            ToastUtils.showDebug("使用帮助");
        } else if (id == R.id.iv_contact_customer_service) {
            CallPhoneUtils.callCustomerServicePhone(getActivity());
        } else if (id == R.id.ll_agreement_area || id == R.id.tv_agreement) {
            // Tapping anywhere in the agreement row or its text toggles the checkbox.
            // A tap on one of the agreement links leaves the box as it is.
            if (id == R.id.tv_agreement && isAgreementLinkClicked) {
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }

    /**
     * When the box is unchecked, it shakes the agreement row, shows a tip and returns false.
     * Callers run it after the input checks, so input errors are reported first.
     */
    private boolean checkAgreement() {
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.shake_anim));
            ToastUtils.show(Mode.TIPS, "请先同意用户服务协议、隐私政策、电子钱包服务协议");
            return false;
        }
        return true;
    }

    /**
     * Requests a login code for a phone number that passes the simple mobile check. Only the
     * success callback locks the button and starts the countdown, so a failed request leaves the
     * button usable.
     */
    private void getVerificationCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(Mode.TIPS, "请输入正确的手机号");
            return;
        }
        GetCodeRequest request = new GetCodeRequest(getActivity(), GetCodeRequest.LOGIN_CODE).setPhone(phone);
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (message, data) -> {
            ToastUtils.show(Mode.SUCCESS, message);
            mBtnGetVerificationCode.setEnabled(false);
            // The text is set at once so the button shows the countdown before the timer's first
            // tick.
            mBtnGetVerificationCode.setText("60 S");
            mCountDownTimer.start();
        });
    }

    /**
     * Keeps the manager tracking the phone field plus whichever second field is visible, so the
     * submit state follows the active mode. In code mode the forget-password link becomes
     * INVISIBLE, not GONE, so it keeps its layout space.
     */
    private void changeLoginMode() {
        if (isPwdLogin) {
            mInputTextManager.removeViews(mEtVerificationCode);
            mInputTextManager.addViews(mEtPassword);

            mTvChangeLoginMode.setText("验证码登录");
            mEtPassword.setVisibility(View.VISIBLE);
            mEtVerificationCode.setVisibility(View.GONE);
            mBtnGetVerificationCode.setVisibility(View.GONE);
            mTvForgetThePassword.setVisibility(View.VISIBLE);
        } else {
            mInputTextManager.removeViews(mEtPassword);
            mInputTextManager.addViews(mEtVerificationCode);

            mTvChangeLoginMode.setText("密码登录");
            mEtPassword.setVisibility(View.GONE);
            mEtVerificationCode.setVisibility(View.VISIBLE);
            mBtnGetVerificationCode.setVisibility(View.VISIBLE);
            mTvForgetThePassword.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks run in this order: phone, then password or code, then agreement, and the first
     * failure stops with a tip. Inputs are trimmed, so " 12345 " counts as 5 characters and fails
     * the 6–16 password rule, while 16 characters pass. A code needs at least 4 characters.
     */
    private void checkLogin() {
        String phone = mEtPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(Mode.TIPS, "请输入正确的手机号");
            return;
        }
        if (isPwdLogin) {
            String password = mEtPassword.getText().toString().trim();
            int length = password.length();
            if (length < 6 || length > 16) {
                ToastUtils.show(Mode.TIPS, "请输入6-16位密码");
                return;
            }
            if (checkAgreement()) {
                startLoginByPassword(phone, password);
            }
        } else {
            String verificationCode = mEtVerificationCode.getText().toString().trim();
            if (verificationCode.length() < 4) {
                ToastUtils.show(Mode.TIPS, "请输入正确的验证码");
                return;
            }
            if (checkAgreement()) {
                startLoginByVerificationCode(phone, verificationCode);
            }
        }
    }

    /**
     * The loading dialog stays open on success. It is closed by checkTicketBack once the ticket
     * check answers for page 0; only the failure path closes it here.
     */
    private void startLoginByPassword(String phone, String password) {
        showLoading();
        SsoLoginByPassword.get(getContext(), phone, password, new NetStatusCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                HomeUtils.checkTicket(getContext(), data, 0);
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR,errorInfo);
            }
        });
    }

    /**
     * Follows the same success and failure flow as startLoginByPassword, using the SMS code
     * instead of a password.
     */
    private void startLoginByVerificationCode(String phone, String verificationCode) {
        showLoading();
        SsoLoginByVerificationCode.get(getContext(), phone, verificationCode, new NetStatusCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                HomeUtils.checkTicket(getContext(), data, 0);
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                dismissLoading();
                ToastUtils.show(Mode.ERROR,errorInfo);
            }
        });
    }

    private void startLoginByWeChat() {
        ToastUtils.showDebug("微信登录逻辑");
    }

    /**
     * 检查登录票据的结果返回
     *
     * @param event page 为 0 时表示本页发起的登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkTicketBack(CheckLoginEvent event) {
        // Page 0 is the value this activity passes to checkTicket, so only its own logins close
        // the dialog and move on to MainActivity.
        if (event.getPage() == 0) {
            dismissLoading();
            String message = event.getMessage();
            if (event.isSucceed()) {
                ToastUtils.show(Mode.SUCCESS,message);
                MainActivity.start(getContext());
                finish();
            } else {
                ToastUtils.show(Mode.ERROR,message);
            }
        } else {
            // An event from another page closes this screen only when that login succeeded.
            if (event.isSucceed()) {
                finish();
            }
        }
    }
}
