/*
 * Lists the user's platform accounts with pull-to-refresh and opens TiXianActivity with type 4 for
 * a tapped account. onCreate sets up the list and starts a refresh, whose listener calls getlist.
 * The response replaces platList and switches between the list and the empty-state view. platList
 * is shared by the adapter and the click handler, which reads amounts and platformId from it by
 * position. onResume refreshes again after the first resume, so balances reload when the user
 * returns from a withdrawal.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.TiPlatListAdapter;
import com.weltedor.driver_new_android.bean.PlatformListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TixianFromPlatListActivity extends BaseActivity {

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TiPlatListAdapter platAdapter;
    /**
     * Filled only by getlist responses, which clear it and refill it in place.
     */
    private final List<PlatformListResponse.PlatformAccount> platList = new ArrayList<>();
    private TextView noDataView;
    /**
     * Skips the refresh on the first onResume, which follows right after the one started in
     * onCreate.
     */
    private boolean firstLoad = true;

    @Override
    public int setBaseView() {
        return R.layout.activity_tixian_from_plat_list;
    }

    @Override
    public String setTitleText() {
        return "提现列表";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.refresh_tixian_platlist);
        recyclerView = findViewById(R.id.rv_tixian_platlist);
        noDataView = findViewById(R.id.tv_nodata_plat);
        platAdapter = new TiPlatListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(TixianFromPlatListActivity.this));
        recyclerView.setAdapter(platAdapter);
        //禁止加载
        refreshLayout.setEnableLoadmore(false);
        // Load-more is off, so each refresh fetches the full list.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getlist();
            }
        });
        // Position i indexes platList, the list the adapter was last given.
        platAdapter.setOnItemClickListener((adapter, view, i) -> onPlatItemClick(adapter, view, i));
        refreshLayout.startRefresh();
    }

    private void onPlatItemClick(BaseQuickAdapter adapter, View view, int i) {
        // tokenType "1" opens a withdrawal with accAmount and a zero hetong, so no fee note
        // appears; other users also need accountProgress 3.
        if ("1".equals(SpUtils.getString("tokenType"))) {
            startActivity(new Intent(mContext, TiXianActivity.class).putExtra("type", 4).
                    putExtra("amount", "" + platList.get(i).getAccAmount()).
                    putExtra("hetong", 0).
                    putExtra("platformId", "" + platList.get(i).getPlatformId()));
        } else {
            // Only accountProgress 3 allows withdrawal, using tocardSum as the amount and the
            // parsed contractFee as hetong; any other value shows a tip dialog instead.
            if (3 == platList.get(i).getAccountProgress()) {
                /* 盈呗开通完成 */
                double hetong = Double.parseDouble(platList.get(i).getContractFee());
                startActivity(new Intent(mContext, TiXianActivity.class).putExtra("type", 4).
                        putExtra("amount", "" + platList.get(i).getTocardSum()).
                        putExtra("hetong", hetong).
                        putExtra("platformId", "" + platList.get(i).getPlatformId()));
            } else {
                TipDialog.show(TixianFromPlatListActivity.this, "您未完成盈呗开通，无法提现，请联系客服01012345678");
            }
        }
    }

    /**
     * 根据登录者类型获取列表数据（船长或司机）
     */
    private void getlist() {
        // This endpoint is used when tokenType is not "1"; "1" switches to the balance query.
        String url = "https://api.freight.example:8181/fr-rest/tBank/getUserToCard";
        if ("1".equals(SpUtils.getString("tokenType"))) {
            /* 使用船长 */
            url = "https://api.freight.example:8181/fr-rest/tBankPlat/userBalQuery";
        }
        ApiRequest api = new ApiRequest(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only stops the spinner, and the previous list stays on screen.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinner is stopped before parsing, so a bad body cannot leave it running.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                }
                try {
                    PlatformListResponse result = new Gson().fromJson(response, PlatformListResponse.class);
                    if (result.getCode() == 0) {
                        // Clearing before adding keeps entries from an earlier load from
                        // remaining; an empty result hides the list and shows noDataView.
                        platList.clear();
                        platList.addAll(result.getData());
                        if (platList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                        }
                        platAdapter.setNewData(platList);
                    } else {
                        // A non-zero code keeps the old list and shows the server message.
                        ToastUtil.showToast(TixianFromPlatListActivity.this, "" + result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        api.addParam("userId", SpUtils.getString("id"));
        api.addParam("userType", SpUtils.getString("tokenType"));
        api.clicent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
        } else {
            refreshLayout.startRefresh();
        }
    }
}
