/*
 * Shows a profile summary for a driver, a fleet captain or a shipper. The "flag" intent extra
 * picks which one, and for "self" the stored tokenType decides too. onCreate reads the extras,
 * finds the views and calls loadDriverInfo; depending on flag it may also call loadEvaluateCount.
 * loadDriverInfo picks the endpoint and the parameters by flag, then fills the avatar, name,
 * registration time and verification badge; the fleet case hides the rating section.
 * loadEvaluateCount fills the review counts and the good-review rate. Each callback of both
 * requests dismisses the app-wide loading indicator.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.DriverDetailBean;
import com.weltedor.driver_new_android.bean.EvaluateCountBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.utils.DateUtils2;
import com.weltedor.tools.widget.view.DrawableTextView;

import okhttp3.Call;

import org.json.JSONObject;

public class SeeJianjieActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private LinearLayout plateLayout;
    private TextView fleetNameView;
    private TextView fleetCountView;
    private TextView tradeCountView;
    private TextView goodRateView;
    private DrawableTextView authView;
    private TextView badCountView;
    private TextView midCountView;
    private LinearLayout badLayout;
    private LinearLayout goodLayout;
    private TextView creditView;
    /**
     * Values tested in this class are "self", "driver", "captain" and "huozhu"; any other value,
     * including null, falls to the final else branches.
     */
    private String flag = "";
    /**
     * Stays empty when the "jianjieId" extra is absent.
     */
    private String jianjieId = "";
    /**
     * Read only by loadEvaluateCount's final branch.
     */
    private String companyId = "";

    /**
     * Fetches review counts for the profile shown and writes them into the count and rate views.
     */
    private void loadEvaluateCount() {
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tOrderEvaluate/getEvaluateCount") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showResToast(SeeJianjieActivity.this, R.string.wangluoyichang);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    EvaluateCountBean bean = new Gson().fromJson(response, EvaluateCountBean.class);
                    if (bean.getCode() == 0) {
                        // The total is the sum of the three counts; for example 8, 1 and 1 show as
                        // 10 reviews. The good-review rate comes from hpl as sent, not from these
                        // counts.
                        long countsize = bean.getData().getHp() + bean.getData().getZp() + bean.getData().getCp();
                        badCountView.setText("差评数  " + bean.getData().getCp());
                        midCountView.setText("中评数  " + bean.getData().getZp());
                        goodRateView.setText("好评率  " + bean.getData().getHpl() + "%");
                        tradeCountView.setText("评价数  " + countsize);
                    } else {
                        ToastUtil.showToast(mContext, "" + bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showResToast(SeeJianjieActivity.this, R.string.wangluoyichang);
                }
            }
        };
        // "self" and "driver" ask for type 1 reviews of the stored user id or jianjieId. Every
        // other flag asks for type 2 reviews of companyId.
        if ("self".equals(flag)) {
            apiRequest.addParam("evaluateAccusedId", "" + SpUtils.getString("id"));
            apiRequest.addParam("evaluateType", "1");
        } else if ("driver".equals(flag)) {
            apiRequest.addParam("evaluateAccusedId", jianjieId);
            apiRequest.addParam("evaluateType", "1");
        } else {
            apiRequest.addParam("evaluateAccusedId", companyId);
            apiRequest.addParam("evaluateType", "2");
        }

        apiRequest.clicent();
    }

    /**
     * Picks an endpoint by flag, loads the profile and fills the header views; the fleet case also
     * fills the fleet rows.
     */
    private void loadDriverInfo() {
        String url;

        if ("self".equals(flag)) {
            // A "self" user whose tokenType is "1" is handled like a captain: fleet-info endpoint
            // and a visible fleet row. Any other tokenType gets driver info.
            if ("1".equals(SpUtils.getString("tokenType"))) {
                url = "https://api.example:8181/fr-rest/tOrderEvaluate/selectFleetInfo";
                plateLayout.setVisibility(View.VISIBLE);
            } else {
                url = "https://api.example:8181/fr-rest/tOrderEvaluate/driverInfo";
            }
        } else if ("captain".equals(flag)) {
            url = "https://api.example:8181/fr-rest/tOrderEvaluate/selectFleetInfo";
            plateLayout.setVisibility(View.VISIBLE);
        } else if ("huozhu".equals(flag)) {
            // Flags other than "self", "captain" and "huozhu" use the driver-info endpoint.
            url = "https://api.example:8181/fr-rest/tOrderEvaluate/shipperInfo";
        } else {
            url = "https://api.example:8181/fr-rest/tOrderEvaluate/driverInfo";
        }

        ApiRequest apiRequest = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showResToast(mContext, R.string.wangluoyichang);
            }

            @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("code") == 0) {
                        DriverDetailBean driverDetailBean = new Gson().fromJson(response, DriverDetailBean.class);

                        // The rating views are made visible first so that the fleet branch below
                        // can hide them again; the later GONE calls win.
                        badLayout.setVisibility(View.VISIBLE);
                        goodLayout.setVisibility(View.VISIBLE);
                        creditView.setVisibility(View.VISIBLE);

                        if ("self".equals(flag) || "captain".equals(flag)) {
                            // Fleet fields are read from the bean's top level. Driver and shipper
                            // fields are read under getResult().
                            if ("1".equals(SpUtils.getString("tokenType")) || "captain".equals(flag)) {
                                Glide.with(SeeJianjieActivity.this).load("https://bucket.example" + driverDetailBean.getPhoto())
                                        .apply(RequestOptions.errorOf(R.mipmap.car_avatar)).into(avatarView);
                                nameView.setText("" + driverDetailBean.getName());
                                timeView.setText(DateUtils2.formatTime(driverDetailBean.getCreatTime()) + "注册");
                                // A captain realname-auth value of 2 gets the green check icon and
                                // green text; any other value gets the red icon and red text.
                                if (2 == driverDetailBean.getCaptainRealnameAuth()) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                    // setCompoundDrawables draws nothing unless the drawable
                                    // already has bounds, so they are set to its minimum size
                                    // first.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    authView.setCompoundDrawables(drawable, null, null, null);
                                    authView.setTextColor(Color.parseColor("#0ba62c"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    authView.setCompoundDrawables(drawable, null, null, null);
                                    authView.setTextColor(Color.parseColor("#d81e06"));
                                }
                                // The fleet view shows fleet name and head count in place of the
                                // rating section.
                                badLayout.setVisibility(View.GONE);
                                goodLayout.setVisibility(View.GONE);
                                creditView.setVisibility(View.GONE);
                                fleetNameView.setText("车队名称：" + driverDetailBean.getFleetName());
                                fleetCountView.setText("车队人数：" + driverDetailBean.getFleetNumber() + "人");
                            } else {
                                // A "self" user whose tokenType is not "1" gets the driver layout
                                // from the result object.
                                Glide.with(SeeJianjieActivity.this).load("https://bucket.example" + driverDetailBean.getResult().getDriverPhoto())
                                        .apply(RequestOptions.errorOf(R.mipmap.car_avatar)).into(avatarView);
                                nameView.setText("" + driverDetailBean.getResult().getDriverName());
                                timeView.setText(DateUtils2.formatTime(driverDetailBean.getResult().getDriverTime()) + "注册");
                                if (2 == driverDetailBean.getResult().getDriverrealnameAuth()) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    authView.setCompoundDrawables(drawable, null, null, null);
                                    authView.setTextColor(Color.parseColor("#0ba62c"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    authView.setCompoundDrawables(drawable, null, null, null);
                                    authView.setTextColor(Color.parseColor("#d81e06"));
                                }
                            }
                        } else if ("huozhu".equals(flag)) {
                            Glide.with(SeeJianjieActivity.this).load("https://bucket.example" + driverDetailBean.getResult().getShipperPhoto())
                                    .apply(RequestOptions.errorOf(R.mipmap.car_avatar)).into(avatarView);
                            nameView.setText("" + driverDetailBean.getResult().getShipperName());
                            timeView.setText(DateUtils2.formatTime(driverDetailBean.getResult().getShipperTime()) + "注册");
                            // Shipper verification uses a different field and passes only at 3,
                            // while drivers and captains pass at 2.
                            if (3 == driverDetailBean.getResult().getShippercardAudit()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                authView.setCompoundDrawables(drawable, null, null, null);
                                authView.setTextColor(Color.parseColor("#0ba62c"));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                authView.setCompoundDrawables(drawable, null, null, null);
                                authView.setTextColor(Color.parseColor("#d81e06"));
                            }
                        } else if ("driver".equals(flag)) {
                            Glide.with(SeeJianjieActivity.this).load("https://bucket.example" + driverDetailBean.getResult().getDriverPhoto())
                                    .apply(RequestOptions.errorOf(R.mipmap.car_avatar)).into(avatarView);
                            nameView.setText("" + driverDetailBean.getResult().getDriverName());
                            timeView.setText(DateUtils2.formatTime(driverDetailBean.getResult().getDriverTime()) + "注册");
                            if (2 == driverDetailBean.getResult().getDriverrealnameAuth()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                authView.setCompoundDrawables(drawable, null, null, null);
                                authView.setTextColor(Color.parseColor("#0ba62c"));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                authView.setCompoundDrawables(drawable, null, null, null);
                                authView.setTextColor(Color.parseColor("#d81e06"));
                            }
                        }

                    } else {
                        // The server's message is shown for any non-zero code.
                        ToastUtil.showToast(mContext, "" + json.getString("message"));
                    }
                } catch (Exception e) {
                    // A parse error or a missing result object shows the generic network-error
                    // toast.
                    e.printStackTrace();
                    ToastUtil.showResToast(mContext, R.string.wangluoyichang);
                }
            }
        };
        // The driver and shipper queries ask for page 1 with a limit of 1; the captain queries
        // send only captainId. "self" sends the stored id under the key its tokenType calls for.
        if ("self".equals(flag)) {
            if (!"1".equals(SpUtils.getString("tokenType"))) {
                apiRequest.addParam("driverId", SpUtils.getString("id"));
                apiRequest.addParam("pageIndex", "1");
                apiRequest.addParam("limit", "1");
            } else {
                apiRequest.addParam("captainId", SpUtils.getString("id"));
            }
        } else if ("captain".equals(flag)) {
            apiRequest.addParam("captainId", jianjieId);
        } else if ("driver".equals(flag)) {
            apiRequest.addParam("driverId", jianjieId);
            apiRequest.addParam("pageIndex", "1");
            apiRequest.addParam("limit", "1");
        } else {
            // Covers "huozhu" and every flag not listed above, sending jianjieId as shipperId.
            apiRequest.addParam("shipperId", jianjieId);
            apiRequest.addParam("pageIndex", "1");
            apiRequest.addParam("limit", "1");
        }
        apiRequest.clicent();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_see_jianjie;
    }

    @Override
    public String setTitleText() {
        return "个人简介";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null when the extra is missing; every comparison puts the literal first, so null
        // just reaches the default branches.
        flag = getIntent().getStringExtra("flag");
        // The defaults of empty string are replaced only when the extra is present.
        if (getIntent().getStringExtra("jianjieId") != null) {
            jianjieId = "" + getIntent().getStringExtra("jianjieId");
        }

        if (getIntent().getStringExtra("companyId") != null) {
            companyId = "" + getIntent().getStringExtra("companyId");
        }

        avatarView = findViewById(R.id.imgv_head_jianjie);
        nameView = findViewById(R.id.tv_name_jianjie);
        timeView = findViewById(R.id.tv_time_jianjie);
        plateLayout = findViewById(R.id.ll_chepai_jianjie);
        fleetNameView = findViewById(R.id.tv_chepai_jj);
        fleetCountView = findViewById(R.id.tv_content_jj);
        tradeCountView = findViewById(R.id.tv_jiaoyi_jianjie);
        goodRateView = findViewById(R.id.tv_haoping_jianjie);
        authView = findViewById(R.id.tv_renzheng_jianjie);
        badCountView = findViewById(R.id.tv_chaping_jianjie);
        midCountView = findViewById(R.id.tv_zhongping_jianjie);
        badLayout = findViewById(R.id.ll_chaping);
        goodLayout = findViewById(R.id.ll_haoping);
        creditView = findViewById(R.id.tv_xinyu);

        // The profile always loads. Review counts are skipped for "captain", and for "self" they
        // load only when tokenType is "2". For example, "self" with tokenType "1" shows the fleet
        // view without counts.
        loadDriverInfo();
        if (!"captain".equals(flag)) {
            if ("self".equals(flag)) {
                if ("2".equals(SpUtils.getString("tokenType"))) {
                    loadEvaluateCount();
                }
            } else {
                loadEvaluateCount();
            }
        }
    }
}
