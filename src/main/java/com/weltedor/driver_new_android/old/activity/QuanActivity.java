/*
 * Shows the driver's coupons in a tabbed list and reloads them from the server in three cases: on
 * resume, on pull-to-refresh, and after a tab change. The selected tab sets isUse, which is sent
 * as the request type. A successful response refills list_quan, which the adapter shares. The
 * empty-text view and the list swap visibility depending on the outcome. Tapping an unexpired item
 * on the first tab opens QuanDetailActivity with that coupon's rule, scope, shop name and a
 * userId-couponId string.
 */
package com.weltedor.driver_new_android.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.adapter.MyQuanAdapter;
import com.weltedor.driver_new_android.old.bean.MyQuanEntity;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 我的优惠券界面
 */
public class QuanActivity extends BaseActivity {
    private TwinklingRefreshLayout refreshQuan;
    private RecyclerView rvQuan;
    private TextView tvEmptyQuan;
    private MyQuanAdapter quanAdapter;

    private int isUse = 1;//selected tab position + 1, sent as the request type
    /**
     * The adapter holds this same list, so it is only cleared and refilled in place and never
     * reassigned; otherwise notifyDataSetChanged would not show the new data.
     */
    private final List<MyQuanEntity.ResultBean> list_quan = new ArrayList<>();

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshQuan = findViewById(R.id.refresh_quan);
        rvQuan = findViewById(R.id.rv_quan);
        tvEmptyQuan = findViewById(R.id.tv_empty_quan);
        TabLayout tabQuan = findViewById(R.id.tab_quan_item);


        rvQuan.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the type as it stands at creation, the string "1".
        quanAdapter = new MyQuanAdapter(this, list_quan, isUse + "");
        rvQuan.setAdapter(quanAdapter);

        // No paging parameter is sent and one request returns the whole list, so only
        // pull-to-refresh is enabled.
        refreshQuan.setEnableLoadmore(false);
        refreshQuan.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                doNet();
            }
        });

        tabQuan.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions start at 0 while types start at 1, so position 0 gives type 1 and
                // position 2 gives type 3; startRefresh then runs the refresh listener above,
                // which calls doNet.
                isUse = tab.getPosition() + 1;
                refreshQuan.startRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        quanAdapter.setOnItemClickListener((view, position) -> {
            // Only type 1 items open a detail screen, and only while cutoffTime, in epoch
            // milliseconds, is still ahead; a cutoff 1000 ms from now gives differentTime 1000 and
            // opens, while an expired coupon does nothing.
            if (1 == isUse) {
                long cutoffTime = list_quan.get(position).getCutoffTime();
                long differentTime = cutoffTime - System.currentTimeMillis();
                if (differentTime > 0) {
                    // No isPindan extra is passed, so the detail screen takes its encrypted-QR
                    // branch; quanId for userId 12 and couponId 345 is "12-345".
                    Intent scanCode = new Intent(QuanActivity.this, QuanDetailActivity.class)
                            .putExtra("rule", list_quan.get(position).getCouponRule() + "")
                            .putExtra("fanwei", list_quan.get(position).getKeyDate() + "")
                            .putExtra("name", list_quan.get(position).getShopName() + "")
                            .putExtra("quanId", list_quan.get(position).getUserId() + "-" + list_quan.get(position).getCouponId());
                    startActivity(scanCode);
                }
            }
        });
    }

    private void doNet() {
        // Captures the type at request time so that, if the user switches tabs before the reply
        // arrives, onResponse drops the stale result instead of showing it under the new tab.
        final int requestType = isUse;
        HttpUtils httpUtils = new HttpUtils("https://api.example:8181/fr-rest/driver/myCoupon") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list is hidden and the empty text shown, though list_quan keeps
                // whatever it held before.
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                if (refreshQuan != null) {
                    refreshQuan.finishRefreshing();
                    refreshQuan.finishLoadmore();
                }
                tvEmptyQuan.setVisibility(View.VISIBLE);
                rvQuan.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                if (requestType != isUse) {
                    return;
                }
                if (refreshQuan != null) {
                    refreshQuan.finishRefreshing();
                    refreshQuan.finishLoadmore();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 0 means success; the parsed result replaces the whole list rather than
                    // appending.
                    if (code == 0) {
                        MyQuanEntity quanEntity = new Gson().fromJson(response, MyQuanEntity.class);
                        list_quan.clear();
                        list_quan.addAll(quanEntity.getResult());
                        if (list_quan.size() > 0) {
                            tvEmptyQuan.setVisibility(View.GONE);
                            rvQuan.setVisibility(View.VISIBLE);
                            if (quanAdapter != null) {
                                quanAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty result shows the empty-text view instead of a blank list.
                            tvEmptyQuan.setVisibility(View.VISIBLE);
                            rvQuan.setVisibility(View.GONE);
                        }
                    } else {
                        // Any non-zero code shows the server's message and treats the screen as
                        // empty.
                        ToastUtils.showShortToast(QuanActivity.this, "" + jsonObject.getString("message"));
                        tvEmptyQuan.setVisibility(View.VISIBLE);
                        rvQuan.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the refresh indicator has already been stopped
                    // above, but the visible views stay as they were.
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("userId", SharedPreferenceUtils.getString("id"));
        String toketType = SharedPreferenceUtils.getString("tokenType");
        // A stored tokenType of "1" sends userType 2; any other value, including a missing one,
        // sends userType 1.
        if ("1".equals(toketType)) {
            httpUtils.addParam("userType", "2");
        } else {
            httpUtils.addParam("userType", "1");
        }
        httpUtils.addParam("type", isUse + "");
        httpUtils.clicent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first open, so the list is fresh
        // after coming back from the detail screen.
        doNet();
    }
}
