/*
 * Shows a paged list of account-flow records for the stored user. onCreate wires the RecyclerView
 * to an XiaofeiMingxiAdapter and the TwinklingRefreshLayout, then loads the first page.
 * Pull-to-refresh resets page to 1 and load-more raises it; both then call getShouzhi. getShouzhi
 * posts userId, page and a fixed limit of 10. On success it replaces list_shouzhi for page 1 or
 * appends to it for later pages, then hands the list to the adapter. Every failure path steps page
 * back by one, so the next load-more retries the same page.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.XiaofeiMingxiAdapter;
import com.weltedor.driver_new_android.bean.XiaofeiMingxiBean;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收支/消费明细
 */

public class XiaofeiMingxiActivity extends BaseActivity {
    private TwinklingRefreshLayout refreshShouzhi;
    private RecyclerView rvShouzhi;
    private XiaofeiMingxiAdapter adapter;
    /**
     * Holds rows gathered across pages. It is cleared only when a page-1 response succeeds, so a
     * failed refresh leaves the old rows on screen.
     */
    private List<XiaofeiMingxiBean.ResultBean.DataBean> list_shouzhi = new ArrayList<>();
    /**
     * One-based page number sent with each request. Refresh sets it to 1, load-more raises it
     * before the request, and a failed request lowers it again, never below 1.
     */
    private int page = 1;

    @Override
    public int setBaseView() {
        return R.layout.activity_chongzhi_detail;
    }

    @Override
    public String setTitleText() {
        return "收支明细";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshShouzhi = findViewById(R.id.refresh_chongzhi);
        rvShouzhi = (RecyclerView) findViewById(R.id.rv_chongzhi);

        rvShouzhi.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new XiaofeiMingxiAdapter();
        rvShouzhi.setAdapter(adapter);

        // Load-more starts on its own when the list is scrolled to its end, so onLoadMore can run
        // without a pull gesture.
        refreshShouzhi.setAutoLoadMore(true);
        refreshShouzhi.setOnRefreshListener(new RefreshListenerAdapter() {
            //刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getShouzhi();
            }

            //加载
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getShouzhi();
            }
        });

        // The first load uses page 1 from the field initializer.
        getShouzhi();
    }

    private void getShouzhi() {
        OkHttpUtils.post()
                .url("https://shop.example:8183/fr-shopping/sOilPay/getAccountFlow")
                .addParams("userId", SharedPreferenceUtils.getString("caruserid") + "")
                .addParams("page", "" + page)
                .addParams("limit", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(XiaofeiMingxiActivity.this, R.string.wangluoyichang);
                        // Undoes the increment made in onLoadMore. If page 3 fails, page drops
                        // back to 2, so the next load-more asks for page 3 again. A failed page 1
                        // stays at 1.
                        if (page > 1) page--;

                        if (refreshShouzhi != null) {
                            refreshShouzhi.finishLoadmore();
                            refreshShouzhi.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both spinners are stopped before parsing, so they stop even when the
                        // body is not valid JSON.
                        if (refreshShouzhi != null) {
                            refreshShouzhi.finishLoadmore();
                            refreshShouzhi.finishRefreshing();
                        }

                        try {
                            XiaofeiMingxiBean bean = new Gson().fromJson(response, XiaofeiMingxiBean.class);
                            // Code 0 counts as success. Any other code shows the server message
                            // and rolls the page back.
                            if (bean.getCode() == 0) {
                                // A successful page 1 replaces the rows and later pages append to
                                // them. For example, two successful pages of 10 give 20 rows.
                                if (page == 1) {
                                    list_shouzhi.clear();
                                }
                                list_shouzhi.addAll(bean.getResult().getData());
                                adapter.setNewData(list_shouzhi);

                            } else {
                                ToastUtils.showShortToast(XiaofeiMingxiActivity.this, "" + bean.getMessage());
                                if (page > 1) page--;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that fails to parse also rolls the page back, so the same
                            // page is asked for again.
                            if (page > 1) page--;
                        }
                    }
                });
    }

}
