/*
 * Collects a payment password from a custom input and posts it for the signed-in user, moving on
 * to BankCardActivity2 on success. The keyboard opens with the screen. When the input reports it
 * is complete, the keyboard is hidden and submitPayPwd sends the password with the stored user id
 * and a type derived from the stored token type. Network, server and parse errors are shown as
 * toasts, and the screen is not closed.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPwdActivity extends BaseActivity {

    private void submitPayPwd(String payPwd) {
        MyApplication.showLoadingDialog(this, "提交中");
        ApiRequest tBankRequest = new ApiRequest("https://api.example:8181/fr-rest/tBank/setDriverPaymentPwd") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoadingDialog();
                ToastUtil.showResToast(SetPwdActivity.this,R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // The bank card screen replaces this one on success, so going back doesn't
                        // return to password entry.
                        startActivity(new Intent(SetPwdActivity.this, BankCardActivity2.class));
                        finish();
                    } else {
                        String msg = "" + jsonObject.getString("message");
                        ToastUtil.showToast(SetPwdActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that can't be parsed is reported like a network failure.
                    ToastUtil.showResToast(SetPwdActivity.this,R.string.wangluoyichang);
                }
            }
        };

        tBankRequest.addParam("userId", SpUtils.getString("id"));
        tBankRequest.addParam("paymentPwd", payPwd);
        // A stored tokenType of "1" sends type "2"; any other value sends "1".
        if ("1".equals(SpUtils.getString("tokenType"))) {
            tBankRequest.addParam("type", "2");
        } else {
            tBankRequest.addParam("type", "1");
        }
        tBankRequest.clicent();
    }

    private void onCloseClick(View v) {
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    private void onPwdInputOver(String inputString) {
        KeyboardUtils.hideKeyboard(this);
        submitPayPwd(inputString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        ImageView closeImageView = findViewById(R.id.imgv_close_pwd);
        PasswordInputEdt passwordInputEdt = findViewById(R.id.edt_pwd);

        closeImageView.setOnClickListener(this::onCloseClick);
        // Fires once the input reports it is full; the password goes straight to submission with
        // no confirmation step.
        passwordInputEdt.setOnInputOverListener(this::onPwdInputOver);
        KeyboardUtils.showKeyboard(this, passwordInputEdt);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public String setTitleText() {
        // No title bar is shown, so no title text is needed.
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard opened in onCreate as the screen goes away.
        KeyboardUtils.hideKeyboard(this);
    }
}
