/*
 * Shows a two-column grid of goods items fetched ten per page from the shop server, with
 * pull-to-refresh and auto load-more. onCreate finds the views, sets up the adapter and refresh
 * callbacks, then calls getlist for page 1; every later load also goes through getlist, which
 * reads the shared pageNum and lowers it again on failure. Results accumulate in dataList, which
 * the adapter displays and whose size decides whether the grid or the empty text is visible.
 * Tapping an item passes its DataBean to JifendetailActivity as the "data" extra.
 */
package com.weltedor.driver_new_android.shops.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.shops.adapter.JifenListAdapter;
import com.weltedor.driver_new_android.shops.bean.JifenBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
* 积分商城
* */
public class JifenActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_jifen;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    /**
     * No shared title bar is shown; this screen wires its own back image in onCreate.
     */
    @Override
    public boolean showTitle() {
        return false;
    }
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;

    private ImageView backImage;
    private JifenListAdapter adapter;
    /**
     * Page number to request next; 1 replaces the list, higher values append to it.
     */
    private int pageNum=1;
    /**
     * Items from all loaded pages; cleared only when a successful response arrives while pageNum
     * is 1.
     */
    private  List<JifenBean.DataBean> dataList=new ArrayList<>();
    /**
     * Posts pageNum with a limit of 10, goodsState 1 and orderByType 1. Network errors, non-zero
     * codes and parse failures each lower pageNum by one, never below 1, to undo a load-more
     * increment.
     */
    private void getlist() {
        //积分商城列表
        OkHttpUtils.post()
                .url("https://shop-api.example:8183/fr-shopping/sShopGoodsScore/getGoodsScoreList")
                .addParams("pageNum", "" + pageNum)
                .addParams("limit", "10")
                .addParams("goodsState", "1")
                .addParams("orderByType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showResToast(JifenActivity.this, R.string.wangluoyichang);
                        // Example: a failed load-more for page 3 returns pageNum to 2, so the next
                        // pull up asks for page 3 again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinners stop before parsing, so they end even when the body cannot
                        // be read.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                        }
                        try {
                            JifenBean jifenBean = new Gson().fromJson(response, JifenBean.class);
                            if (jifenBean.getCode() == 0) {
                               // A page-1 response replaces old entries; any later page is
                               // appended.
                               if(pageNum==1){
                                   dataList.clear();
                               }
                               dataList.addAll(jifenBean.getData());
                                // Visibility follows the whole accumulated list, so an empty later
                                // page keeps earlier results on screen; only an empty first load
                                // shows the empty text.
                                if(dataList.size()==0){
                                    recyclerView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                               adapter.setNewData(dataList);

                            } else {
                                ToastUtil.showToast(JifenActivity.this, "" + jifenBean.getMessage());
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON, an empty body or null data all end here and are
                            // treated like a network error: rollback plus the same toast.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtil.showResToast(JifenActivity.this, R.string.wangluoyichang);
                        }
                    }
                });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);

        // Views are looked up after super.onCreate; findViewById returns null for any id not in
        // the current content view.
        refreshLayout=(TwinklingRefreshLayout)findViewById(R.id.refresh_jifen);
        recyclerView =(RecyclerView)findViewById(R.id.rv_jifen);
        emptyView =(TextView)findViewById(R.id.tv_nodata_jifen);
        backImage=(ImageView)findViewById(R.id.imgv_back_jifen);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter=new JifenListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setAdapter(adapter);
        // Auto load-more calls onLoadMore at the bottom, which increments pageNum before getlist;
        // getlist lowers it again if the load fails.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                getlist();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                getlist();
            }
        });
        // The cast to Serializable fails at runtime unless DataBean implements it;
        // JifendetailActivity reads the item back with getSerializableExtra("data").
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //积分详情
                startActivity(new Intent(JifenActivity.this,JifendetailActivity.class).putExtra("data",(Serializable) dataList.get(position)));
            }
        });
        // The first load runs last, after the adapter and refresh callbacks exist, so its response
        // has a list and adapter to fill.
        getlist();
    }
}
