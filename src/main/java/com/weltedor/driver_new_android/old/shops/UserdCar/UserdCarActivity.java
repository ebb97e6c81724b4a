/*
 * Shows a paged list of cars for sale beneath a header holding a banner, a four-column grid of
 * category shortcuts and two tabs. Pull-to-refresh, auto load-more, tab selection and onResume all
 * lead into gettuijian, which reads the shared page and state fields to build its request. Each
 * request snapshots page and state so that a late reply from an older tab or page is dropped and
 * cannot move the current page. Banner loading runs on its own and falls back to a single bundled
 * image on any failure.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.common.CommonData;
import com.weltedor.driver_new_android.old.common.ShopType;
import com.weltedor.driver_new_android.old.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.model.ShopHomeClassifyBean;
import com.weltedor.driver_new_android.old.shops.adapter.ShopHomeClassifyAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.url.HttpConstant;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also acts as the click listener for the category grid; the car list gets its own listener inside
 * gettuijian.
 */
public class UserdCarActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.old_car_recycler_view)
    RecyclerView mRecyclerView;
    private ShopHomeClassifyAdapter mClassifyAdapter;
    private ShopOldCarAdapter mAdapter;
    private Old_car_headerViewHolder oldCarHeaderViewHolder;
    @BindView(R.id.refresh_tuijian)
    TwinklingRefreshLayout refreshTuijian;
    /**
     * saleState sent with each list request: "1" for tab 0 and "2" for tab 1, set in onTabSelect.
     */
    private String state = "1";
    /**
     * Records of all pages loaded so far; cleared only when a page-1 reply is accepted, and read
     * by the item click to find the car id.
     */
    List<ListCarBean.ResultBean.DataBean.RecordsBean> list = new ArrayList();
    /**
     * 1-based page for the next request; reset to 1 on refresh, tab change and resume, raised on
     * load-more and stepped back by one when that page fails.
     */
    public int page = 1;

    @Override
    public int setBaseView() {
        return R.layout.activity_userdcar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // Must come after initView, because both the success path and moren write into the
        // header's banner.
        getBanner();

    }

    /**
     * Loads the banner ads. A non-zero code, null or empty data, a network error or a response
     * that throws while parsing falls back to the single default image through moren.
     */
    private void getBanner() {
        OkHttpUtils.post()
                .url(HttpConstant.HOME_SELECTADS)
                .addParams("adsType", "1")
                .addParams("isAll", "1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        moren();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BanBean banbean = new Gson().fromJson(response, BanBean.class);
                            if (banbean.getCode() == 0) {
                                if (banbean.getData() != null) {
                                    if (banbean.getData().size() > 0) {
                                        List<String> list = new ArrayList<>();
                                        for (int i = 0; i < banbean.getData().size(); i++) {
                                            // Each image path is trimmed and appended to a fixed
                                            // host prefix to form the full URL; a null img throws
                                            // here and ends in the catch, so moren runs.
                                            list.add("https://bucket.freight-app.example" + banbean.getData().get(i).getImg().trim());
                                        }
                                        // Remote images rotate every 5000 ms, while the single
                                        // image from moren rotates every 2000 ms.
                                        oldCarHeaderViewHolder.banner.setImages(list)
                                                .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                                                .isAutoPlay(true)
                                                .setDelayTime(5000)
                                                .start();
                                    } else {
                                        moren();
                                    }
                                } else {
                                    moren();
                                }
                            } else {
                                moren();
                            }
                        } catch (Exception e) {
                            moren();
                        }
                    }
                });
    }

    /**
     * Passes a list holding one drawable resource id instead of URLs to the same loader.
     */
    private void moren() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.default_car_img);
        oldCarHeaderViewHolder.banner.setImages(list)
                .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                .isAutoPlay(true)
                .setDelayTime(2000)
                .start();
    }

    private void initView() {
        oldCarHeaderViewHolder = new Old_car_headerViewHolder(mContext);

        mClassifyAdapter = new ShopHomeClassifyAdapter();
        mAdapter = new ShopOldCarAdapter("3");

        oldCarHeaderViewHolder.oldCarHeaderClassifyRecyclerView
                .setLayoutManager(new GridLayoutManager(mContext, 4));
        oldCarHeaderViewHolder.oldCarHeaderClassifyRecyclerView.setAdapter(mClassifyAdapter);
        oldCarHeaderViewHolder.tabCar.addTab(oldCarHeaderViewHolder.tabCar.newTab().setText("最新上架"));//0
        oldCarHeaderViewHolder.tabCar.addTab(oldCarHeaderViewHolder.tabCar.newTab().setText("已成交"));//1
        // Tab 0 is selected before the listener is attached, so this selection sends no request;
        // the first list load comes from onResume.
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
                // Reselecting the current tab reloads it from page 1, acting as a manual refresh.
                onTabSelect(tab.getPosition());
            }

            // Positions other than 0 and 1 change nothing.
            private void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        state = "1";
                        page=1;
                        gettuijian();
                        break;
                    case 1:
                        state = "2";
                        page=1;
                        gettuijian();
                        break;
                }
            }
        });
        // The header (banner, category grid and tabs) scrolls as the first row of the car list
        // rather than staying fixed above it.
        mAdapter.addHeaderView(oldCarHeaderViewHolder.getmView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
//        关于二手车
        mClassifyAdapter.setOnItemClickListener(this);
        mClassifyAdapter.setNewData(CommonData.oldcarClassifyList());
        // Load-more fires by itself near the end of the list; onLoadMore raises page before the
        // request, and gettuijian steps it back if that request fails.
        refreshTuijian.setAutoLoadMore(true);
        refreshTuijian.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                gettuijian();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                gettuijian();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also supplies the first load after onCreate, and replaces the list each time the
        // screen returns to the foreground.
        page = 1;
        gettuijian();
    }

    public void gettuijian() {

        // Snapshot of this request's page and tab. Example: the user is on page 3 of tab 0 and
        // switches to tab 1, so page becomes 1 and state "2"; the page-3 reply then sees reqPage 3
        // != 1 and is ignored.
        final int reqPage = page;
        final String reqState = state;
        OkHttpUtils.post().url(Contents.LIST_CAR)
                .addParams("pageIndex", page + "")
                .addParams("limit", "20")
                .addParams("auditState", "1")
                .addParams("saleState", state)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(UserdCarActivity.this, R.string.wangluoyichang);
                // Rolls back only when this request is still the current one, so a stale failure
                // cannot move the page of a newer request.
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

                // The indicators are stopped before the staleness check, so a dropped reply still
                // ends the spinner; the null check covers a cleared bound field.
                if (refreshTuijian != null) {
                    refreshTuijian.finishLoadmore();
                    refreshTuijian.finishRefreshing();
                }
                if (reqPage != page || !reqState.equals(state)) {
                    return;
                }
                try {
                    ListCarBean listCarBean = new Gson().fromJson(response, ListCarBean.class);
                    if (listCarBean.getCode() == 0) {
                        // A page-1 reply replaces the list and later pages append to it; the same
                        // list object is handed to the adapter each time.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(listCarBean.getResult().getData().getRecords());
                        mAdapter.setNewData(list);
                        // Opens the detail screen with the tapped record's carId, passed as a
                        // string extra named "id".
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                startActivity(new Intent(UserdCarActivity.this, OldCarDetailActivity.class)
                                        .putExtra("id", list.get(position).getCarId() + ""));
                            }
                        });
                    } else {
                        // A non-zero code means the page did not load, so the counter steps back
                        // and the next load-more requests that page again.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(UserdCarActivity.this, listCarBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//        首页适配器的点击事件
        if (adapter instanceof ShopHomeClassifyAdapter) {
            //获得当前adapter中的数据
            List<ShopHomeClassifyBean> list = mClassifyAdapter.getData();
            // Each category item's type picks the target screen; types not matched by a case do
            // nothing.
            int nextType = list.get(position).type;
            switch (nextType) {
                case ShopType.OLD_CAR_buyer_TYPE:
                    startActivity(new Intent(UserdCarActivity.this, BuyCarActivity.class));
                    break;
                //二手车我要卖车的点击事件
                case ShopType.OLD_CAR_SELLER_TYOE:
                    startActivity(new Intent(UserdCarActivity.this, IWantsellerCarActivity.class));
                    break;
                case ShopType.OLD_CAR_QIUGOU:
                    startActivity(new Intent(UserdCarActivity.this, QiugouListActivity.class));
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public String setTitleText() {
        return "二手车";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
