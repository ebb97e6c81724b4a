/*
 * Lets the user set a new login password using a texted verification code. The phone field may be
 * prefilled from the launching intent, the code button requests a code, and the commit button
 * checks the form and submits phone, code and new password. The code button's clickable state is
 * shared by the click handler, the sendCode callbacks and the 60-second countDownTimer. Each
 * request shows a loading dialog that its callbacks dismiss, and a response with code 0 counts as
 * success.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import okhttp3.Call;

import org.json.JSONObject;

//修改密码
public class ModidyPwdActivity extends BaseActivity implements View.OnClickListener {
    private NoCopyCutShareEditText phoneEdit;
    private Button codeButton;
    private NoCopyCutShareEditText codeEdit;
    private NoCopyCutShareEditText newPwdEdit;
    private NoCopyCutShareEditText confirmPwdEdit;

    //倒计时
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            codeButton.setText("获取验证码(" + l / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            codeButton.setClickable(true);
            codeButton.setText("重新获取");
        }
    };

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "修改密码";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_modidy_pwd;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneEdit = findViewById(R.id.edt_phone_modify);
        codeButton = findViewById(R.id.bt_code_modify);
        codeEdit = findViewById(R.id.edt_code_modify);
        newPwdEdit = findViewById(R.id.edt_pwd_new);
        Button commitButton = findViewById(R.id.bt_commit_pwd);
        confirmPwdEdit = findViewById(R.id.edt_pwd_again);

        // The phone extra is read only when the intent carries extras; otherwise the field is left
        // as the layout has it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String phone = getIntent().getStringExtra("phone");
            phoneEdit.setText("" + phone);
        }

        commitButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        // 新密码中不允许输入空格
        newPwdEdit.setFilters(new InputFilter[]{(charSequence, i, i1, spanned, i2, i3) -> {
            if (charSequence.equals(" ")) {
                return "";
            }
            return null;
        }});
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further onTick and onFinish calls from touching codeButton
        // after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_code_modify://验证码

                // Only a non-blank phone is required here; its format is not checked before a code
                // is requested.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                    return;
                }

                sendCode();

                // The button is disabled once sendCode has issued the request, so repeated taps
                // send no more requests; sendCode's callbacks enable it again on failure.
                codeButton.setClickable(false);
                break;
            case R.id.bt_commit_pwd://提交

                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入新密码");
                    return;
                }

                // Length is measured after trimming, and 6 to 16 characters inclusive pass: a
                // 5-character password is rejected and a 16-character one is accepted.
                if (newPwdEdit.getText().toString().trim().length() < 6 || newPwdEdit.getText().toString().trim().length() > 16) {
                    ToastUtil.showToast(mContext, "请输入6-16位密码");
                    return;
                }

                // Both fields are trimmed before comparing, so they must match exactly apart from
                // outer whitespace.
                if (!("" + confirmPwdEdit.getText().toString().trim()).equals("" + newPwdEdit.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "两次密码不一致");
                    return;
                }

                modify();

                break;
        }
    }

    //获取验证码
    private void sendCode() {
        // Requests a verification code for the trimmed phone. On code 0 the countdown starts and
        // the button stays disabled, while a network error, a non-zero code or an unparsable
        // response makes it clickable again.
        MyApplication.showLoading(mContext,"发送中");
        ApiRequest apiRequest = new ApiRequest("https://driver.example:8181/fr-rest/driverProving/findPasswordCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                codeButton.setClickable(true);
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server message is shown for every parsed response, success or not. If
                    // the message key is missing, getString throws and the catch block re-enables
                    // the button without reading the code.
                    ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));

                    if (jsonObject.getInt("code") == 0) {
                        countDownTimer.start();
                        codeButton.setClickable(false);
                    } else {
                        codeButton.setClickable(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    codeButton.setClickable(true);
                }
            }
        };

        apiRequest.addParam("phone", phoneEdit.getText().toString().trim());
        apiRequest.clicent();
    }

    //修改密码
    private void modify() {
        // Submits phone, code and new password, each trimmed as it was validated; on any failure
        // the screen stays open so the user can correct the form.
        MyApplication.showLoading(mContext,"提交中");
        ApiRequest apiRequest = new ApiRequest("https://driver.example:8181/fr-rest/driver/findPassword") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));

                    if (jsonObject.getInt("code") == 0) {

                        // On success the soft keyboard is hidden through the decor view's window
                        // token before the activity finishes.
                        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                        finish();
                    }

                } catch (Exception e) {
                    // Parse errors, including a missing message or code key, are only logged; the
                    // loading dialog was already dismissed above.
                    e.printStackTrace();
                }
            }
        };

        apiRequest.addParam("phone", phoneEdit.getText().toString().trim());
        apiRequest.addParam("code", codeEdit.getText().toString().trim());
        apiRequest.addParam("password", newPwdEdit.getText().toString().trim());
        apiRequest.clicent();
    }
}
