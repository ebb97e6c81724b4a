/*
 * Loads and shows a paged list of maintenance records for one user and plate number, fetched by
 * POST and rendered through BaoyangListAdapter inside a TwinklingRefreshLayout. onCreate wires the
 * views, reads the ids from the intent and installs the refresh listener. onResume and the refresh
 * callbacks reset or advance the shared page counter before calling getlist. getlist sends the
 * page with a fixed limit of 20, then replaces or appends to the shared list and switches between
 * the list and the empty-state text. A failed request rolls the page counter back.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.BaoyangListAdapter;
import com.weltedor.driver_new_android.old.shops.bean.BaoyangBean;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 名称　　　　：MaintenanceActivity
 * 描述　　　　：保养记录页面
 */
public class MaintenanceActivity extends BaseActivity {
    private TwinklingRefreshLayout refreshBy;
    private RecyclerView rvBy;
    private TextView tvNodataBy;
    /**
     * Starts as an empty string so the request still has a value when the intent carries no extras
     * at all.
     */
    private String carPlateNumber = "";
    private String id = "";
    /**
     * One-based page number shared by onResume, pull-to-refresh and load-more; getlist reads it
     * both when building the request and when deciding whether to clear the list.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far. The same instance is handed to the adapter on each
     * successful response.
     */
    private final List<BaoyangBean.DataBean> list = new ArrayList<>();
    private BaoyangListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        refreshBy = findViewById(R.id.refresh_by);
        rvBy = findViewById(R.id.rv_by);
        tvNodataBy = findViewById(R.id.tv_nodata_by);
        findViewById(R.id.imgv_back_tence).setOnClickListener(view -> finish());
        // The extras are read only when a bundle exists; if the bundle lacks a key, getStringExtra
        // yields null and overwrites the empty-string default.
        if (getIntent().getExtras() != null) {
            id = getIntent().getStringExtra("id");
            carPlateNumber = getIntent().getStringExtra("carPlateNumber");
        }
        mAdapter = new BaoyangListAdapter();
        rvBy.setLayoutManager(new LinearLayoutManager(this));
        rvBy.setAdapter(mAdapter);
        refreshBy.setAutoLoadMore(true);
        refreshBy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets before the request so the response handler sees page 1 and clears the old
                // rows.
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advances first, so the request asks for the next page, e.g. 2 after the first
                // load.
                page++;
                getlist();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, dropping any pages appended earlier.
        page = 1;
        getlist();
    }

    private void getlist() {
        OkHttpUtils.post().url(Contents.MAINTENANCE).addParams("userId", id).addParams("pageNum", "" + page).addParams("limit", "20").addParams("carPlateNumber", carPlateNumber).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both are finished because the same callback serves pull-to-refresh and
                // load-more.
                if (refreshBy != null) {
                    refreshBy.finishLoadmore();
                    refreshBy.finishRefreshing();
                }
                // Undoes the load-more increment: a failed request for page 3 sets page back to 2,
                // so the next load-more asks for 3 again. Page 1 is left unchanged.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShortToast(MaintenanceActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshBy != null) {
                    refreshBy.finishLoadmore();
                    refreshBy.finishRefreshing();
                }
                try {
                    // Parse failures, and any exception thrown while filling the list, land in the
                    // catch below and only print a stack trace.
                    BaoyangBean baoYangBean = new Gson().fromJson(response, BaoyangBean.class);
                    if (baoYangBean.getCode() == 0) {
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(baoYangBean.getData());
                        // The check runs on the accumulated list, so a later empty page still
                        // leaves earlier rows visible.
                        if (list.size() == 0) {
                            rvBy.setVisibility(View.GONE);
                            tvNodataBy.setVisibility(View.VISIBLE);
                        } else {
                            rvBy.setVisibility(View.VISIBLE);
                            tvNodataBy.setVisibility(View.GONE);
                        }
                        mAdapter.setNewData(list);
                    } else {
                        // Any non-zero code shows the server message and leaves the list and page
                        // unchanged.
                        ToastUtils.showShortToast(MaintenanceActivity.this, "" + baoYangBean.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public int setBaseView() {
        // onCreate calls findViewById without setting a layout itself, so the views it looks up
        // come from this layout.
        return R.layout.activity_maintenance;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        // The built-in title bar is turned off, which is why setTitleText returns null.
        return false;
    }
}
