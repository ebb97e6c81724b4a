/*
 * Shows a single-column, paged list of coupon promotions with pull-to-refresh and automatic
 * load-more. Refresh, load-more and onResume each set the shared page counter before calling
 * getdata. Each request captures that page, so a late reply can be recognised and dropped once the
 * counter has moved on. Page 1 replaces the list and later pages append to it; a failure rolls the
 * counter back through restorePage. Tapping an item whose type is not 2 opens
 * HuodongDetailActivity with that item.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.shops.adapter.HuodongAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HuodongActivity extends BaseActivity {

    private RecyclerView rvQianyin;
    private TextView tvNoQianyin;
    private TwinklingRefreshLayout refresh;

    /**
     * Holds every page loaded since the last page-1 load; its positions are the adapter positions
     * that the click handler reads.
     */
    private List<HuodongBean.DataBean> list = new ArrayList<>();
    private HuodongAdapter huiAdapter;
    /**
     * Page that the next or in-flight request asks for; it starts at 1 and is reset to 1 on
     * refresh and on resume.
     */
    private int page = 1;

    @Override
    public String setTitleText() {
        return "优惠活动";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_huodong;
    }

    private void getdata() {
        // Snapshot of the page for this request, compared with the live counter when the reply
        // arrives.
        final int requestPage = page;
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sShopGoods/getShopGoodsCoupon")
                .addParams("pageIndex", requestPage + "")
                .addParams("limit", "10")
                .addParams("goodsId", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(HuodongActivity.this, R.string.wangluoyichang);
                        // The spinners are stopped on failure as well as success, so the refresh
                        // layout is not left showing a loading state.
                        restorePage(requestPage);
                        if (refresh != null) {
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (refresh != null) {
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                        }
                        // Drops a reply that is no longer current, for example a page 3 load-more
                        // answered after a pull-to-refresh reset page to 1. The spinners were
                        // already stopped above.
                        if (requestPage != page) {
                            return;
                        }
                        try {
                            HuodongBean huodongBean = new Gson().fromJson(response, HuodongBean.class);
                            if (huodongBean.getCode() == 0) {
                                // Page 1 replaces the list; any later page is appended to it.
                                if (page == 1) {
                                    list.clear();
                                }
                                // A null data list makes addAll throw here, and the catch below
                                // handles it like a parse failure.
                                list.addAll(huodongBean.getData());
                                if (list.size() == 0) {
                                    rvQianyin.setVisibility(View.GONE);
                                    tvNoQianyin.setVisibility(View.VISIBLE);
                                } else {
                                    rvQianyin.setVisibility(View.VISIBLE);
                                    tvNoQianyin.setVisibility(View.GONE);
                                }
                                huiAdapter.setNewData(list);
                            } else {
                                restorePage(requestPage);
                                ToastUtil.showMessage(HuodongActivity.this, "" + huodongBean.getMessage());
                            }
                        } catch (Exception e) {
                            restorePage(requestPage);
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Rolls back a failed load-more so the next one retries the same page. If page 2 fails while
     * page is still 2, page drops to 1, and the next load-more asks for 2 again. A failed page 1,
     * or a failure for a request that is no longer current, leaves the counter alone.
     */
    private void restorePage(int requestPage) {
        if (requestPage > 1 && requestPage == page) {
            page--;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvQianyin = findViewById(R.id.rv_qianyin);
        tvNoQianyin = findViewById(R.id.tv_no_qianyin);
        refresh = findViewById(R.id.refresh_hd);

        rvQianyin.setLayoutManager(new GridLayoutManager(this, 1));
        huiAdapter = new HuodongAdapter();
        rvQianyin.setAdapter(huiAdapter);

        // With auto load-more on, reaching the bottom triggers onLoadMore, which advances page
        // before fetching.
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getdata();
            }
        });

        huiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of type 2 do nothing when tapped. Any other type opens the detail screen
                // with the item itself as an extra, which works because DataBean is Serializable.
                if(2 != list.get(position).getType()){
                    Intent intent =new Intent(HuodongActivity.this,HuodongDetailActivity.class);
                    intent.putExtra("data",list.get(position));
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate. Returning from the detail screen
        // also reloads from page 1 and discards the appended pages.
        page = 1;
        getdata();
    }
}
