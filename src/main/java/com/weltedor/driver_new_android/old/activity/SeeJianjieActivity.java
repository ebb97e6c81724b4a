/*
 * Shows a profile summary for one user. The user kind is picked by the "flag" intent extra (self,
 * captain, driver, huozhu), and the data comes from the server in up to two independent requests.
 * onCreate reads the extras and binds views. getJianjie then picks one of three info endpoints and
 * their parameters from flag and the stored tokenType, and fills the avatar, name, registration
 * time and auth badge. getHaoping, when called, fetches evaluation counts into the rating rows.
 * The callbacks share only the view fields and flag/jianjieId/companyId, so they may finish in
 * either order.
 */
package com.weltedor.driver_new_android.old.activity;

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
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.bean.SeeJianjieBean;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.utils.FormatTime;
import com.weltedor.tools.bean.EvaluateCountDataBean;
import com.weltedor.tools.widget.view.DrawableTextView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description:个人简介
 */

public class SeeJianjieActivity extends BaseActivity {

    private ImageView imgvHeadJianjie;
    private TextView tvNameJianjie;
    private TextView tvTimeJianjie;

    /**
     * Holds the raw "flag" extra, which may be null after onCreate; every check is written as
     * "literal".equals(flag), so a null or unknown flag matches no named branch and falls to the
     * default ones.
     */
    private String flag = "";   //self:自己   captain:车长    driver:司机   huozhu:货主
    private TextView tvJiaoyiJianjie;
    private TextView tvHaopingJianjie;
    private DrawableTextView tvRenzhengJianjie;
    private TextView tvChapingJianjie;
    private TextView tvZhongpingJianjie;
    /**
     * Starts as "" and has the extra appended only when present, so it is never null; with no
     * extra the requests send an empty id.
     */
    private String jianjieId = "";
    private LinearLayout llChaPing;
    private LinearLayout llHaoPing;
    private TextView tvxinyu;
    private LinearLayout llChepaiJianjie;
    private TextView tvChepaiJj;
    private TextView tvContentJj;
    /**
     * Read only by getHaoping, for flags other than self and driver, where the evaluation is
     * counted per company (evaluateType 2).
     */
    private String companyId = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_see_jianjie;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "个人简介";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent; the null-safe comparisons below
        // rely on that.
        flag = getIntent().getStringExtra("flag");
        if (getIntent().getStringExtra("jianjieId") != null) {
            // Appending to the "" default instead of assigning keeps the field non-null for the
            // addParam calls.
            jianjieId = jianjieId + getIntent().getStringExtra("jianjieId");
        }
        if (getIntent().getStringExtra("companyId") != null) {
            companyId = companyId + getIntent().getStringExtra("companyId");
        }
        // Views must be bound before getJianjie runs, because it changes llChepaiJianjie
        // visibility synchronously, before any response arrives.
        imgvHeadJianjie = findViewById(R.id.imgv_head_jianjie);
        tvNameJianjie = findViewById(R.id.tv_name_jianjie);
        tvTimeJianjie = findViewById(R.id.tv_time_jianjie);
        llChepaiJianjie = findViewById(R.id.ll_chepai_jianjie);
        tvChepaiJj = findViewById(R.id.tv_chepai_jj);
        tvContentJj = findViewById(R.id.tv_content_jj);
        tvJiaoyiJianjie = findViewById(R.id.tv_jiaoyi_jianjie);
        tvHaopingJianjie = findViewById(R.id.tv_haoping_jianjie);
        tvRenzhengJianjie = findViewById(R.id.tv_renzheng_jianjie);
        tvChapingJianjie = findViewById(R.id.tv_chaping_jianjie);
        tvZhongpingJianjie = findViewById(R.id.tv_zhongping_jianjie);
        llChaPing = findViewById(R.id.ll_chaping);
        llHaoPing = findViewById(R.id.ll_haoping);
        tvxinyu = findViewById(R.id.tv_xinyu);
        //获取简介
        getJianjie();
        // Decides whether evaluation counts are requested: captain never; self only when tokenType
        // is "2"; driver, huozhu and a null or unknown flag always. For example, self with
        // tokenType "1" loads only the fleet info.
        if (!"captain".equals(flag)) {
            if ("self".equals(flag)) {
                if ("2".equals(SharedPreferenceUtils.getString("tokenType"))) {
                    getHaoping();
                }
            } else {
                getHaoping();
            }
        }
    }

    //获取评价
    private void getHaoping() {
        // Builds the evaluation-count request; the anonymous callbacks run when the reply comes
        // back and write into the four count views.
        HttpUtils huozhuHp = new HttpUtils("https://api.freight.example:8181/fr-rest/tOrderEvaluate/getEvaluateCount") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress HUD is hidden on both outcomes so a failed call does not leave it
                // showing.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(SeeJianjieActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    EvaluateCountDataBean evaluateCountDataBean = new Gson().fromJson(response, EvaluateCountDataBean.class);
                    // Code 0 is the only success value; any other code shows the server message
                    // instead of touching the views.
                    if (evaluateCountDataBean.getCode() == 0) {
                        // The total is the sum of the three categories; for hp=8, zp=1, cp=1 the
                        // last row reads "评价数  10". The rate hpl is shown as returned, with only
                        // "%" appended.
                        long pingjiashu = evaluateCountDataBean.getData().getHp() + evaluateCountDataBean.getData().getZp()
                                + evaluateCountDataBean.getData().getCp();
                        tvChapingJianjie.setText("差评数  " + evaluateCountDataBean.getData().getCp());
                        tvZhongpingJianjie.setText("中评数  " + evaluateCountDataBean.getData().getZp());
                        tvHaopingJianjie.setText("好评率  " + evaluateCountDataBean.getData().getHpl() + "%");
                        tvJiaoyiJianjie.setText("评价数  " + pingjiashu);
                    } else {
                        ToastUtils.showShortToast(mContext, evaluateCountDataBean.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // self uses the logged-in id from preferences and driver uses the passed id, both as a
        // person (type 1). Any other flag that reaches here, i.e. huozhu or an unknown one, uses
        // companyId as a company (type 2).
        if ("self".equals(flag)) { //司机
            huozhuHp.addParam("evaluateAccusedId", SharedPreferenceUtils.getString("id") + "");
            huozhuHp.addParam("evaluateType", "1");   //1具体某个人,2.某个公司
        } else if ("driver".equals(flag)) {
            huozhuHp.addParam("evaluateAccusedId", jianjieId);
            huozhuHp.addParam("evaluateType", "1");   //1具体某个人,2.某个公司
        } else {
            huozhuHp.addParam("evaluateAccusedId", companyId);
            huozhuHp.addParam("evaluateType", "2");   //1具体某个人,2.某个公司
        }
        huozhuHp.clicent();
    }
    //获取简介
    private void getJianjie() {
        // Default endpoint, kept for self with any tokenType other than "1", for driver, and for a
        // null or unknown flag.
        String url = "https://api.freight.example:8181/fr-rest/tOrderEvaluate/driverInfo";     //个人简介
        if ("self".equals(flag)) {
            if ("1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                url = "https://api.freight.example:8181/fr-rest/tOrderEvaluate/selectFleetInfo";
                // The plate row is shown right away for fleet-style pages, independent of whether
                // the request later succeeds.
                llChepaiJianjie.setVisibility(View.VISIBLE);    //车长
            }
        } else if ("captain".equals(flag)) {
            llChepaiJianjie.setVisibility(View.VISIBLE);
            url = "https://api.freight.example:8181/fr-rest/tOrderEvaluate/selectFleetInfo";
        } else if ("huozhu".equals(flag)) {   //货主
            // Shipper pages use their own endpoint; the plate row stays in its layout state.
            url = "https://api.freight.example:8181/fr-rest/tOrderEvaluate/shipperInfo";
        }

        HttpUtils jianjie = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read with a plain JSONObject first so a failure message can be
                    // shown without mapping to the bean; Gson runs only on success.
                    if (jsonObject.getInt("code") == 0) {
                        SeeJianjieBean seeJianjieBean = new Gson().fromJson(response, SeeJianjieBean.class);
                        // Rating rows are shown by default for every flag; the fleet branch below
                        // hides them again.
                        llChaPing.setVisibility(View.VISIBLE);
                        llHaoPing.setVisibility(View.VISIBLE);
                        tvxinyu.setVisibility(View.VISIBLE);
                        if ("self".equals(flag) || "captain".equals(flag)) { //司机或车长
                            // Same test as the URL choice: tokenType "1" under self, or captain,
                            // means selectFleetInfo was called, whose reply has top-level fields;
                            // otherwise the driver data sits under getResult().
                            if ("1".equals(SharedPreferenceUtils.getString("tokenType")) || "captain".equals(flag)) { //车长
                                // The returned photo path is appended to the image host; if
                                // loading fails Glide shows car_avatar instead.
                                Glide.with(SeeJianjieActivity.this).load("https://img.freight.example" + seeJianjieBean.getPhoto())
                                        .apply(RequestOptions.errorOf(R.mipmap.car_avatar))
                                        .into(imgvHeadJianjie);
                                tvNameJianjie.setText("" + seeJianjieBean.getName());
                                tvTimeJianjie.setText(FormatTime.formatMillisJianjie(seeJianjieBean.getCreatTime()) + "注册");
                                // Only value 2 counts as verified and gets the green badge; any
                                // other value, including an int default of 0, gets the red one.
                                if (2 == seeJianjieBean.getCaptainRealnameAuth()) {  //车长实名已认证
                                    Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                    // setCompoundDrawables draws nothing for a drawable without
                                    // bounds, so they are set to its minimum size first.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                    tvRenzhengJianjie.setTextColor(Color.parseColor("#0ba62c"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                    tvRenzhengJianjie.setTextColor(Color.parseColor("#d81e06"));
                                }
                                // The fleet view has no evaluation data (getHaoping is not called
                                // for captain), so the rating rows and the 信誉 label are hidden.
                                llChaPing.setVisibility(View.GONE);
                                llHaoPing.setVisibility(View.GONE);
                                tvxinyu.setVisibility(View.GONE);
                                // Fleet name and member count reuse the plate row made visible in
                                // getJianjie before the request.
                                tvChepaiJj.setText("车队名称：" + seeJianjieBean.getFleetName());
                                tvContentJj.setText("车队人数：" + seeJianjieBean.getFleetNumber() + "人");
                            } else { //司机
                                // Driver profile under self: same driverInfo reply layout as the
                                // driver branch below.
                                Glide.with(SeeJianjieActivity.this).load("https://img.freight.example" + seeJianjieBean.getResult().getDriverPhoto())
                                        .apply(RequestOptions.errorOf(R.mipmap.car_avatar))
                                        .into(imgvHeadJianjie);
                                tvNameJianjie.setText("" + seeJianjieBean.getResult().getDriverName());
                                tvTimeJianjie.setText(FormatTime.formatMillisJianjie(seeJianjieBean.getResult().getDriverTime()) + "注册");
                                if (2 == seeJianjieBean.getResult().getDriverrealnameAuth()) {  //司机实名已认证
                                    Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                    tvRenzhengJianjie.setTextColor(Color.parseColor("#0ba62c"));
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                    tvRenzhengJianjie.setTextColor(Color.parseColor("#d81e06"));
                                }
                            }
                        } else if ("huozhu".equals(flag)) {   //货主
                            Glide.with(SeeJianjieActivity.this).load("https://img.freight.example" + seeJianjieBean.getResult().getShipperPhoto())
                                    .apply(RequestOptions.errorOf(R.mipmap.car_avatar))
                                    .into(imgvHeadJianjie);
                            tvNameJianjie.setText("" + seeJianjieBean.getResult().getShipperName());
                            tvTimeJianjie.setText(FormatTime.formatMillisJianjie(seeJianjieBean.getResult().getShipperTime()) + "注册");
                            // Shipper verification is judged by card audit value 3, not 2 as for
                            // driver and captain real-name auth.
                            if (3 == seeJianjieBean.getResult().getShippercardAudit()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                tvRenzhengJianjie.setTextColor(Color.parseColor("#0ba62c"));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                tvRenzhengJianjie.setTextColor(Color.parseColor("#d81e06"));
                            }
                        } else if ("driver".equals(flag)) {
                            // Another driver's profile, filled from the same nested fields as the
                            // self-driver case.
                            Glide.with(SeeJianjieActivity.this).load("https://img.freight.example" + seeJianjieBean.getResult().getDriverPhoto())
                                    .apply(RequestOptions.errorOf(R.mipmap.car_avatar))
                                    .into(imgvHeadJianjie);
                            tvNameJianjie.setText("" + seeJianjieBean.getResult().getDriverName());
                            tvTimeJianjie.setText(FormatTime.formatMillisJianjie(seeJianjieBean.getResult().getDriverTime()) + "注册");
                            if (2 == seeJianjieBean.getResult().getDriverrealnameAuth()) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.green_ok);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                tvRenzhengJianjie.setTextColor(Color.parseColor("#0ba62c"));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.red_nook);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvRenzhengJianjie.setCompoundDrawables(drawable, null, null, null);
                                tvRenzhengJianjie.setTextColor(Color.parseColor("#d81e06"));
                            }
                        }
                    } else {
                        // Appending "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        ToastUtils.showShortToast(mContext, jsonObject.getString("message") + "");
                    }
                } catch (Exception e) {
                    // Any parse or field error, such as a null getResult(), is only printed and
                    // leaves the views partly filled.
                    e.printStackTrace();
                }
            }
        };
        // Under self, the parameters mirror the endpoint choice: tokenType "1" sends captainId,
        // every other tokenType, including an empty one, sends driverId.
        if ("self".equals(flag)) {
            if (!"1".equals(SharedPreferenceUtils.getString("tokenType"))) {
                jianjie.addParam("driverId", SharedPreferenceUtils.getString("id"));
                // The driver and shipper endpoints take paging values; a page of size 1 starting
                // at index 1 is sent with them, while the captain endpoint takes only the id.
                jianjie.addParam("pageIndex", "1");
                jianjie.addParam("limit", "1");
            } else {   //车长
                jianjie.addParam("captainId", SharedPreferenceUtils.getString("id"));
            }
        } else if ("captain".equals(flag)) { //车长
            // Captain pages use the passed id rather than the logged-in one.
            jianjie.addParam("captainId", jianjieId);
        } else if ("driver".equals(flag)) {   //司机
            jianjie.addParam("driverId", jianjieId);
            jianjie.addParam("pageIndex", "1");
            jianjie.addParam("limit", "1");
        } else {   //货主
            // Reached for huozhu and for any flag not matched above, including null.
            jianjie.addParam("shipperId", jianjieId);
            jianjie.addParam("pageIndex", "1");
            jianjie.addParam("limit", "1");
        }
        jianjie.clicent();
    }
}
