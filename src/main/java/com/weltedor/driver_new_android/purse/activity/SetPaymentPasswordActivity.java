/*
 * Password-entry page that works in one of two modes, passed as an intent extra.
 * MODE_CHANGE_BANK_INFO checks the existing withdrawal password with CheckPayPwdRequest and shows
 * a forgot-password link. Any other mode sets a new password with SetPaymentPasswordRequest. When
 * PasswordInputEdt reports a complete entry, onInputOver sends the request for the mode. On
 * success it opens BindBankCardActivity and closes this page; on failure it clears the input and
 * shows the error.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.request.CheckPayPwdRequest;
import com.weltedor.driver_new_android.purse.request.SetPaymentPasswordRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.PasswordInputEdt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description ：设置提现密码
 */
public class SetPaymentPasswordActivity extends BaseActivity implements PasswordInputEdt.onInputOverListener {

    private PasswordInputEdt mPiePayPassword;
    private ShapeTextView    mTvForgetWithdrawPassword;
    private TextView mTvTipsInfo;
    private TextView mTvTipsTitle;

    /**
     * ModeCheck limits mode to the two constants at compile time; the page is started without
     * expecting a result.
     */
    public static void start(BaseActivity activity, @ModeCheck int mode) {
        Intent intent = new Intent(activity, SetPaymentPasswordActivity.class);
        intent.putExtra(KEY_MODE, mode);
        activity.startActivity(intent);
    }

    /**
     * SOURCE retention means only build-time checks see this; nothing enforces it at runtime.
     */
    @IntDef({MODE_CHANGE_BANK_INFO, MODE_SET_PAY_PWD})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ModeCheck {

    }

    public static final int MODE_CHANGE_BANK_INFO = 1;
    public static final int MODE_SET_PAY_PWD      = 0;
    private static final String KEY_MODE = "mode";
    /**
     * Set in initCreate. Both initCreate and checkPwd treat 1 as the check mode and every other
     * value as the set mode.
     */
    private              int    mMode;

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        mPiePayPassword = findViewById(R.id.pie_pay_password);
        mTvForgetWithdrawPassword = findViewById(R.id.tv_forget_withdraw_password);
        mTvTipsInfo = findViewById(R.id.tv_tips_info);
        mTvTipsTitle = findViewById(R.id.tv_tips_title);

        setOnClickListener(
                R.id.iv_page_back,
                R.id.tv_forget_withdraw_password
        );
        // This activity receives onInputOver; the field takes focus and opens the keyboard so
        // typing can start at once.
        mPiePayPassword.setOnInputOverListener(this);
        mPiePayPassword.requestFocus();
        mPiePayPassword.openKeyBord();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // A missing extra gives MODE_SET_PAY_PWD.
        mMode = getInt(KEY_MODE, MODE_SET_PAY_PWD);
        // The literal 1 equals MODE_CHANGE_BANK_INFO.
        if (mMode == 1) {
            mTvTipsTitle.setText("身份验证");
            mTvTipsInfo.setText("请输入钱包提现密码，以验证身份。");
            mTvForgetWithdrawPassword.setVisibility(View.VISIBLE);
        }else {
            mTvTipsTitle.setText("添加银行卡");
            mTvTipsInfo.setText("请设置钱包提现密码，以验证身份。");
            mTvForgetWithdrawPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_payment_password;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Chooses the request by mode; both requests share one listener, so success and failure are
     * handled the same way.
     */
    private void checkPwd(String payPassword, OnResponseListener<Object> onResponseListener) {
        if (mMode == 1) {
            NetUtils.getInstance().startRequest(new CheckPayPwdRequest(getActivity(), payPassword), getLoadingDialog(), onResponseListener);
        }else {
            NetUtils.getInstance().startRequest(new SetPaymentPasswordRequest(getActivity(), payPassword), getLoadingDialog(), onResponseListener);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_page_back) {
            //关闭键盘
            mPiePayPassword.closeKeybord();
            mPiePayPassword.clearFocus();
            finish();
        }else if (vId == R.id.tv_forget_withdraw_password) {
            // Opens the reset page on top; this page stays underneath.
            startActivity(ResetPaymentPasswordActivity.class);
        }
    }

    @Override
    public void onInputOver(String password) {
        checkPwd(password, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                Intent intent = new Intent(getContext(), BindBankCardActivity.class);
                // IS_FIRST is true only when a new password was being set.
                intent.putExtra("IS_FIRST", mMode == MODE_SET_PAY_PWD);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clears the entry so the user can type it again.
                mPiePayPassword.clearAll();
                ToastUtils.show(Mode.ERROR, msg);
            }
        });
    }
}
