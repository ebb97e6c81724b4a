/*
 * Lists redeemable goods in a two-column grid fed by the paged LIST_JIFEN endpoint, ten per page
 * with fixed goodsState and orderByType filters. Pull-to-refresh resets page to 1 and load-more
 * advances it before getlist runs; each failure path (network error, non-zero code, parse
 * exception) steps page back by one so the same page is requested again. Replies accumulate in
 * list, which both the adapter and the click handler read, and tapping an item hands that item to
 * JifendetailActivity. An empty result swaps the grid for a no-data message.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.JifenListAdapter;
import com.weltedor.driver_new_android.shops.bean.JifenBean;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class JifenActivity extends BaseActivity {

    private TwinklingRefreshLayout refreshJifen;
    private RecyclerView rvJifen;
    private TextView tvNodataJifen;
    private JifenListAdapter mAdapter;
    private ImageView imgvBackJifen;

    @Override
    public int setBaseView() {
        return R.layout.activity_jifen;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    /**
     * 1-based. Example: on page 2, load-more sets 3; if that request fails, page returns to 2, so
     * the next load-more asks for 3 again. It never drops below 1.
     */
    private int page = 1;
    /**
     * Items of every page loaded so far, in order; the click position indexes into it.
     */
    private List<JifenBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        refreshJifen = findViewById(R.id.refresh_jifen);
        rvJifen = findViewById(R.id.rv_jifen);
        tvNodataJifen = findViewById(R.id.tv_nodata_jifen);
        imgvBackJifen = findViewById(R.id.imgv_back_jifen);
        imgvBackJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter = new JifenListAdapter();
        rvJifen.setLayoutManager(new GridLayoutManager(this, 2));
        rvJifen.setAdapter(mAdapter);
        // Load-more also triggers on its own when the grid nears its end, not only on the pull
        // gesture.
        refreshJifen.setAutoLoadMore(true);
        refreshJifen.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page += 1;
                getlist();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item object itself travels in the Intent under "data", which
                // JifendetailActivity reads; the cast throws ClassCastException at runtime if
                // DataBean is not Serializable.
                startActivity(new Intent(JifenActivity.this, JifendetailActivity.class).putExtra("data", (Serializable) list.get(position)));
            }
        });

        // First load; page is still 1, so the reply fills the list from scratch.
        getlist();
    }

    private void getlist() {
        OkHttpUtils.post().url(Contents.LIST_JIFEN)
                .addParams("pageNum", page + "")
                .addParams("limit", "10")
                .addParams("goodsState", "1")
                .addParams("orderByType", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(JifenActivity.this, R.string.wangluoyichang);
                if (page > 1) {
                    page -= 1;
                }
                if (refreshJifen != null) {
                    refreshJifen.finishLoadmore();
                    refreshJifen.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinners are stopped first so that they end even when parsing below throws.
                if (refreshJifen != null) {
                    refreshJifen.finishLoadmore();
                    refreshJifen.finishRefreshing();
                }
                try {
                    JifenBean jifenBean = new Gson().fromJson(response, JifenBean.class);
                    if (jifenBean.getCode() == 0) {

                        // Page 1 replaces the content; later pages append.
                        if (page == 1) {
                            list.clear();
                        }

                        list.addAll(jifenBean.getData());
                        // Checked after the merge, so the no-data text shows only when nothing has
                        // been loaded at all, for example page 1 returning zero items.
                        if (list.size() == 0) {
                            rvJifen.setVisibility(View.GONE);
                            tvNodataJifen.setVisibility(View.VISIBLE);
                        } else {
                            rvJifen.setVisibility(View.VISIBLE);
                            tvNodataJifen.setVisibility(View.GONE);
                        }
                        mAdapter.setNewData(list);

                    } else {
                        // String concatenation always yields a String, so a null message shows as
                        // "null".
                        ToastUtils.showShortToast(JifenActivity.this, "" + jifenBean.getMessage());
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                } catch (Exception e) {
                    // A malformed body is reported like a network error and rolled back in the
                    // same way.
                    e.printStackTrace();
                    ToastUtils.showShortToast(JifenActivity.this, R.string.wangluoyichang);
                    if (page > 1) {
                        page -= 1;
                    }
                }
            }
        });
    }
}
