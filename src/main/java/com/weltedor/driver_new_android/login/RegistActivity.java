/*
 * Drives the registration screen, from input checks to the first sign-in. A tap on the code button
 * asks the server to text a code and runs a 60-second countdown on that button. A tap on the
 * submit button checks the phone, code, password length and agreement box, then posts the account.
 * A success reply carries a ticket, which is stored before checkTicket runs. When checkTicket
 * succeeds it stores the user's id, photo, phone and role, queues push alias and tag setup on the
 * main-thread handler, closes this screen and opens MainActivity.
 */
package com.weltedor.driver_new_android.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.MainActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.event.TabSwitchEvent;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description: 注册界面
 */
@SuppressLint("NonConstantResourceId")
public class RegistActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields in onCreate, so they are null until ButterKnife.bind has run.
     */
    @BindView(R.id.regist_phone)
    NoCopyCutShareEditText registPhone;     // 手机号
    @BindView(R.id.regist_getcode_btn)
    Button registGetcodeBtn;                // 获取验证码
    @BindView(R.id.regist_code)
    NoCopyCutShareEditText registCode;      // 验证码
    @BindView(R.id.edt_pwd_reg)
    NoCopyCutShareEditText edtPwdReg;       // 密码
    @BindView(R.id.regist_btn)
    Button btGoReg;                         // 提交按钮
    @BindView(R.id.cb_reg)
    CheckBox cbReg;
    /**
     * Read from the "juese" extra in onCreate and sent as "type" when the account is posted. It
     * stays "" when the intent has no extras. A null or any value other than "1" takes the driver
     * branch.
     */
    private String userType = "";       // 类型 1：运力 其他：司机
    /**
     * Mirrors the agreement checkbox and is the last gate before registerAccount runs.
     */
    private boolean agreed = false;     // 是否勾选协议


    @Override
    public int setBaseView() {
        return R.layout.activity_regist;
    }

    @Override
    public String setTitleText() {
        return "注册";
    }

    @Override
    public boolean showTitle() {
        return true;
    }


    /**
     * 验证码倒计时，60秒
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42500 ms left shows "获取验证码(42s)".
            registGetcodeBtn.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Only here does the button become clickable again after a code was sent.
            registGetcodeBtn.setClickable(true);
            registGetcodeBtn.setText("重新获取");
        }
    };

    /**
     * 验证ticket
     */
    private void checkTicket() {
        // Runs only after registerAccount has stored the ticket. Both callbacks hide this progress
        // dialog.
        MyApplication.showProgress(mContext, "注册中");
        new ApiRequest("https://driver.cargo-hub.example:8181/fr-rest/driver/checkTicket") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideProgress();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The server message is shown whatever the code, so the user sees the failure
                    // reason too.
                    ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));

                    // getString turns a numeric 0 into "0", so a code sent as a number or as text
                    // both match.
                    if ("0".equals(jsonObject.getString("code"))) {
                        String phones = "";
                        // The same userType that was sent at registration picks the captain or
                        // driver fields and sets tokenType to "1" or "2".
                        if ("1".equals(userType)) {
                            phones = "" + jsonObject.getString("captainPhone");
                            SpUtils.putString("id", "" + jsonObject.getString("captainId"));
                            SpUtils.putString("url", "" + jsonObject.getString("captainPhoto"));
                            SpUtils.putString("tokenType", "1");
                        } else {
                            phones = "" + jsonObject.getString("driverPhone");
                            SpUtils.putString("id", "" + jsonObject.getString("driverId"));
                            SpUtils.putString("url", "" + jsonObject.getString("driverPhoto"));
                            SpUtils.putString("tokenType", "2");
                        }

                        // tokenType is written above, before setPushAlias queues its message,
                        // because the handler reads it to choose the push tag.
                        SpUtils.putString("renzheng", "0");
                        SpUtils.putString("phone", phones);
                        setPushAlias(phones);

                        // Tells any EventBus subscribers that sign-in has finished before this
                        // screen closes.
                        EventBus.getDefault().post(new TabSwitchEvent("finishlogin"));
                        // 关闭键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Uses the decor view's window token, so the keyboard closes whichever
                        // field has focus.
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        // 关闭当前页面、跳转到首页界面
                        finish();
                        // finish only marks the activity to close, so this context can still start
                        // MainActivity.
                        startActivity(new Intent(RegistActivity.this, MainActivity.class));

                    }
                } catch (Exception e) {
                    // A parse error or missing key is only printed. The progress dialog is already
                    // hidden, but nothing is stored and the screen stays open.
                    e.printStackTrace();
                }

            }
        }.clicent();
    }

    /**
     * 获取验证码
     */
    private void requestRegisterCode() {
        MyApplication.showProgress(mContext, "发送中");

        ApiRequest registerCode = new ApiRequest("https://driver.cargo-hub.example:8181/fr-rest/driverProving/getRegisterCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.hideProgress();
                // Makes the button clickable again after a network error so the user can retry.
                registGetcodeBtn.setClickable(true);
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));

                    // On code 0 the button stays unclickable until the timer's onFinish. Any other
                    // code frees it at once.
                    if (jsonObject.getInt("code") == 0) {
                        countDownTimer.start();
                        registGetcodeBtn.setClickable(false);
                    } else {
                        registGetcodeBtn.setClickable(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // The phone is trimmed the same way onViewClicked checked it. "type" is always "1" here,
        // whatever userType holds.
        registerCode.addParam("phone", registPhone.getText().toString().trim());
        registerCode.addParam("type", "1");
        registerCode.clicent();
    }

    /**
     * 注册勾选
     */
    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        // The only writer of agreed, wired to the checkbox in onCreate.
        agreed = isChecked;
    }

    /**
     * 注册账号
     */
    private void registerAccount() {
        // Posts the trimmed fields with a "source: android" header. The fields are trimmed to
        // match the checks in onViewClicked.
        OkHttpUtils.post()
                .url("https://cas.cargo-hub.example:8090/ssoServer/login/driverRegist")
                .addHeader("source", "android")
                .addParams("phone", registPhone.getText().toString().trim())
                .addParams("code", registCode.getText().toString().trim())
                .addParams("password", edtPwdReg.getText().toString().trim())
                .addParams("type", userType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.hideProgress();
                        // The timer is the only thing that rewrites this text, so unchanged text
                        // means no code was ever requested. After one tick it reads "获取验证码(59s)",
                        // and later "重新获取", so those cases get the network-error toast.
                        if ("获取验证码".equals(registGetcodeBtn.getText().toString())) {
                            ToastUtil.showToast(mContext, "您未获取验证码");
                        } else {
                            ToastUtil.showToast(mContext, R.string.wangluoyichang);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Success only stores the ticket and hands off to checkTicket. All
                            // saved user data comes from that second call.
                            if (jsonObject.getInt("code") == 0) {
                                SpUtils.putString("ticket", "" + jsonObject.getString("ticket"));
                                checkTicket();
                            } else {
                                ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置Alias，第二个参数设置为"id"
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only setPushAlias sends what == 1, with the alias in obj.
            if (msg.what == 1) {
                String alias = (String) msg.obj;

                PushAgent mPushAgent = PushAgent.getInstance(RegistActivity.this);
                // The alias, of type "id", is set only after enable reports success. Both result
                // callbacks ignore the outcome.
                mPushAgent.enable(new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                        mPushAgent.setAlias(alias, "id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                });

                // Runs right after enable is called and does not wait for its callback. tokenType
                // "1" adds the tag "captain", and anything else adds "driver".
                if ("1".equals(SpUtils.getString("tokenType"))) {
                    // 设置标签
                    mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {

                        }
                    }, "captain");
                } else {
                    // 设置标签
                    mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {

                        }
                    }, "driver");
                }

            }
        }
    };

    /**
     * 设置别名
     */
    private void setPushAlias(String alias) {
        // Posting to the main-looper handler defers the push setup until the current network
        // callback has returned.
        handler.sendMessage(handler.obtainMessage(1, alias));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used below.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            userType = getIntent().getStringExtra("juese");
            // A null extra fails this test, so it gets the driver button text.
            if ("1".equals(userType)) {
                btGoReg.setText("运力辅助注册");
            } else {
                btGoReg.setText("司机注册");
            }
        }

        // 输入框不允许输入空格
        edtPwdReg.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Only a source of exactly one space, such as a typed space, is dropped. Returning
            // null keeps the input as entered, so pasted text that contains spaces still gets in.
            if (source.equals(" ")) return "";
            return null;
        }});

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 纯文字
        String register_str2 = "我已阅读并同意《用户服务协议》、《隐私政策》";
        builder.append(register_str2);

        ClickableSpan privacyProtocol = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {   // 监听单击事件
                Intent intent = new Intent(RegistActivity.this, WebBaoxianActivity.class);
                intent.putExtra("url", "https://cargo-hub.example/weixin/agreement/U-S-A.html");
                startActivity(intent);
            }
        };
        ClickableSpan mobileProtocol = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {   // 监听单击事件
                Intent intent = new Intent(RegistActivity.this, WebBaoxianActivity.class);
                intent.putExtra("url", "https://cargo-hub.example/weixin/agreement/privacy.html");
                startActivity(intent);
            }
        };
        // In the 22-character text, index 7 is the first "《" and 14 its "》", so 7 to 15 covers
        // 《用户服务协议》. Index 15 is "、", so 16 to 22 covers 《隐私政策》.
        builder.setSpan(privacyProtocol, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(mobileProtocol, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 橙色色字体
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#ee9200"));
        // Colours the same two ranges as the clickable spans.
        builder.setSpan(orangeSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ee9200")), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans inside the checkbox label would never get
        // taps.
        cbReg.setMovementMethod(LinkMovementMethod.getInstance());
        cbReg.setText(builder);
        cbReg.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeChanged(buttonView, isChecked));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise write to the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.regist_getcode_btn, R.id.regist_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regist_getcode_btn:
                // The phone is the only field the code request checks.
                if (TextUtils.isEmpty(registPhone.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                } else {
                    requestRegisterCode();
                    // Disabled right away so a second tap cannot send another request before the
                    // reply. The callbacks or onFinish make it clickable again.
                    registGetcodeBtn.setClickable(false);
                }
                break;
            case R.id.regist_btn:
                if (TextUtils.isEmpty(registPhone.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");

                } else if (TextUtils.isEmpty(registCode.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入验证码");

                } else if (TextUtils.isEmpty(edtPwdReg.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入密码");

                } else if (edtPwdReg.getText().toString().trim().length() < 6 ||
                        edtPwdReg.getText().toString().trim().length() > 16) {
                    // Reached when the trimmed password is shorter than 6 or longer than 16
                    // characters. For example, "abc12" has 5 characters and is rejected.
                    ToastUtil.showToast(mContext, "" + getString(R.string.pwd));

                } else if (!agreed) {
                    // All fields are valid, but the agreement box is unticked.
                    ToastUtil.showLongToast(this, "请先勾选《用户服务协议》、《隐私政策》");
                } else {
                    // 防止双击事件
                    if (!ClickUtil.isFastClick(R.id.regist_btn)) {
                        // The account is posted only when ClickUtil.isFastClick returns false for
                        // this button's id.
                        registerAccount();
                    }

                }
                break;
        }
    }

}
