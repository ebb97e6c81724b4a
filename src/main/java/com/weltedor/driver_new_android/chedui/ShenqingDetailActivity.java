/*
 * Shows one fleet message about a driver and lets the reader agree to it or refuse it. onCreate
 * reads the message id, driver id, fleet id, a status code and optional content from intent
 * extras. The status decides which buttons are visible and how they are labelled, and when no
 * content was passed, loadMessageDetail fetches the details and builds the text. Agree and refuse
 * send requests through replyJoinFleet, or through quitFleetReply when status is "t_all". Both
 * reply paths post RefreshEvent2 on the default EventBus and close the screen when the server
 * returns code 0.
 */
package com.weltedor.driver_new_android.chedui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.FleetMessageBean;
import com.weltedor.driver_new_android.event.RefreshEvent2;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShenqingDetailActivity extends BaseActivity {

    private TextView contentText;
    private Button agreeButton, refuseButton;
    /**
     * All five are filled from intent extras in onCreate and stay empty strings when no extras are
     * passed. status drives both the button labels and which endpoint a tap uses.
     */
    private String fleetId = "", driverId = "", serviceMessageId = "", status = "", content = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_shenqing_detail;
    }

    @Override
    public String setTitleText() {
        return "车队消息";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentText = findViewById(R.id.tv_content_shenqing);
        agreeButton = findViewById(R.id.bt_agree_shenqing);
        refuseButton = findViewById(R.id.bt_refuse_shenqing);

        if (getIntent().getExtras() != null) {
            serviceMessageId = getIntent().getStringExtra("msgId");
            driverId = getIntent().getStringExtra("driverId");
            fleetId = getIntent().getStringExtra("cheId");
            status = getIntent().getStringExtra("shenqing");
            content = getIntent().getStringExtra("content");
            // Any of the three *_yes statuses hides refuse and relabels agree, and the *_no
            // statuses do the reverse. Any other value, including null or "t_all", shows both
            // buttons with their action labels. Without extras, the buttons keep the layout's
            // visibility.
            if ("yes".equals(status) || "s_yes".equals(status) || "t_yes".equals(status)) {
                refuseButton.setVisibility(View.GONE);
                agreeButton.setVisibility(View.VISIBLE);
                agreeButton.setText("已同意");
            } else if ("no".equals(status) || "s_no".equals(status) || "t_no".equals(status)) {
                refuseButton.setVisibility(View.VISIBLE);
                agreeButton.setVisibility(View.GONE);
                refuseButton.setText("已拒绝");
            } else {
                refuseButton.setVisibility(View.VISIBLE);
                agreeButton.setVisibility(View.VISIBLE);
                agreeButton.setText("同意");
                refuseButton.setText("拒绝");
            }
        }
        // TextUtils.isEmpty is true for null as well, so a missing content extra also triggers the
        // network load.
        if (TextUtils.isEmpty(content)) {
            loadMessageDetail();
        } else {
            contentText.setText("" + content);
        }

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a button whose status is already final only shows a toast and sends
                // nothing.
                if ("yes".equals(status) || "s_yes".equals(status) || "t_yes".equals(status)) {
                    ToastUtil.showToast(ShenqingDetailActivity.this, "您已同意");
                } else {
                    // "t_all" routes to the quit-fleet reply. Every other open status uses
                    // replyJoinFleet, where "1" selects the agree endpoint.
                    if ("t_all".equals(status)) {
                        quitFleetReply("1", serviceMessageId, driverId, fleetId);
                    } else {
                        replyJoinFleet("1", serviceMessageId, driverId, fleetId);
                    }
                }

            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("no".equals(status) || "s_no".equals(status) || "t_no".equals(status)) {
                    ToastUtil.showToast(ShenqingDetailActivity.this, "您已拒绝");
                } else {
                    // The refusal codes differ by path: quitFleetReply gets "2" and replyJoinFleet
                    // gets "0". replyJoinFleet only compares against "1", so any other value
                    // selects the refuse endpoint.
                    if ("t_all".equals(status)) {
                        quitFleetReply("2", serviceMessageId, driverId, fleetId);
                    } else {
                        replyJoinFleet("0", serviceMessageId, driverId, fleetId);
                    }
                }
            }
        });
    }

    /**
     * Fetches the message by serviceMessageId, driverId and fleetId. On code 0 it writes an
     * HTML-styled summary into contentText.
     */
    private void loadMessageDetail() {
        ApiRequest request = new ApiRequest("https://api.fleet.example:8181/fr-rest/tFleetDriver/messageForDriver") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        FleetMessageBean mResultBean = new Gson().fromJson(response, FleetMessageBean.class);
                        String strName = "" + mResultBean.getDriverPhone();
                        // 车队 is appended only when the name does not already end with 队, so "A"
                        // becomes "A车队" while "A队" stays as it is. A null fleet name throws here
                        // and lands in the catch.
                        String strFleet = mResultBean.getFleetName().endsWith("队") ? mResultBean.getFleetName() : mResultBean.getFleetName() + "车队";
                        // Html.fromHtml lets the phone number carry a font colour tag. The time
                        // value is passed through DateUtils2.formatDate before it is joined into
                        // the text.
                        Spanned mContent = Html.fromHtml("姓名：" + mResultBean.getDriverName() + "；车牌号：" + mResultBean.getCarPlateNumber() + "；手机号：<font color=#17a0f7>" + strName + "</font>；" + DateUtils2.formatDate(mResultBean.getTime()) + "申请加入" + strFleet);
                        contentText.setText(mContent);
                    }
                    // This runs after the success branch, so the server message is toasted for
                    // every reply that parses, whether it succeeded or not.
                    String message = jsonObject.getString("message");
                    ToastUtil.showToast(mContext, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("serviceMessageId", serviceMessageId);
        request.addParam("driverId", driverId);
        request.addParam("fleetId", fleetId);
        request.clicent();
    }


    /**
     * Chooses the agree endpoint when type is "1" and the refuse endpoint for any other value, and
     * type itself is not sent. The parameters shadow the fields of the same names, and the callers
     * pass those fields.
     */
    private void replyJoinFleet(String type, String serviceMessageId, String driverId, String fleetId) {
        String url;
        if ("1".equals(type)) {
            url = "https://api.fleet.example:8181/fr-rest/tFleetDriver/agreeJoinFleet";
        } else {
            url = "https://api.fleet.example:8181/fr-rest/tFleetDriver/refuseJoinFleet";
        }
        ApiRequest request = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The event is posted as soon as the body parses as JSON, before code is read.
                    // Listeners therefore receive RefreshEvent2 even when the server rejects the
                    // reply.
                    EventBus.getDefault().post(new RefreshEvent2());
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // finish() does not return from the callback, so the message toast below
                        // is shown on success as well.
                        ShenqingDetailActivity.this.finish();
                    }
                    String message = jsonObject.getString("message");
                    ToastUtil.showToast(mContext, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("serviceMessageId", serviceMessageId);
        request.addParam("driverId", driverId);
        request.addParam("fleetId", fleetId);
        request.clicent();
    }


    /**
     * Unlike replyJoinFleet, this always calls one endpoint and sends type as a parameter. The
     * click handlers pass "1" for agree and "2" for refuse.
     */
    private void quitFleetReply(String type, String serviceMessageId, String driverId, String fleetId) {
        ApiRequest request = new ApiRequest("https://api.fleet.example:8181/fr-rest/tFleetDriver/agreeQuitFleet") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    EventBus.getDefault().post(new RefreshEvent2());
                    int code = jsonObject.getInt("code");
                    // The handling matches replyJoinFleet: the refresh event first, finish on code
                    // 0, then the server message as a toast.
                    if (code == 0) {
                        ShenqingDetailActivity.this.finish();
                    }
                    String message = jsonObject.getString("message");
                    ToastUtil.showToast(mContext, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("serviceMessageId", serviceMessageId);
        request.addParam("driverId", driverId);
        request.addParam("fleetId", fleetId);
        request.addParam("type", type);
        request.clicent();
    }

}
