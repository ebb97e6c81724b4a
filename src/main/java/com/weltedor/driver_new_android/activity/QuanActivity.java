/*
 * Lists the driver's coupons in three tabs, sent to the server as type "1", "2" and "3", with type
 * starting at "1". The list reloads on every resume, pull-to-refresh and tab tap. loadData sends
 * the request with the shared type field. On success the callback refills one shared result list
 * and builds a new adapter over it; an error, a non-zero code, an empty list or a parse failure
 * shows the empty view instead. Tapping an item opens QuanDetailActivity, but only on tab "1" and
 * only while the coupon's cutoff time is still ahead.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.MyQuanAdapter;
import com.weltedor.driver_new_android.bean.MyQuanEntity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class QuanActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int setBaseView() {
        return R.layout.activity_quan;
    }

    @Override
    public String setTitleText() {
        return "我的优惠券";
    }

    @Override
    public boolean showTitle() {
        return true;

    }

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView empty;
    private MyQuanAdapter quanAdapter;
    /**
     * The selected tab. It is read when the request is built, in the reply, by the adapter and at
     * click time, so it must be set before loadData runs.
     */
    private String type = "1";

    private TextView tv_ling_quan;
    private ImageView imgv_ling_quan;//下划线

    private TextView tv_guoqi_quan;
    private ImageView imgv_guoqi_quan;//下划线

    private TextView tv_use_quan;
    private ImageView imgv_use_quan;//下划线

    /**
     * One list shared by every adapter built here; each successful load clears and refills it, so
     * an older adapter sees the new contents too.
     */
    private final List<MyQuanEntity.ResultBean> result = new ArrayList<>();

    private void loadData() {
        // Records the tab at send time, so a reply that arrives after the user switched tabs can
        // be told apart.
        final String requestType = type;
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/driver/myCoupon") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error path does not check the tab. It stops both refresh indicators and
                // shows the empty view.
                ToastUtil.showResToast(QuanActivity.this.mContext, R.string.wangluoyichang);
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                // Example: the user taps tab "3" while a tab "1" request is still pending. When
                // the "1" reply arrives, requestType is "1" but type is "3", so it is dropped; the
                // "3" reply then fills the list and stops the refresh indicator.
                if (!requestType.equals(type)) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                try {
                    // The code is checked with JSONObject first, so a failure message can be shown
                    // without mapping the whole body.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        //成功
                        MyQuanEntity couponResultBean = new Gson().fromJson(response, MyQuanEntity.class);
                        result.clear();
                        // A missing result list makes addAll throw a NullPointerException; the
                        // catch shows the empty view.
                        result.addAll(couponResultBean.getResult());

                        if (result.size() > 0) {
                            empty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A new adapter is built on each load, with the tab that is current at
                            // that moment.
                            quanAdapter = new MyQuanAdapter(QuanActivity.this, result, type);
                            recyclerView.setAdapter(quanAdapter);

                            quanAdapter.setOnItemClickListener((view, position) -> {
                                if ("1".equals(type)) {

                                    long currentTime = System.currentTimeMillis();
                                    // The cutoff is compared with System.currentTimeMillis, so it
                                    // is read as epoch milliseconds; tapping an expired coupon
                                    // does nothing.
                                    if (result.get(position).getCutoffTime() - currentTime > 0) {
                                        // quanId joins the user id and coupon id with a dash, e.g.
                                        // 12 and 345 give "12-345". Appending "" turns a null
                                        // field into the text "null".
                                        startActivity(new Intent(QuanActivity.this, QuanDetailActivity.class)
                                                .putExtra("rule", result.get(position).getCouponRule() + "")
                                                .putExtra("fanwei", result.get(position).getKeyDate() + "")
                                                .putExtra("name", result.get(position).getShopName() + "")
                                                .putExtra("quanId", result.get(position).getUserId() + "-" + result.get(position).getCouponId())

                                        );
                                    }
                                }

                            });

                        } else {
                            empty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtil.showToast(QuanActivity.this, jsonObject.getString("message") + "");
                        empty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showResToast(QuanActivity.this.mContext, R.string.wangluoyichang);
                    empty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        };
        apiRequest.addParam("userId", SpUtils.getString("id"));
        // A tokenType of "1" is sent as userType "2", "3" as "4", and anything else, including
        // none, as "1".
        if ("1".equals(SpUtils.getString("tokenType"))) {
            apiRequest.addParam("userType", "2");
        } else if ("3".equals(SpUtils.getString("tokenType"))) {
            apiRequest.addParam("userType", "4");
        } else {
            apiRequest.addParam("userType", "1");
        }
        apiRequest.addParam("type", type + "");
        apiRequest.clicent();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each tab shows only its own underline, colours its label #ff6235 and the other two
        // #333333, sets type, then reloads.
        switch (v.getId()) {
            case R.id.tv_ling_quan:
                imgv_ling_quan.setVisibility(View.VISIBLE);

                imgv_use_quan.setVisibility(View.INVISIBLE);
                imgv_guoqi_quan.setVisibility(View.INVISIBLE);

                tv_ling_quan.setTextColor(Color.parseColor("#ff6235"));
                tv_use_quan.setTextColor(Color.parseColor("#333333"));
                tv_guoqi_quan.setTextColor(Color.parseColor("#333333"));

                //未使用
                type = "1";

                loadData();
                break;
            case R.id.tv_guoqi_quan:
                imgv_ling_quan.setVisibility(View.INVISIBLE);

                imgv_use_quan.setVisibility(View.INVISIBLE);
                imgv_guoqi_quan.setVisibility(View.VISIBLE);

                tv_guoqi_quan.setTextColor(Color.parseColor("#ff6235"));
                tv_ling_quan.setTextColor(Color.parseColor("#333333"));
                tv_use_quan.setTextColor(Color.parseColor("#333333"));

                //已过期
                type = "3";
                loadData();
                break;
            case R.id.tv_use_quan:
                imgv_ling_quan.setVisibility(View.INVISIBLE);

                imgv_use_quan.setVisibility(View.VISIBLE);
                imgv_guoqi_quan.setVisibility(View.INVISIBLE);

                tv_use_quan.setTextColor(Color.parseColor("#ff6235"));
                tv_ling_quan.setTextColor(Color.parseColor("#333333"));
                tv_guoqi_quan.setTextColor(Color.parseColor("#333333"));

                //已使用
                type = "2";
                loadData();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_ling_quan = findViewById(R.id.tv_ling_quan);
        tv_guoqi_quan = findViewById(R.id.tv_guoqi_quan);
        tv_use_quan = findViewById(R.id.tv_use_quan);

        imgv_ling_quan = findViewById(R.id.imgv_ling_quan);
        imgv_guoqi_quan = findViewById(R.id.imgv_guoqi_quan);
        imgv_use_quan = findViewById(R.id.imgv_use_quan);

        refreshLayout = findViewById(R.id.refresh_quan);
        recyclerView = findViewById(R.id.rv_quan);
        empty = findViewById(R.id.tv_empty_quan);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //刷新
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData();
            }
        });
        tv_ling_quan.setOnClickListener(this);
        tv_use_quan.setOnClickListener(this);
        tv_guoqi_quan.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here covers the first display and also refreshes the list after returning from
        // the detail screen.
        loadData();
    }

}
