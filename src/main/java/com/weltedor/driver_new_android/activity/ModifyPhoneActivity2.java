/*
 * Runs the change-phone-number screen. The user types a new number, asks the server for a
 * verification code, enters the code and submits. ButterKnife binds the views in onCreate and
 * sends both clicks to onViewClicked. getCode starts a 60-second countdown on the code link only
 * when the server answers code 0. modify sends the old number, new number, code and type_che; on
 * success it moves the push alias to the new number through messageHandler and closes the screen.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class ModifyPhoneActivity2 extends BaseActivity {


    @BindView(R.id.modify_phone_new_phone_et)
    NoCopyCutShareEditText modifyPhoneNewPhoneEt;
    @BindView(R.id.modify_phone_get_code)
    TextView modifyPhoneGetCode;
    @BindView(R.id.modify_phone_code_et)
    NoCopyCutShareEditText modifyPhoneCodeEt;
    @BindView(R.id.modify_phone_next_btn)
    Button modifyPhoneNextBtn;
    /**
     * Both start as empty strings and are replaced only from the launching intent in onCreate;
     * modify sends them as phoneOld and type.
     */
    private String oldPhone = "", type_che = "";


    // 倒计时
    @SuppressLint("SetTextI18n")
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45,800 ms remaining shows 45s.
            modifyPhoneGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            modifyPhoneGetCode.setClickable(true);
            modifyPhoneGetCode.setText("重新获取");
        }
    };

    // 点击获取验证码
    private void getCode() {

        // The loading dialog shown here is dismissed in both callbacks.
        MyApplication.showLoading(mContext, "发送中");
        ApiRequest apiRequest = new ApiRequest("https://server.example:8181/fr-rest/driverProving/getUpdateNewPhoneCode") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                // 发生错误后，恢复按钮可点击状态
                modifyPhoneGetCode.setClickable(true);
                ToastUtil.showResToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The server message is toasted whatever the outcome; only code 0 starts the
                    // countdown, while any other code or a parse error re-enables the link so the
                    // user can retry at once.
                    ToastUtil.showToast(mContext, jObj.getString("message") + "");
                    if (jObj.getInt("code") == 0) {
                        countDownTimer.start();
                        modifyPhoneGetCode.setClickable(false);
                    } else {
                        modifyPhoneGetCode.setClickable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    modifyPhoneGetCode.setClickable(true);
                }
            }
        };
        apiRequest.addParam("phone", modifyPhoneNewPhoneEt.getText().toString().trim());
        apiRequest.clicent();
    }

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 更新Alias
                    String alias = (String) msg.obj;
                    PushAgent pushAgent = PushAgent.getInstance(ModifyPhoneActivity2.this);
                    pushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            // 先删除该alias，再重新设置
                            pushAgent.deleteAlias(alias, "id",
                                    (success, message) -> setAlias(pushAgent, alias, success, message));
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    break;
            }

        }
    };

    /**
     * Queues the alias update instead of running it inline, so the success path can call finish()
     * straight after; the push work runs on a later turn of the looper.
     */
    private void updatePushAlias(String alias) {
        messageHandler.sendMessage(messageHandler.obtainMessage(1, alias));
    }

    private void setAlias(PushAgent pushAgent, String alias, boolean success, String message) {
        pushAgent.setAlias(alias, "id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
    }

    // 点击修改手机号
    private void modify() {
        MyApplication.showLoading(mContext, "修改中");
        ApiRequest apiRequest = new ApiRequest("https://server.example:8181/fr-rest/driver/updatePhone") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                // 发生错误后，恢复按钮可点击状态
                modifyPhoneNextBtn.setClickable(true);
                ToastUtil.showResToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jObj = new JSONObject(response);
                    ToastUtil.showToast(mContext, jObj.getString("message") + "");
                    if (jObj.getInt("code") == 0) {
                        // Trimmed the same way as in the request, so the alias matches the number
                        // sent as phoneNew.
                        updatePushAlias(modifyPhoneNewPhoneEt.getText().toString().trim());
                        finish();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        apiRequest.addParam("phoneOld", oldPhone);
        apiRequest.addParam("phoneNew", modifyPhoneNewPhoneEt.getText().toString().trim());
        apiRequest.addParam("code", modifyPhoneCodeEt.getText().toString().trim());
        apiRequest.addParam("type", type_che);
        apiRequest.clicent();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // If the bundle lacks either key, getStringExtra returns null and that field loses its
        // empty-string default.
        if (getIntent().getExtras() != null) {
            oldPhone = getIntent().getStringExtra("oldphone");
            type_che = getIntent().getStringExtra("type_che");
        }

    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from writing to the label once the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_modidy_phone2;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "修改手机号";
    }


    @OnClick({R.id.modify_phone_get_code, R.id.modify_phone_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_phone_get_code:
                if (TextUtils.isEmpty(modifyPhoneNewPhoneEt.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                    return;
                }

                getCode();
                // Disabled right after the request is started so repeated taps cannot ask for
                // several codes; the request callbacks decide when it is re-enabled.
                modifyPhoneGetCode.setClickable(false);
                break;
            case R.id.modify_phone_next_btn:
                // Both fields are checked only for being non-empty after trimming; no format or
                // length check is made here.
                if (TextUtils.isEmpty(modifyPhoneNewPhoneEt.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(modifyPhoneCodeEt.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, "请输入验证码");
                    return;
                }
                modify();
                break;
        }
    }

}
