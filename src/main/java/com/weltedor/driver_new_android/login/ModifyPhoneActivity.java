/*
 * Lets the user confirm the current phone number before changing it. Step one sends a code to the
 * entered number. On success a 60-second countdown starts and the code button stays disabled until
 * it ends. Step two submits the number and the code. If the server answers with code 0, the
 * activity opens ModifyPhoneActivity1 and closes itself. Server messages are always shown as
 * toasts.
 */
package com.weltedor.driver_new_android.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.ModifyPhoneActivity1;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import okhttp3.Call;

import org.json.JSONObject;

public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Counts 60 seconds in one-second ticks, showing the time left on the code button and
     * re-enabling the button when the count ends.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows as 59s.
            codeButton.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            codeButton.setClickable(true);
            codeButton.setText("重新获取");
        }
    };
    private Button codeButton, submitButton;
    private NoCopyCutShareEditText oldPhoneEdit, codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldPhoneEdit = (NoCopyCutShareEditText) findViewById(R.id.edt_phone_old);
        codeButton = (Button) findViewById(R.id.bt_code_old);
        codeEdit = (NoCopyCutShareEditText) findViewById(R.id.edt_code_old);
        submitButton = (Button) findViewById(R.id.bt_old);

        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so no tick writes to the button of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "修改手机号";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_modify;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_code_old:
                // The empty check runs on the untrimmed text, while the value sent is trimmed, so
                // text made only of spaces passes here and is sent as an empty phone.
                if (TextUtils.isEmpty(oldPhoneEdit.getText().toString())) {
                    ToastUtil.showToast(this, "手机号不能为空");
                } else {
                    sendOldPhoneCode();
                }
                break;
            case R.id.bt_old:
                // Both fields must be non-empty before verification, checked in order so only the
                // first missing one is reported.
                if (TextUtils.isEmpty(oldPhoneEdit.getText().toString())) {
                    ToastUtil.showToast(this, "手机号不能为空");
                } else if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    ToastUtil.showToast(this, "验证码不能为空");
                } else {
                    verifyOldPhoneCode();
                }
                break;
        }
    }

    //发送验证码
    private void sendOldPhoneCode() {
        MyApplication.showLoading(mContext, "发送中");
        ApiRequest apiRequest = new ApiRequest("https://app.example:8181/fr-rest/driverProving/getUpdateOldPhoneCode") {

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject js = new JSONObject(response);
                    ToastUtil.showToast(mContext, "" + js.getString("message"));
                    // Only code 0 starts the countdown and locks the button; any other code leaves
                    // it clickable so the user can retry at once.
                    if (js.getInt("code") == 0) {
                        countDownTimer.start();
                        codeButton.setClickable(false);
                    } else {
                        codeButton.setClickable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                // On a network failure the button is re-enabled so another request can be sent.
                codeButton.setClickable(true);
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }
        };
        apiRequest.addParam("phone", oldPhoneEdit.getText().toString().trim());
        apiRequest.clicent();
    }

    //校验验证码
    private void verifyOldPhoneCode() {
        MyApplication.showLoading(mContext, "校验中");
        ApiRequest apiRequest = new ApiRequest("https://app.example:8181/fr-rest/driverProving/getPrivingOldPhoneCode") {

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject js = new JSONObject(response);
                    ToastUtil.showToast(mContext, "" + js.getString("message"));
                    // On success the next screen opens and this one finishes, so Back does not
                    // return to the old-number step.
                    if (js.getInt("code") == 0) {
                        startActivity(new Intent(ModifyPhoneActivity.this, ModifyPhoneActivity1.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }
        };
        apiRequest.addParam("phone", oldPhoneEdit.getText().toString().trim());
        apiRequest.addParam("code", codeEdit.getText().toString().trim());
        apiRequest.clicent();
    }
}
