/*
 * Runs account cancellation: the user must tick the agreement checkbox and then confirm in a popup
 * before the cancellation request is sent. onCreate reads the stored phone number, wires the
 * button, and turns part of the checkbox label into a link to the terms page. When the response
 * code is 0, the handler clears stored preferences, asks a main-looper Handler to drop the push
 * alias and tags, posts a stop event, opens the login screen and finishes. The stored tokenType
 * picks the endpoint and parameter name: "1" selects the captain ones, and any other value selects
 * the driver ones.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.BaseResponse;
import com.weltedor.driver_new_android.old.event.StopEvent;
import com.weltedor.driver_new_android.popup.ConfirmPopup;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

import androidx.annotation.NonNull;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ZhuxiaoActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_zhuxiao;
    }

    @Override
    public String setTitleText() {
        return "账户注销";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    private CheckBox cb_zhuxiao;

    /**
     * Read in onCreate and later used as the push alias to delete. It must be captured here
     * because SpUtils.clear wipes storage before that deletion runs.
     */
    private String phone = "";

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PushAgent pushAgent = PushAgent.getInstance(ZhuxiaoActivity.this);
                    // The alias is deleted only after enable reports success, and a failure is
                    // ignored. The tag removal below is started right away and does not wait for
                    // enable.
                    pushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            pushAgent.deleteAlias(phone, "id", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {
                                }
                            });
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        }
                    }, "driver", "captain", "car");
                    break;
                default:
                    break;
            }
        }
    };

    private void triggerLogout() {
        // Sends the push cleanup through the handler, so it runs on the main thread whichever
        // thread calls this method.
        handler.sendMessage(handler.obtainMessage(1));
    }

    /**
     * isYingbei picks the popup text resource. Showing is posted to the checkbox's queue, so
     * showAtLocation runs later with the checkbox as its anchor.
     */
    private void showConfirmDialog(boolean isYingbei) {
        String s_years = "";
        String title = "账户注销";
        if (isYingbei) {
            s_years += getString(R.string.confirm_zhuxiao_openbei);
        } else {
            s_years += getString(R.string.confirm_zhuxiao);
        }
        ConfirmPopup confirmPopup = new ConfirmPopup(this, title, s_years, (v, i) -> {
            onDialogButtonClick(v, i);
        });
        cb_zhuxiao.post(() -> {
            showDialog(confirmPopup);
        });
    }

    private void onDialogButtonClick(View v, int id) {
        // Only button id 2 starts cancellation; any other id does nothing here.
        if (2 == id) {
            logout();
        }
    }

    private void showDialog(ConfirmPopup confirmPopup) {
        confirmPopup.showAtLocation(cb_zhuxiao, Gravity.CENTER, 0, 0);
    }

    private void onLogoutClick(View view) {
        // The tick is required. A stored yingbei of "0" picks the plain notice, and any other
        // value, or null, picks the other one.
        if (cb_zhuxiao.isChecked()) {
            showConfirmDialog(!"0".equals(SpUtils.getString("yingbei")));
        } else {
            ToastUtil.show(this, "请勾选账户注销须知");
        }
    }

    private void logout() {
        // The loading indicator is hidden again in both onError and onResponse.
        MyApplication.showLoading(this, "注销中");
        String s_url = "";
        // Prefixing with an empty string turns null into the text "null", so a missing tokenType
        // falls through to the driver endpoint.
        String tokenType = "" + SpUtils.getString("tokenType");
        if ("1".equals(tokenType)) {
            s_url = "https://api.freight.example:8181/fr-rest/tCaptain/captainLogsOff";
        } else {
            s_url = "https://api.freight.example:8181/fr-rest/driver/driverCancellation";
        }
        ApiRequest apiRequest = new ApiRequest(s_url) {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.hideLoading();
                ToastUtil.show(ZhuxiaoActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response, int i) {
                MyApplication.hideLoading();
                // Any exception is only printed, including the one from a null BaseResponse when
                // the body is empty; the loading indicator is already hidden at that point.
                try {
                    BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                    if (baseResponse.getCode() == 0) {
                        try {
                            ToastUtil.show(ZhuxiaoActivity.this, "注销成功");
                            // Storage is cleared before isagree is written back, so that flag is
                            // the one value that survives the wipe.
                            SpUtils.clear();
                            triggerLogout();
                            SpUtils.putString("isagree", "true");

                            // The MAIN_ACTIVITY stop event tells other subscribers the account is gone before
                            // the login screen opens.
                            EventBus.getDefault().post(new StopEvent(StopEvent.MAIN_ACTIVITY));

                            startActivity(new Intent(mContext, LoginActivity.class));

                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Appending an empty string shows "null" when the server sends no message.
                        ToastUtil.show(ZhuxiaoActivity.this, baseResponse.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The stored id goes out as captainId or driverId, using the same tokenType test as the
        // URL.
        String token = "" + SpUtils.getString("id");
        if ("1".equals(tokenType)) {
            apiRequest.addParam("captainId", token);
        } else {
            apiRequest.addParam("driverId", token);
        }
        apiRequest.clicent();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cb_zhuxiao = findViewById(R.id.cb_zhuxiao);
        Button bt_zhuxiao = findViewById(R.id.bt_zhuxiao);
        TextView tv_one_zhuxiao = findViewById(R.id.tv_one_zhuxiao);
        phone = "" + SpUtils.getString("phone");
        tv_one_zhuxiao.setText("您即将注销" + phone + "的登录账户");
        bt_zhuxiao.setOnClickListener(this::onLogoutClick);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("我已阅读并同意《云达通平台账户注销须知》");
        // The label is 20 characters long and the first seven are plain text, so the span 7 to 20
        // covers the whole bracketed title. Tapping it opens the web page passed as the url extra.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ZhuxiaoActivity.this, WebBaoxianActivity.class);
                intent.putExtra("url", "https://freight.example/weixin/agreement/logout.html");
                startActivity(intent);
            }
        }, 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        cb_zhuxiao.setMovementMethod(LinkMovementMethod.getInstance());
        cb_zhuxiao.setText(spannableStringBuilder);
    }
}
