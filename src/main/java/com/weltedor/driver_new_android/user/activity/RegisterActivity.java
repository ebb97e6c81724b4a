/*
 * Registration screen that collects a phone number, an SMS code and a password typed twice, then
 * registers the user through SsoRegister for one of three roles. showPage passes the role as an
 * intent extra, and optionally a phone number with a union id; initCreate reads them to set the
 * title and decide whether the phone field is locked. The submit button, or the GO key on the
 * second password field, runs checkRegister, which checks the fields in order and stops at the
 * first failure with a warning toast. A successful register call hands the returned data to
 * HomeUtils.checkTicket with page 2, and the matching CheckLoginEvent, handled on the main thread,
 * closes the loading view and either opens MainActivity or shows the error. The agreement checkbox
 * must be ticked before any register request is sent.
 */
package com.weltedor.driver_new_android.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeButton;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.user.event.CheckLoginEvent;
import com.weltedor.driver_new_android.user.request.GetCodeRequest;
import com.weltedor.driver_new_android.user.sso.SsoRegister;
import com.weltedor.driver_new_android.user.sso.callback.NetStatusCallBack;
import com.weltedor.tools.action.CheckPasswordStrengthAction;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.manager.InputTextManager;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.RegexUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.ClearEditText;
import com.weltedor.tools.widget.view.PasswordEditText;
import com.weltedor.tools.widget.view.RegexEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity implements CheckPasswordStrengthAction {
    /**
     * Extra keys shared by showPage, which writes them, and initCreate, which reads them back.
     */
    private static final String KEY_ROLE = "role";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_UNION_ID = "unionId";

    /**
     * Phone and unionId only take effect together, because initCreate drops the union id unless
     * both are non-empty.
     */
    public static void showPage(Activity activity, int role, String phone, String unionId) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(KEY_ROLE, role);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_UNION_ID, unionId);
        activity.startActivity(intent);
    }

    /**
     * Role values sent to SsoRegister and used by getPageTitle; ROLE_DRIVER is also the fallback
     * when the intent carries no role extra.
     */
    public static final int ROLE_CAPTAIN = 1;
    public static final int ROLE_DRIVER = 2;
    public static final int ROLE_RECEIVER = 3;

    /**
     * Hands the whole content view to the password strength action as the view group it works
     * with.
     */
    @Override
    public ViewGroup getPasswordStrengthView() {
        return getContentView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        initControl();
        initAgreementArea();
        // The GO key submits only when InputTextManager reports the submit button enabled.
        // Returning true consumes every editor action on this field. mInputTextManager is assigned
        // just below, which works because the listener only runs after initView returns.
        mEtPasswordAgain.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO && mInputTextManager.isEnabled()) {
                hideKeyboard(mEtPasswordAgain);
                checkRegister();
            }
            return true;
        });
        // Ties the submit button to the four input fields; the GO key check above relies on its
        // isEnabled state.
        mInputTextManager = InputTextManager.with(getActivity())
                .setMain(mBtnSubmitRegister)
                .addView(mEtPhone)
                .addView(mEtVerificationCode)
                .addView(mEtPassword)
                .addView(mEtPasswordAgain)
                .build();
        // Updates mRank on each password edit from the trimmed text, so checkRegister reads the
        // stored level instead of recomputing it. The watcher is kept in a field so onDestroy can
        // remove it.
        mEtPassword.addTextChangedListener(mRankCheckTextManager = new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mRank = setPasswordStrengthStatus(s.toString().trim());
            }
        });

        // A 60-second countdown that ticks each second; onTick shows whole seconds left, so 59000
        // ms remaining reads "59 S". It is started only from the verification code success
        // callback, and onFinish re-enables the button and restores its label.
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
    protected void initCreate(Bundle savedInstanceState) {
        // A missing role extra falls back to ROLE_DRIVER.
        mRole = getInt(KEY_ROLE, ROLE_DRIVER);
        mTvPageTitle.setText(getPageTitle());
        String phone = getString(KEY_PHONE);
        mUnionId = getString(KEY_UNION_ID);
        // The union id is kept only with a non-empty phone, which is then prefilled and locked.
        // Otherwise the id is cleared to null and the user types a phone number.
        if (DataUtils.isNullString(phone) || DataUtils.isNullString(mUnionId)) {
            mUnionId = null;
            mEtPhone.setEnabled(true);
        } else {
            mEtPhone.setText(phone);
            mEtPhone.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the watcher and cancelling the timer stop callbacks from touching this
        // screen's views after it is destroyed.
        mEtPassword.removeTextChangedListener(mRankCheckTextManager);
        mRankCheckTextManager = null;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void initControl() {
        mTvPageTitle = findViewById(R.id.tv_page_title);
        mEtPhone = findViewById(R.id.et_phone);
        mEtVerificationCode = findViewById(R.id.et_verification_code);
        mBtnGetVerificationCode = findViewById(R.id.btn_get_verification_code);
        mEtPassword = findViewById(R.id.et_password);
        mEtPasswordAgain = findViewById(R.id.et_password_again);
        mBtnSubmitRegister = findViewById(R.id.btn_submit_register);
        // Clicks on these three ids are routed to onClick.
        setOnClickListener(R.id.iv_back,
                R.id.btn_get_verification_code,
                R.id.btn_submit_register);
    }

    private void initAgreementArea() {
        int colorPrimary = OtherUtils.formatColorRes(getContext(), R.color.c_theme);
        mLlAgreementArea = findViewById(R.id.ll_agreement_area);
        mCbAgreement = findViewById(R.id.cb_agreement);
        TextView tvLoginAgreement = findViewById(R.id.tv_agreement);
        SpannableStringBuilder loginAgreementBuilder = new SpannableStringBuilder()
                .append(getString(R.string.str_login_agreement_tips))
                .append(" ");
        // Fixed offsets of the agreement names inside the tips text
        int loginAgreementPosition = 7;
        // The three spans cover the half-open ranges [7,13), [14,18) and [19,27): start 7 with
        // length 6, then 7 + 7 = 14 with length 4, then 14 + 5 = 19 with length 8, each step
        // skipping one separator character. Changing the wording of str_login_agreement_tips means
        // moving these numbers too.
        loginAgreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Marks this tap as a link tap; onClick reads and clears the flag for
                // tv_agreement.
                isAgreementLinkClicked = true;
                HomeUtils.jumpUserAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline; the colour comes from the
                // ForegroundColorSpan set on the same range.
                ds.setUnderlineText(false);
            }
        }, loginAgreementPosition, loginAgreementPosition + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginAgreementBuilder.setSpan(new ForegroundColorSpan(colorPrimary), loginAgreementPosition, loginAgreementPosition + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginAgreementPosition += 7;
        loginAgreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpPrivacyPolicyPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, loginAgreementPosition, loginAgreementPosition + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginAgreementBuilder.setSpan(new ForegroundColorSpan(colorPrimary), loginAgreementPosition, loginAgreementPosition + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginAgreementPosition += 5;
        loginAgreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                isAgreementLinkClicked = true;
                HomeUtils.jumpWalletAgreementPage(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, loginAgreementPosition, loginAgreementPosition + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginAgreementBuilder.setSpan(new ForegroundColorSpan(colorPrimary), loginAgreementPosition, loginAgreementPosition + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps.
        tvLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginAgreement.setText(loginAgreementBuilder);
        // Taps on the row or the text outside the links toggle the checkbox through onClick.
        setOnClickListener(mLlAgreementArea, tvLoginAgreement);
    }

    private boolean checkAgreement() {
        // Shakes the agreement row and warns when the box is unchecked; checkRegister sends the
        // request only when this returns true.
        if (!mCbAgreement.isChecked()) {
            mLlAgreementArea.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            ToastUtils.show(Mode.WARN, "请先同意用户服务协议、隐私政策、电子钱包服务协议");
            return false;
        } else {
            return true;
        }
    }

    private String getPageTitle() {
        String result;
        // Any role other than captain or receiver, including unknown values, gets the driver
        // title.
        switch (mRole) {
            case ROLE_CAPTAIN:
                result = "运力组织注册";
                break;
            case ROLE_RECEIVER:
                result = "代收人用户注册";
                break;
            default:
                result = "司机用户注册";
                break;
        }
        return result;
    }

    private void getVerificationCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        GetCodeRequest request = new GetCodeRequest(getActivity(), GetCodeRequest.REGISTER_CODE)
                .setPhone(phone);
        // The button is disabled and the countdown started only in the success callback, so a
        // failed request leaves the button usable.
        NetUtils.getInstance().startRequest(request, getLoadingDialog(), (msg, data) -> {
            ToastUtils.show(Mode.SUCCESS, msg);
            mBtnGetVerificationCode.setEnabled(false);
            // Shows "60 S" right away, before the first tick updates the label.
            mBtnGetVerificationCode.setText("60 S");
            mCountDownTimer.start();
        });
    }

    private void checkRegister() {
        String phone = mEtPhone.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(Mode.WARN, "请输入正确的手机号");
            return;
        }
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        // Only the length is checked here; any code of four or more characters passes.
        if (verificationCode.length() < 4) {
            ToastUtils.show(Mode.WARN, "请输入正确的验证码");
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        int passwordCount = password.length();
        // The length is measured after trimming, so leading and trailing spaces do not count
        // toward the 8 to 16 limit.
        if (passwordCount < 8 || passwordCount > 16) {
            ToastUtils.show(Mode.WARN, "请输入8-16位密码");
            return;
        }
        // Only rank 3 from the strength watcher passes. mRank starts at 0, so a password that was
        // never edited also fails.
        if (mRank != 3) {
            ToastUtils.show(Mode.WARN, "密码强度过低，请按要求设置密码");
            return;
        }
        String passwordAgain = mEtPasswordAgain.getText().toString().trim();
        passwordCount = passwordAgain.length();
        if (passwordCount < 6 || passwordCount > 16) {
            ToastUtils.show(Mode.WARN, "请再次输入一次密码");
            return;
        }

        // Both strings are trimmed, so the two entries may differ in surrounding spaces and still
        // match.
        if (!passwordAgain.equals(password)) {
            ToastUtils.show(Mode.WARN, "两次输入密码必须相同");
            return;
        }
        if (checkAgreement()) {
            showLoading();
            // On success the loading view stays shown, because checkTicketBack dismisses it when
            // the CheckLoginEvent arrives; only the failure path dismisses it here. mUnionId may
            // be null.
            SsoRegister.get(getContext(), mRole, phone, verificationCode, password, mUnionId, new NetStatusCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The 2 tags this screen; checkTicketBack ignores events whose page is not 2.
                    HomeUtils.checkTicket(getContext(), data, 2);
                }

                @Override
                public void onFailure(int code, @NonNull String message) {
                    dismissLoading();
                    ToastUtils.show(Mode.ERROR, message);
                }
            });
        }
    }

    /**
     * Handles CheckLoginEvent on the main thread and ignores events tagged for other pages. On
     * success it opens MainActivity and finishes this screen; on failure the user stays on the
     * form and can retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkTicketBack(CheckLoginEvent event) {
        if (event.getPage() == 2) {
            dismissLoading();
            String message = event.getMessage();
            if (event.isSucceed()) {
                ToastUtils.show(Mode.SUCCESS, message);
                MainActivity.start(getContext());
                finish();
            } else {
                ToastUtils.show(Mode.ERROR, message);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_get_verification_code) {
            getVerificationCode();
        } else if (id == R.id.btn_submit_register) {
            checkRegister();
        } else if (id == R.id.ll_agreement_area || id == R.id.tv_agreement) {
            // The agreement row and text both act as a larger tap target for the checkbox.
            // A tap on one of the agreement links leaves the box as it is.
            if (id == R.id.tv_agreement && isAgreementLinkClicked) {
                // Clearing the flag means only the one tap that hit a link is skipped.
                isAgreementLinkClicked = false;
                return;
            }
            mCbAgreement.setChecked(!mCbAgreement.isChecked());
        }
    }

    private int mRole;
    private LinearLayout mLlAgreementArea;
    private CheckBox mCbAgreement;
    /**
     * Set by every agreement link span and cleared by onClick.
     */
    private boolean isAgreementLinkClicked;
    private InputTextManager mInputTextManager;
    private TextView mTvPageTitle;
    private ClearEditText mEtPhone;
    private RegexEditText mEtVerificationCode;
    private ShapeButton mBtnGetVerificationCode;
    private PasswordEditText mEtPassword;
    private PasswordEditText mEtPasswordAgain;
    private ShapeButton mBtnSubmitRegister;
    private CountDownTimer mCountDownTimer;
    private DefaultTextWatcher mRankCheckTextManager;
    /**
     * Latest strength level from the password watcher; 0 until the password is first edited.
     */
    private int mRank;
    /**
     * Null unless the intent carried both a phone and a union id.
     */
    private String mUnionId;
}
