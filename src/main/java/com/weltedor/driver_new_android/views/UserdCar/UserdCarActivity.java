/*
 * Shows a paged list of second-hand car listings below a header that holds a four-column category
 * grid and two sale-state tabs. Tab taps, pull-to-refresh, auto load-more and onResume set `state`
 * and `page`, then call gettuijian. gettuijian posts both to the listing endpoint and replaces or
 * extends `list` from the reply. Each request remembers the page and state it was sent with. A
 * reply that arrives after the user has moved on only stops the refresh animation. Category taps
 * open the buyer, seller or wanted-list screens, and car taps open the detail screen with the car
 * id.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.common.CommonData;
import com.weltedor.driver_new_android.common.ShopType;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.views.adapter.ShopHomeClassifyAdapter;
import com.weltedor.driver_new_android.views.adapter.ShopOldCarAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Package com.weltedor.driver_new_android.views.UserdCar
 */
public class UserdCarActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * UserdCarActivity_ViewBinding assigns both views by id, and its unbind sets them back to
     * null. That is why the network callbacks check refreshTuijian before using it.
     */
    @BindView(R.id.old_car_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_tuijian)
    TwinklingRefreshLayout refreshTuijian;

    private ShopHomeClassifyAdapter mClassifyAdapter;
    private ShopOldCarAdapter mAdapter;
    private Old_car_headerViewHolder oldCarHeaderViewHolder;

    /**
     * Sent as saleState: "1" for the first tab and "2" for the second. Only tab selection changes
     * it.
     */
    private String state = "1";
    /**
     * Rows shown by mAdapter, collected across pages. A successful page-1 load clears it and later
     * pages append to it. Car taps index into it by position.
     */
    List<ListCarBean.ResultBean.DataBean.RecordsBean> list=new ArrayList<>();
    /**
     * 1-based page number, sent as pageIndex. Load-more increments it before the request, and
     * failed loads step it back.
     */
    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The header holder owns the category grid and the tab bar. It is added as mAdapter's
        // header so both scroll with the car list.
        oldCarHeaderViewHolder = new Old_car_headerViewHolder(mContext);
        mClassifyAdapter = new ShopHomeClassifyAdapter("1");
        mAdapter = new ShopOldCarAdapter("3");
        //分类
        oldCarHeaderViewHolder.oldCarHeaderClassifyRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        oldCarHeaderViewHolder.oldCarHeaderClassifyRecyclerView.setAdapter(mClassifyAdapter);

        oldCarHeaderViewHolder.tabCar.addTab(oldCarHeaderViewHolder.tabCar.newTab().setText("最新上架"));
        oldCarHeaderViewHolder.tabCar.addTab(oldCarHeaderViewHolder.tabCar.newTab().setText("已成交"));
        // The first tab is selected before the listener is attached, so this selection sends no
        // request. The first load comes from onResume.
        oldCarHeaderViewHolder.tabCar.getTabAt(0).select();
        oldCarHeaderViewHolder.tabCar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again reloads its first page, which works like a manual
                // refresh.
                onTabSelect(tab.getPosition());
            }

            // Both cases reset to page 1. The success path then clears `list`, so rows of the
            // other sale state are replaced, not mixed in.
            private void onTabSelect(int position) {

                switch (position) {
                    case 0:
                        state="1";
                        page=1;
                        gettuijian();
                        break;

                    case 1:
                        state="2";
                        page=1;
                        gettuijian();
                        break;
                }


            }
        });


        mAdapter.addHeaderView(oldCarHeaderViewHolder.getmView());//设置头布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mClassifyAdapter.setOnItemClickListener(this);
        // Category entries come from CommonData, and onItemClick below switches on their type
        // field.
        mClassifyAdapter.setNewData(CommonData.oldcarClassifyList());

        /**
         * 设置refreshlayout
         */
        refreshTuijian.setAutoLoadMore(true);
        /**
         * 设置刷新监听
         */
        refreshTuijian.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                gettuijian();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Page is advanced before the request. If the request fails or the server returns
                // a non-zero code, the callbacks roll it back, so the next load-more asks for the
                // same page again.
                page++;
                gettuijian();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return to this screen, reloading
        // the first page of the current tab.
        page=1;
        gettuijian();
    }

    public void gettuijian(){
        // Captured at send time. Example: a load-more for page 3 is in flight when the user
        // switches tab (page becomes 1, state becomes "2"). Its reply fails the checks below and
        // is dropped rather than appended to the new tab's rows.
        final int reqPage = page;
        final String reqState = state;
        OkHttpUtils.post()
                .url("https://shopping.example:8183/fr-shopping/sSecondhandCar/getList")
                .addParams("pageIndex", page+"")
                .addParams("limit","20")
                .addParams("auditState","1")
                .addParams("saleState",state)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(UserdCarActivity.this, R.string.wangluoyichang);
                        // Roll back only if this request is still the current one and past page 1.
                        // After a tab switch or refresh, page already holds a newer value that
                        // must stay.
                        if (reqPage == page && reqState.equals(state) && page > 1) {
                            page--;
                        }
                        if (refreshTuijian != null) {
                            refreshTuijian.finishLoadmore();
                            refreshTuijian.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Indicators are stopped before the staleness check, so a dropped reply
                        // still ends the spinner.
                        if (refreshTuijian != null) {
                            refreshTuijian.finishLoadmore();
                            refreshTuijian.finishRefreshing();
                        }
                        if (reqPage != page || !reqState.equals(state)) {
                            return;
                        }
                        try {

                            ListCarBean listCarBean = new Gson().fromJson(response, ListCarBean.class);
                            if(listCarBean.getCode()==0){
                                if(page==1){
                                    list.clear();
                                }
                                // Records are appended, not replaced. With limit 20, page 2 adds
                                // rows 21 to 40 after the 20 kept from page 1.
                                list.addAll(listCarBean.getResult().getData().getRecords());
                                mAdapter.setNewData(list);
                                // The car click listener is attached again on every successful
                                // load. It reads `list`, whose positions match the adapter's data
                                // rows.
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        startActivity(new Intent(UserdCarActivity.this, OldCarDetailActivity.class)
                                                .putExtra("id", list.get(position).getCarId()+""));
                                    }
                                });
                            }else {
                                // A non-zero code undoes the load-more increment. Page 1 is never
                                // decremented.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtils.showShortToast(UserdCarActivity.this,listCarBean.getMessage());
                            }

                        } catch (Exception e) {
                            // Malformed JSON and missing nested fields end here, and `list` keeps
                            // its current rows.
                            e.printStackTrace();
                        }


                    }


                });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_userdcar;
    }

    @Override
    public String setTitleText() {
        return "二手车";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the category grid registers this activity as its listener. The car list uses its
        // own listener set in gettuijian, so the type check keeps the classify lookup to the grid.
        if (adapter instanceof ShopHomeClassifyAdapter) {

            // An entry whose type matches none of the three cases does nothing.
            switch (mClassifyAdapter.getData().get(position).type) {

                case ShopType.OLD_CAR_buyer_TYPE:

                    startActivity(new Intent(this, BuyCarActivity.class));

                    break;
                case ShopType.OLD_CAR_SELLER_TYOE:

                    startActivity(new Intent(this, IWantsellerCarActivity.class));

                    break;
                case ShopType.OLD_CAR_QIUGOU://求购

                    startActivity(new Intent(this, QiugouListActivity.class));


                    break;

            }

        }


    }
}
