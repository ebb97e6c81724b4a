/*
 * Runs the SMS check for binding a bank card. It asks the server to send a code, lets the user
 * type the code, and submits it for confirmation. The stored token type picks the captain or the
 * regular endpoints, and the stored id is sent as either driverId or captainId. One five-minute
 * countdown, shared by both paths, keeps the send button disabled until it ends or a send fails. A
 * successful confirmation closes the screen.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class BankCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeEdit;
    private Button sendButton, verifyButton;
    private TextView hintText;

    @Override
    public int setBaseView() {
        return R.layout.activity_bank_code;
    }

    @Override
    public String setTitleText() {
        return "短信验证";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * With the fromBind extra, a code is treated as already sent, so the countdown starts at once
     * and the hint is built from the phone and bindCard extras. Without it, a code is requested
     * right away through sendCode.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeEdit = findViewById(R.id.edt_code_bank);
        sendButton = findViewById(R.id.bt_send_code);
        verifyButton = findViewById(R.id.bt_yanzheng);
        hintText = findViewById(R.id.tv_hint_code);
        if (getIntent().getBooleanExtra("fromBind", false)) {
            countDownTimer.start();
            // Only the last four characters of each extra are shown. For example, a phone value of
            // 13800001234 has length 11, so substring(7) yields 1234.
            String phone = "" + getIntent().getStringExtra("phone");
            String bindCard = "" + getIntent().getStringExtra("bindCard");
            hintText.setText("请填写手机尾号" + phone.substring(phone.length() - 4) + "收到验证码，用于验证绑定" + bindCard.substring(bindCard.length() - 4) + "银行卡");
            KeyboardUtils.showKeyboard(this, codeEdit);
        } else {
            sendCode();
        }
        // The send button starts disabled in both branches. It is enabled again only when the
        // countdown finishes or a send fails.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
    }

    private void submitCode() {
        MyApplication.showLoading(this, "请求中，请稍后");
        String tokenType = SpUtils.getString("tokenType");
        String url;
        // Token type 1 uses the captain confirm endpoint, and any other value uses the regular
        // bind-card endpoint.
        if ("1".equals(tokenType)) {
            url = "https://api.freight.example:8181/fr-rest/tBankPlat/captainConfirm";
        } else {
            url = "https://api.freight.example:8181/fr-rest/tBankPlat/bindCardConfirm";
        }
        ApiRequest apiRequest = new ApiRequest(url) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error re-enables the verify button that onClick disabled, which allows
                // another attempt.
                verifyButton.setEnabled(true);
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 0 means the card is confirmed, and the screen closes. Any other code
                    // shows the server message and re-enables verification.
                    if (jsonObject.getInt("code") == 0) {
                        ToastUtil.showToast(BankCodeActivity.this, "验证成功");
                        finish();
                    } else {
                        verifyButton.setEnabled(true);
                        ToastUtil.showToast(BankCodeActivity.this, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The parameter name follows a different test than the URL. Type 2 sends driverId to the
        // regular endpoint, type 1 sends captainId to the captain endpoint, and any other type
        // sends captainId to the regular endpoint.
        if ("2".equals(tokenType)) {
            apiRequest.addParam("driverId", SpUtils.getString("id"));
        } else {
            apiRequest.addParam("captainId", SpUtils.getString("id"));
        }
        apiRequest.addParam("smsCode", codeEdit.getText().toString().trim());
        apiRequest.clicent();
    }

    /**
     * Asks the server to send an SMS code for the stored id. It picks the URL and the parameter
     * name by the same token-type rules as submitCode.
     */
    private void sendCode() {
        MyApplication.showLoading(this, "发送中");
        String tokenType = SpUtils.getString("tokenType");
        String url;
        if ("1".equals(tokenType)) {
            url = "https://api.freight.example:8181/fr-rest/tBankPlat/captainSendCode";
        } else {
            url = "https://api.freight.example:8181/fr-rest/tBankPlat/sendCode";
        }
        ApiRequest apiRequest = new ApiRequest(url) {

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                sendButton.setEnabled(true);
                ToastUtil.showToastRes(BankCodeActivity.this, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // On success the countdown restarts. The hint uses the phone and bindCard
                        // values exactly as the server returns them, without the last-four cut
                        // that onCreate applies.
                        countDownTimer.start();
                        sendButton.setEnabled(false);
                        String phone = jsonObject.getString("phone") + "";
                        String bindCard = jsonObject.getString("bindCard") + "";
                        hintText.setText("请填写手机尾号" + phone + "收到验证码，用于验证绑定" + bindCard + "银行卡");
                        KeyboardUtils.showKeyboard(BankCodeActivity.this, codeEdit);
                    } else {
                        // A rejected send re-enables the button at once, so the user can retry
                        // without waiting for the countdown.
                        sendButton.setEnabled(true);
                        ToastUtil.showToast(BankCodeActivity.this, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if ("2".equals(tokenType)) {
            apiRequest.addParam("driverId", SpUtils.getString("id"));
        } else {
            apiRequest.addParam("captainId", SpUtils.getString("id"));
        }
        apiRequest.clicent();
    }

    /**
     * Counts down 300000 ms in 1000 ms ticks, and the label shows the whole seconds left; for
     * example, 299500 ms left shows 299s. It is a field so that onDestroy can cancel it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(300000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendButton.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            sendButton.setEnabled(true);
            sendButton.setText("重新获取");
        }
    };

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(this);
        codeEdit.clearFocus();
        switch (v.getId()) {
            case R.id.bt_send_code:
                sendCode();
                // The button is disabled right after the request starts, so repeated taps cannot
                // send again before a response arrives. The callbacks decide when it comes back.
                sendButton.setEnabled(false);
                break;
            case R.id.bt_yanzheng:
                // A blank code is rejected here. Because this is the only caller of submitCode,
                // smsCode is never sent empty.
                if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtil.showTip(this, "请输入验证码");
                    return;
                }
                submitCode();
                verifyButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this);
        // Cancelling stops the ticks from writing to the send button after the screen is gone.
        // Setting the field to null makes a second onDestroy skip this block.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
