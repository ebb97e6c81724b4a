/*
 * Lists promotion activities in a single-column list with pull-to-refresh and automatic load-more,
 * 10 items per page. The shared page counter is reset to 1 by onResume and by pull-to-refresh, and
 * load-more increments it. getdata reads page both when sending a request and when the answer
 * comes back. Page 1 replaces the list and later pages append; a failed load steps page back so
 * the same page is requested again. Tapping an item whose type is not 2 opens
 * HuodongDetailActivity with that item as an extra.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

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
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.HuodongAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HuodongActivity extends BaseActivity {

    private RecyclerView rvQianyin;
    private TextView tvNoQianyin;
    private TwinklingRefreshLayout refresh;
    private HuodongAdapter huiAdapter;
    private List<HuodongBean.DataBean> list=new ArrayList<>();
    /**
     * Number of the last page requested; the error rollbacks never take it below 1.
     */
    private int page=1;

    @Override
    public int setBaseView() {
        return R.layout.activity_huodong;
    }

    @Override
    public String setTitleText() {
        return "优惠活动";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rvQianyin = (RecyclerView) findViewById(R.id.rv_qianyin);
        tvNoQianyin = (TextView) findViewById(R.id.tv_no_qianyin);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh_hd);

        rvQianyin.setLayoutManager(new GridLayoutManager(this,1));
        huiAdapter=new HuodongAdapter();
        rvQianyin.setAdapter(huiAdapter);
        refresh.setAutoLoadMore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page=1;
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
                // Items of type 2 do nothing when tapped; position indexes the same list the
                // adapter was given, so the list and the adapter must stay in step.
                if (2!=list.get(position).getType()) {
                    Intent intent = new Intent(HuodongActivity.this, HuodongDetailActivity.class);
                    // The item is passed as a Serializable, and HuodongDetailActivity reads it
                    // back under the same "data" key.
                    intent.putExtra("data", (Serializable) list.get(position));
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also covers the first start, which is why onCreate does not
        // fetch on its own; returning from the detail screen refetches the first page.
        page=1;
        getdata();
    }

    private void getdata() {
        // The requested page is captured so the response can tell whether page has moved on in the
        // meantime.
        final int requestPage = page;
        OkHttpUtils.post()
                .url(Contents.HUI_LIST)
                .addParams("pageIndex",""+page)
                .addParams("limit","10")
                .addParams("goodsId","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(HuodongActivity.this,R.string.wangluoyichang);
                        // Rolls back the increment from onLoadMore so the next load-more asks for
                        // the same page again; for example, a failed request for page 3 leaves
                        // page at 2.
                        if (page>1) page--;
                        if (refresh != null) {
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh and load-more indicators are stopped before the stale check,
                        // so even a discarded response ends the gesture.
                        if (refresh != null) {
                            refresh.finishLoadmore();
                            refresh.finishRefreshing();
                        }
                        // Example: a load-more for page 3 is in flight when the user pulls to
                        // refresh, setting page to 1; the page-3 answer then arrives with
                        // requestPage 3 and is dropped instead of being appended to the fresh
                        // list.
                        if (requestPage != page) {
                            return;
                        }
                        try {
                            HuodongBean huodongBean = new Gson().fromJson(response, HuodongBean.class);
                            if (huodongBean.getCode()==0){
                                // Page 1 replaces the list; later pages append to it.
                                if (page==1){
                                    list.clear();
                                }
                                list.addAll(huodongBean.getData());
                                if (list.size()==0){
                                    rvQianyin.setVisibility(View.GONE);
                                    tvNoQianyin.setVisibility(View.VISIBLE);
                                }else {
                                    rvQianyin.setVisibility(View.VISIBLE);
                                    tvNoQianyin.setVisibility(View.GONE);
                                }
                                huiAdapter.setNewData(list);
                            }else {
                                ToastUtils.showShortToast(HuodongActivity.this,""+huodongBean.getMessage());
                                if (page>1) page--;
                            }
                        }catch (Exception e){
                            if (page>1) page--;
                            e.printStackTrace();
                        }
                    }
                });


    }
}
