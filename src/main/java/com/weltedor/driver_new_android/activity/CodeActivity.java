/*
 * Verification-code login screen for a phone number passed in by the previous screen. On opening,
 * it starts a 60-second resend countdown and brings up the keyboard. When the code input reports a
 * full entry, loginWithCode posts the phone and code to the SSO login endpoint and saves the
 * returned ticket. loginWithTicket then fetches the user profile, stores it through SpUtils under
 * keys such as id, name, tokenType and renzheng, asks LoginHandler to register push, posts a
 * "finishlogin" event and replaces this screen with MainActivity. The send button requests a new
 * code and restarts the countdown only when the server accepts the request.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.MainActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.LoginInfo;
import com.weltedor.driver_new_android.event.TabSwitchEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONObject;

public class CodeActivity extends BaseActivity implements View.OnClickListener {

    private PasswordInputEdt codeInput;
    private Button sendCodeButton; // 获取验证码/重新获取
    /**
     * Starts empty and is replaced from the "phone_login" extra only when the intent carries
     * extras. It is sent with both the code request and the login request.
     */
    private String phone = "";
    /**
     * Rebuilt by createCountDownTimer before each start and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * One-shot timer that opens the soft keyboard shortly after onCreate. It is cancelled in
     * onDestroy.
     */
    private Timer keyboardTimer;

    @Override
    public int setBaseView() {
        return R.layout.activity_code;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Bound to the main looper, so the push setup in LoginHandler runs on the UI thread whichever
     * thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new LoginHandler(this, Looper.getMainLooper());

    /**
     * Second login step, run after loginWithCode has saved the ticket. It adds no parameters of
     * its own and hides the loading dialog on both success and error.
     */
    private void loginWithTicket() {
        MyApplication.showLoading(this, "登录中");
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/driver/checkTicket") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showResource(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = "";
                    message = jsonObject.getString("message");
                    // The server message is shown for every response code, including success.
                    ToastUtil.showText(mContext, "" + message);
                    if (jsonObject.getInt("code") == 0) {
                        LoginInfo loginInfo = new Gson().fromJson(response, LoginInfo.class);
                        // This local phone shadows the field, so the stored phone comes from the
                        // response rather than from the number that was typed.
                        String phone = "";
                        // A tokenType of 1 selects the captain fields. Any other value is treated
                        // as a driver, and tokenType is then stored as "2".
                        if (1 == loginInfo.getTokenType()) {
                            phone = phone + loginInfo.getCaptainPhone();
                            SpUtils.putString("id", "" + loginInfo.getCaptainId());
                            SpUtils.putString("name", "" + loginInfo.getCaptainName());
                            SpUtils.putString("url", "" + loginInfo.getCaptainPhoto());
                            SpUtils.putString("tokenType", "" + loginInfo.getTokenType());
                            String captainRealnameAuth = "" + loginInfo.getCaptainRealnameAuth();
                            // Captain real-name status maps as follows: "2" stores renzheng "1",
                            // "0" stores "0", and anything else stores "2". A null status becomes
                            // the string "null" and so also stores "2".
                            if ("2".equals(captainRealnameAuth)) {
                                SpUtils.putString("renzheng", "1");
                            } else if ("0".equals(captainRealnameAuth)) {
                                SpUtils.putString("renzheng", "0");
                            } else {
                                SpUtils.putString("renzheng", "2");
                            }
                        } else {
                            phone = phone + loginInfo.getDriverPhone();
                            SpUtils.putString("id", "" + loginInfo.getDriverId());
                            SpUtils.putString("name", "" + loginInfo.getDriverName());
                            SpUtils.putString("url", "" + loginInfo.getDriverPhoto());
                            SpUtils.putString("agreeSign", "" + loginInfo.getAgreeSign());
                            // 司机的认证逻辑
                            String driverRealnameAuth = "" + loginInfo.getDriverRealnameAuth();
                            String driverJiashizhengAuth = "" + loginInfo.getDriverJiashizhengAuth();
                            String carState = "" + loginInfo.getCarState();
                            // 表示实名认证、驾驶证认证和车辆认证都成功了
                            if ("2".equals(driverRealnameAuth) && "2".equals(driverJiashizhengAuth) && "1".equals(carState)) {
                                SpUtils.putString("renzheng", "1");
                            } else if ("0".equals(driverRealnameAuth) && "0".equals(driverJiashizhengAuth) && "2".equals(carState)) {
                                SpUtils.putString("renzheng", "0");
                            } else {
                                SpUtils.putString("renzheng", "2");
                            }
                            SpUtils.putString("tokenType", "2");
                        }
                        SpUtils.putString("phone", phone);
                        // LoginHandler reads tokenType from SpUtils to choose the push tag, so
                        // this call has to come after tokenType is stored above.
                        bindPushAlias(phone);

                        org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent("finishlogin"));
                        // Hides the keyboard that onCreate forced open, before this screen is
                        // left.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        startActivity(new Intent(CodeActivity.this, MainActivity.class));
                        finish();
                    }
                } catch (Exception exception) {
                    // JSON errors are only logged. The loading dialog has already been hidden at
                    // the top of onResponse.
                    exception.printStackTrace();
                }
            }
        };
        request.clicent();
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        MyApplication.showLoading(this, "发送中");
        ApiRequest request = new ApiRequest("https://driver.freight-app.example:8181/fr-rest/driverProving/getAddCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideLoading();
                ToastUtil.showResource(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = "";
                    message = jsonObject.getString("message");
                    ToastUtil.showText(mContext, "" + message);
                    // On success, the button is disabled and recoloured until a new 60-second
                    // countdown ends. On failure, it is re-enabled at once so the user can try
                    // again.
                    if (jsonObject.getInt("code") == 0) {
                        sendCodeButton.setBackgroundResource(R.color.tou_blue);
                        sendCodeButton.setEnabled(false);
                        // This replaces the earlier timer, which has already finished, because the
                        // button is enabled only by onFinish or by a failed send.
                        createCountDownTimer();
                        countDownTimer.start();
                    } else {
                        sendCodeButton.setBackgroundResource(R.color.colorAccent);
                        sendCodeButton.setEnabled(true);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
        request.addParam("phone", phone);
        request.addParam("type", "0");
        request.clicent();
    }

    /**
     * First login step. It posts the phone and the entered code with the header source "android".
     * Code 0 returns a ticket, which is saved as "ticket" before loginWithTicket runs; any other
     * code shows the server message. Unlike the other requests here, it shows no loading dialog.
     */
    private void loginWithCode(String code) {
        // 验证码登录
        OkHttpUtils.post().url("https://cas.freight-app.example:8090/ssoServer/login/driverLogin").addHeader("source", "android")
                .addParams("phone", phone).addParams("code", code).addParams("version", "1").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showResource(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = "";
                            if (jsonObject.getInt("code") == 0) {
                                message = jsonObject.getString("ticket");
                                SpUtils.putString("ticket", "" + message);
                                loginWithTicket();
                            } else {
                                message = jsonObject.getString("message");
                                ToastUtil.showText(mContext, "" + message);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            phone = getIntent().getStringExtra("phone_login");
        }

        ImageView imgvBackCode = findViewById(R.id.imgv_back_code);
        TextView tvCodeHint = findViewById(R.id.tv_code_hint);
        TextView tvModifyCode = findViewById(R.id.tv_modify_code);
        codeInput = findViewById(R.id.edt_code);
        sendCodeButton = findViewById(R.id.bt_login_go);

        imgvBackCode.setOnClickListener(this);
        tvModifyCode.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        tvCodeHint.setText("已将验证码发至：" + phone);
        // Matches the "code sent" hint: the button stays disabled while the first 60-second
        // countdown runs.
        sendCodeButton.setEnabled(false);
        createCountDownTimer();
        countDownTimer.start();
        // Login starts from the input's completion callback, not from a button press.
        codeInput.setOnInputOverListener(code -> loginWithCode(code));

        // Focus is requested first, and the keyboard is forced open 300 ms later on the Timer's
        // own thread.
        try {
            codeInput.requestFocus();
            keyboardTimer = new Timer();
            keyboardTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(codeInput, InputMethodManager.SHOW_FORCED);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the phone to LoginHandler as message what 1, the only code LoginHandler acts on.
     */
    private void bindPushAlias(String phone) {
        handler.sendMessage(handler.obtainMessage(1, phone));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The back icon and the modify link both just finish this screen. The send button asks for
        // a new code.
        switch (v.getId()) {
            case R.id.imgv_back_code:
            case R.id.tv_modify_code:
                finish();
                break;
            case R.id.bt_login_go:
                sendVerifyCode();
                break;
        }
    }

    /**
     * Counts 60 s in 1 s ticks. With 42 500 ms left, the label shows 42s, because integer division
     * truncates. onFinish re-enables and recolours the button.
     */
    private void createCountDownTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText("重新获取（" + millisUntilFinished / 1000 + "s）");
            }

            @Override
            public void onFinish() {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("重新获取验证码");
                sendCodeButton.setBackgroundResource(R.color.colorAccent);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that neither updates the button nor opens the keyboard
        // after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
            keyboardTimer = null;
        }
    }
}
