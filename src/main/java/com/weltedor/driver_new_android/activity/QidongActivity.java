/*
 * Launch screen that decides where the driver goes next. On first launch, or after a decline, it
 * shows a privacy dialog that cannot be cancelled; its agree button records consent, sets the map
 * SDKs' privacy flags, reports the grant to UMConfigure and opens login. Otherwise it starts a
 * three-step countdown on a main-looper handler and, at the same time, requests either a birthday
 * check (stored user id) or a notice picture (no id). The countdown and every failed or empty
 * reply end in enterNextPage, which opens login or the main screen depending on whether a user id
 * is stored. Skip does the same routing itself, and onDestroy clears the handler so no delayed
 * step fires afterwards.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.NaviSetting;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.Gson;
import com.hdgq.locationlib.LocationOpenApi;
import com.umeng.commonsdk.UMConfigure;
import com.weltedor.driver_new_android.MainActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.DriverInfoResponse;
import com.weltedor.driver_new_android.bean.NoticeMessageBean;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.user.activity.LoginActivity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.driver_new_android.old.web.WebBaoxianActivity;

import java.util.Calendar;

import okhttp3.Call;

@SuppressLint({"SetTextI18n", "InflateParams"})
public class QidongActivity extends AppCompatActivity {

    // Full-width notice picture; the notice request fills it, and it is hidden when the birthday
    // greeting is shown.
    private ImageView image;
    // Skip label; it also shows the countdown text, and tapping it goes straight to the next
    // screen.
    private TextView tiaoguo;

    // Bottom strip under the picture; it gets whatever height the picture leaves, but never less
    // than 90dp.
    private LinearLayout ll;

    // Created only on a launch without stored consent, so it stays null otherwise; every use
    // checks it for null first.
    private Dialog dialog;

    // Cake image, shown in place of the picture only when today matches the driver's birthday.
    private ImageView dangao;

    // Greeting text shown together with the cake.
    private TextView shengri;

    // Set to the current time when the birthday reply arrives; only its month and day are read.
    private Calendar start;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                tiaoguo.setText("跳过2s");
                handler.sendEmptyMessageDelayed(2, 1100);
            } else if (msg.what == 2) {
                tiaoguo.setText("跳过1s");
                handler.sendEmptyMessageDelayed(3, 1100);
            } else {
                enterNextPage();
            }

        }
    };

    // Fetches the driver's personal data and shows the birthday greeting if the stored birth month
    // and day equal today's. An error, a non-zero code, a parse failure or a different date all
    // fall back to loadNoticeMessage, so exactly one of the two outcomes follows.
    private void checkBirthday() {
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/driver/getPersonalDataTwo") {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadNoticeMessage();
            }

            @Override
            public void onResponse(String response, int id) {
                // 月日是否相同
                try {
                    DriverInfoResponse informatsionResponse = new Gson().fromJson(response, DriverInfoResponse.class);
                    if (informatsionResponse.getCode() == 0) {
                        String driverBirth = informatsionResponse.getData().getDriverBrith();
                        // A full eight-character date such as 19900315 is cut to its last four
                        // characters, 0315; any other length is compared as it stands. A null
                        // value throws inside the try and ends in loadNoticeMessage.
                        if (driverBirth.length() == 8) {
                            driverBirth = driverBirth.substring(4, 8);
                        }
                        start = Calendar.getInstance();
                        // Calendar.MONTH counts from zero, hence the +1.
                        int monthTime = start.get(Calendar.MONTH) + 1;
                        int dayTime = start.get(Calendar.DATE);
                        String monthStr = monthTime + "";
                        String dayStr = dayTime + "";
                        // Zero-pads month and day so the key has the same four-digit form as the
                        // trimmed birth date: March 15 becomes "03" + "15" = "0315".
                        if (monthTime <= 9) {
                            monthStr = "0" + monthTime;
                        }
                        if (dayTime <= 9) {
                            dayStr = "0" + dayTime;
                        }
                        String monthDay = monthStr + dayStr;

                        if (monthDay.equals(driverBirth)) {
                            // Swaps the picture and bottom strip for the cake and greeting; the
                            // countdown keeps running and still moves on when it ends.
                            tiaoguo.setVisibility(View.VISIBLE);
                            dangao.setVisibility(View.VISIBLE);
                            shengri.setVisibility(View.VISIBLE);
                            image.setVisibility(View.GONE);
                            ll.setVisibility(View.GONE);

                            String name = SpUtils.getString("name");
                            if (!TextUtils.isEmpty(name)) {
                                shengri.setText("祝" + name + "生日快乐！");
                            } else {
                                shengri.setText("祝您生日快乐！");
                            }

                        } else {
                            loadNoticeMessage();
                        }
                    } else {
                        loadNoticeMessage();
                    }

                } catch (Exception e) {
                    loadNoticeMessage();
                }
            }

        };
        apiRequest.addParam("userId", SpUtils.getString("id"));

        // A tokenType of "2" is sent as userType "1"; any other stored value, including none, is
        // sent as "2".
        if ("2".equals(SpUtils.getString("tokenType"))) {
            apiRequest.addParam("userType", "1");
        } else {
            apiRequest.addParam("userType", "2");
        }
        apiRequest.clicent();
    }

    // Queued countdown steps are removed first, so none of them runs after this screen has started
    // the next one.
    private void onSkipClick(View view) {
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same routing as enterNextPage: no stored user id opens login, otherwise the main screen.
        String tokenId = SpUtils.getString("id");
        if (TextUtils.isEmpty(tokenId)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    // The location, map, navigation and search SDKs all get their privacy-show and privacy-agree
    // flags set here, and "isagree" is stored so later launches skip the dialog. This always opens
    // login, whether or not a user id is stored.
    private void onAgreeClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // 同意隐私保护协议

        LocationOpenApi.init(getApplication());
        SpUtils.putString("isagree", "true");
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
        MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);
        NaviSetting.updatePrivacyShow(getApplicationContext(), true, true);
        NaviSetting.updatePrivacyAgree(getApplicationContext(), true);
        ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
        ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);
        startActivity(new Intent(this, LoginActivity.class));
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        finish();
    }

    // Declining stores nothing, so the dialog appears again on the next launch.
    private void onDisagreeClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    private void enterNextPage() {
        // The countdown and a late notice or birthday answer can both get here; only the first
        // one moves on.
        if (isFinishing()) {
            return;
        }
        // Drops any countdown steps still queued so they cannot reach this method again.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        SpUtils.putString("isagree", "true");
        String id = SpUtils.getString("id");
        if (TextUtils.isEmpty(id)) {
            startActivity(new Intent(QidongActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(QidongActivity.this, MainActivity.class));
        }
        finish();
    }

    // Requests notices with type 1 and messageType 101. If at least one comes back, the first
    // one's picture is loaded into the picture view and the skip label appears, and the countdown
    // then moves on. An error, a non-zero code, an empty list or a parse failure moves on at once.
    private void loadNoticeMessage() {
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/tServiceMessage/getNoticeMessage") {
            @Override
            public void onError(Call call, Exception e, int id) {
                enterNextPage();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    NoticeMessageBean noticeMessageBean = new Gson().fromJson(response, NoticeMessageBean.class);
                    if (noticeMessageBean.getCode() == 0) {
                        if (noticeMessageBean.getData() != null && noticeMessageBean.getData().size() > 0) {
                            //展示广告

                            tiaoguo.setVisibility(View.VISIBLE);

                            String data = noticeMessageBean.getData().get(0).getMessagePic();
                            // messagePic holds only a path, which is appended to a fixed storage
                            // host.
                            String url = "https://bucket.freight.example/" + data;
                            com.bumptech.glide.Glide.with(QidongActivity.this).load(url).into(image);

                        } else {
                            enterNextPage();
                        }

                    } else {
                        enterNextPage();

                    }

                } catch (Exception e) {
                    enterNextPage();

                }
            }
        };
        apiRequest.addParam("type", "1");
        apiRequest.addParam("messageType", "101");
        apiRequest.clicent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qidong);

        com.weltedor.driver_new_android.manager.LaunchManager.getInstance().setLaunchType(1);
        image = findViewById(R.id.imgv_guanggaos);
        ll = findViewById(R.id.ll_imgv);
        tiaoguo = findViewById(R.id.tv_tiaoguo_guide_acti);
        dangao = findViewById(R.id.imgv_dangao);
        shengri = findViewById(R.id.tv_shengri);

        // Sizes come from the screen dimensions kept in MyApplication, not from measured views.
        float width = com.weltedor.driver_new_android.app.MyApplication.screenWidth * 1.0f;

        // 图片按 1080x1859 比例占满屏宽，底部控件高度不小于 90dp
        ViewGroup.LayoutParams params2 = image.getLayoutParams();
        float height = com.weltedor.driver_new_android.app.MyApplication.screenHeight * 1.0f;//内容总高
        ViewGroup.LayoutParams params = ll.getLayoutParams();//控件的高度

        float px = com.weltedor.driver_new_android.app.MyApplication.screenWidth * 1.0f;
        float result = px * 1859 / 1080;

        float bottomHeight = (height - result);
        float minHeight = com.weltedor.driver_new_android.util.DensityUtils.dp2px(MyApplication.getInstance(), 90);

        // At 1080x2340 the picture is 1080 * 1859 / 1080 = 1859 px tall, leaving 481 px; 90dp at
        // density 3 is 270 px, so the original sizes are kept. At 1080x1920 only 61 px would
        // remain, so the strip is fixed at 270 px and the picture shrinks to 1650 px tall and 1080
        // * 1650 / 1859 ≈ 958 px wide, keeping its ratio.
        if (bottomHeight < minHeight) {

            float imageHeight = MyApplication.screenHeight - minHeight;
            float imageWidth = 1080.0f * imageHeight / 1859;

            params2.height = (int) imageHeight;
            params2.width = (int) (imageWidth);
            params.height = (int) minHeight;
            params.width = (int) (width);

        } else {
            //使用原始数据
            params2.height = (int) (result);
            params2.width = (int) (width);

            params.height = (int) bottomHeight;
            params.width = (int) (width);


        }
        image.setLayoutParams(params2);
        ll.setLayoutParams(params);


        //跳过
        tiaoguo.setOnClickListener(this::onSkipClick);

        // In this branch neither the countdown nor any request starts, so nothing leaves this
        // screen until the user answers the dialog.
        if (!"true".equals(SpUtils.getString("isagree"))) {
            //进入隐私框
            tiaoguo.setVisibility(View.GONE);//跳过隐藏

            dialog = new Dialog(this, R.style.dialog);
            View itemView = getLayoutInflater().inflate(R.layout.dialog_yinsi, null);
            dialog.setContentView(itemView);

            TextView agree = itemView.findViewById(R.id.tv_agree_qidong);
            TextView content = itemView.findViewById(R.id.tv_content_zc);
            TextView unAgree = itemView.findViewById(R.id.tv_unagree);

            //设置宽高
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            // The dialog is the screen width less 80dp, e.g. 1080 - 240 = 840 px at density 3; its
            // height follows the content.
            float margin = DensityUtils.dp2px(this, 80);
            float dialogWidth = screenWidth - margin;
            ViewGroup.LayoutParams params1 = itemView.getLayoutParams();

            params1.width = (int) dialogWidth;
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            itemView.setLayoutParams(params1);


            //设置协议相关内容
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(getString(R.string.zc));
                // The offsets 66–72 and 73–77 are character positions in the zc string resource
                // and must move with its text. A range past the end makes setSpan throw, and the
                // catch only logs it, so the content text is never set.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(QidongActivity.this, WebBaoxianActivity.class);
                        intent.putExtra("url", "https://freight.example/weixin/agreement/U-S-A.html");
                        startActivity(intent);
                    }
                }, 66, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(QidongActivity.this, WebBaoxianActivity.class);
                        intent.putExtra("url", "https://freight.example/weixin/agreement/privacy.html");
                        startActivity(intent);
                    }
                }, 73, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ee9200")), 66, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ee9200")), 73, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the clickable spans would not receive taps.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //相应事件

            agree.setOnClickListener(this::onAgreeClick);
            unAgree.setOnClickListener(this::onDisagreeClick);

            // With outside touches and back both disabled, only the agree or disagree button can
            // close the dialog.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setCancelable(false);


            dialog.show();

        } else {

            //进入
            handler.sendEmptyMessageDelayed(1, 1100);


            // A stored user id allows the birthday check; without one only the notice is fetched.
            String tokenId = SpUtils.getString("id");
            if (TextUtils.isEmpty(tokenId)) {
                loadNoticeMessage();
            } else {
                checkBirthday();
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Clearing the queue stops a delayed countdown step from calling enterNextPage after
            // the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Closes the dialog if it is still showing when the screen goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
