/*
 * Builds a car listing screen: a header holding an image banner, a four-column category grid and
 * two tabs sits above a paged list of records fetched from the shop server. onCreate binds the
 * views, wires the header and refresh layout in initView, then requests banner images, and every
 * banner failure falls back to moren's single local image. The list is loaded by gettuijian, which
 * each trigger (onResume, tab selection, pull-to-refresh, load-more) calls after adjusting the
 * shared page field and, for tabs, state. Each request snapshots page and state so that late
 * responses for an older page or tab are ignored.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.shops.UserdCar.ListCarBean;
import com.weltedor.driver_new_android.customViews.GlideBannerImageLoader;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.common.CommonData;
import com.weltedor.driver_new_android.old.common.ShopType;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.shops.adapter.ShopHomeClassifyAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 二手车
 */
public class UserdCarActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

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

    /**
     * Filled by ButterKnife.bind in onCreate through UserdCarActivity_ViewBinding and set back to
     * null when that binding is unbound; the refreshTuijian null checks in the request callbacks
     * cover a response arriving after that.
     */
    @BindView(R.id.old_car_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_tuijian)
    TwinklingRefreshLayout refreshTuijian;


    /**
     * Holds the banner, category grid and tabs; it is created in initView and used by both banner
     * paths, so initView must run before getBanner.
     */
    private Old_car_headerViewHolder oldCarHeaderViewHolder;
    private ShopOldCarAdapter mAdapter;
    private ShopHomeClassifyAdapter mClassifyAdapter;       //二手车分类管理

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind before initView, which uses mRecyclerView and refreshTuijian; the binding looks
        // these views up under the window's decor view, so they must already be in the content by
        // now.
        ButterKnife.bind(this);
        initView();
        getBanner();
    }

    /**
     * Requests banner ads (adsType 1, isAll 1). A network error, a non-zero code, null or empty
     * data, or any exception while parsing all end in moren, so the banner is always started one
     * way or the other.
     */
    private void getBanner() {
        //获取banner图
        OkHttpUtils.post()
                .url("https://shopping.shop-api.example:8183/fr-shopping/sHomeAds/selectHomeAds")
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
                            // Gson throws on malformed JSON and returns null for an empty body,
                            // which then fails on getCode; both cases land in the catch below and
                            // show the fallback banner.
                            BannerResponse bannerResponse = new Gson().fromJson(response, BannerResponse.class);
                            if(bannerResponse.getCode()==0&&bannerResponse.getData()!=null){
                                if(bannerResponse.getData().size()>0){
                                    List<String> bannerList=new ArrayList<>();
                                    for(int i=0;i<bannerResponse.getData().size();i++){
                                        // Each image path is trimmed and appended to a fixed image
                                        // host, e.g. an img of " /a.jpg " contributes "/a.jpg"
                                        // after the host.
                                        String url="https://bucket.shop-api.example"+bannerResponse.getData().get(i).getImg().trim();
                                        bannerList.add(url);
                                    }
                                    // A successful banner rotates every 5000 ms, while the
                                    // fallback in moren rotates every 2000 ms with an Integer
                                    // drawable list instead of String URLs.
                                    oldCarHeaderViewHolder.banner.setImages(bannerList)
                                            .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                                            .isAutoPlay(true)
                                            .setDelayTime(5000)
                                            .start();
                                }else {
                                    moren();
                                }


                            }else {
                                moren();
                            }

                        }catch (Exception e){
                            moren();
                        }

                    }
                });
    }

    /**
     * Connects the header to the record adapter and sets the refresh callbacks; no list request is
     * sent here, the first load comes from onResume.
     */
    private void initView() {
        oldCarHeaderViewHolder=new Old_car_headerViewHolder(mContext);
        mClassifyAdapter = new ShopHomeClassifyAdapter();      //分类
        mAdapter = new ShopOldCarAdapter("3");

        oldCarHeaderViewHolder.oldCarHeaderClassifyRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));      //分类
        oldCarHeaderViewHolder.oldCarHeaderClassifyRecyclerView.setAdapter(mClassifyAdapter);
        //title
        oldCarHeaderViewHolder.tabCar.addTab(oldCarHeaderViewHolder.tabCar.newTab().setText("最新上架"));
        oldCarHeaderViewHolder.tabCar.addTab(oldCarHeaderViewHolder.tabCar.newTab().setText("已成交"));
        // The first tab is selected before the listener is attached, so this fires no request and
        // state keeps its initial "1".
        oldCarHeaderViewHolder.tabCar.getTabAt(0).select();
        oldCarHeaderViewHolder.tabCar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Maps tab position 0 to saleState "1" and position 1 to "2", resets to page 1 and
            // reloads; any other position does nothing.
            private void onTabSelect(int state) {
                switch (state){
                    case 0:
                        UserdCarActivity.this.state="1";
                        page = 1;
                        gettuijian();
                        break;
                    case 1:
                        UserdCarActivity.this.state="2";
                        page = 1;
                        gettuijian();

                        break;
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again also reloads from page 1, like pull-to-refresh.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }
        });
        // Added as a header of the record adapter, so the banner, grid and tabs scroll together
        // with the records.
        mAdapter.addHeaderView(oldCarHeaderViewHolder.getmView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Category clicks are handled by this activity's onItemClick; the record list gets its own
        // listener in gettuijian.
        mClassifyAdapter.setOnItemClickListener(this);				//监听
        mClassifyAdapter.setNewData(CommonData.oldcarClassifyList());
        // With auto load-more on, reaching the bottom calls onLoadMore, which advances page before
        // requesting; gettuijian rolls it back on failure.
        refreshTuijian.setAutoLoadMore(true);
        refreshTuijian.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page=1;
                gettuijian();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after page 2 is shown, load-more asks for page 3; on a network error or
                // non-zero code page returns to 2, so the next load-more asks for 3 again.
                page++;
                gettuijian();
            }
        });
    }


    //默认banner图
    private void moren() {
        // Single local drawable used for every banner failure, auto-playing with a 2000 ms delay.
        List<Integer> bannerList=new ArrayList<>();
        bannerList.add(R.drawable.default_car_img);
        oldCarHeaderViewHolder.banner.setImages(bannerList)
                .setImageLoader(new GlideBannerImageLoader(R.drawable.default_car_img, ImageView.ScaleType.CENTER_CROP))
                .isAutoPlay(true)
                .setDelayTime(2000)
                .start();
    }

    /**
     * Only the category adapter is registered with this listener, since mAdapter gets an anonymous
     * one; the clicked item's type picks the screen to open, and unknown types are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ShopHomeClassifyAdapter) {
			switch (mClassifyAdapter.getData().get(position).type) {     //按分类类型跳转
				case ShopType.OLD_CAR_buyer_TYPE:
                    startActivity(new Intent(UserdCarActivity.this,BuyCarActivity.class));
                    break;
				case ShopType.OLD_CAR_SELLER_TYOE:
                    startActivity(new Intent(UserdCarActivity.this, IWantsellerCarActivity.class));
                    break;
				case ShopType.OLD_CAR_QIUGOU:
				    startActivity(new Intent(UserdCarActivity.this,QiugouListActivity.class));
					break;
                default:
                    break;
            }
        }
    }

    /**
     * saleState sent with each list request: "1" for the first tab, "2" for the second; only tab
     * selection changes it.
     */
    private String state="1";

    /**
     * Records from every loaded page of the current tab; replaced on a page-1 response and read by
     * the record click listener to find the car id.
     */
    List<ListCarBean.ResultBean.DataBean.RecordsBean> list=new ArrayList<>();
    /**
     * Page to request next, shared by all list triggers; 1 means a fresh load that replaces the
     * list.
     */
    public int page=1;
    /**
     * Reloads page 1 on every return to the screen, including the first start, keeping the
     * currently selected tab's state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        gettuijian();
    }

    /**
     * Fetches 20 records per page with auditState 1 and the current saleState. requestPage and
     * requestState snapshot the fields so the callbacks can tell whether page or tab moved on
     * while the call was in flight.
     */
    public void gettuijian(){
        final int requestPage = page;
        final String requestState = state;
        OkHttpUtils.post().url("https://shop-api.example:8183/fr-shopping/sSecondhandCar/getList")	//二手车列表
                .addParams("pageIndex",""+page)
                .addParams("limit","20")
                .addParams("auditState","1")
                .addParams("saleState",state)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResToast(UserdCarActivity.this, R.string.wangluoyichang);
                // Page is rolled back only if it still equals the page this call asked for and the
                // tab is unchanged; e.g. a failed page-3 load sets page to 2, but if a refresh
                // already reset page to 1 it is left alone.
                if (page > 1 && page == requestPage && requestState.equals(state)) {
                    page--;
                }
                if (refreshTuijian != null) {
                    refreshTuijian.finishLoadmore();
                    refreshTuijian.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The indicators are stopped before the stale check, so even a discarded response
                // ends the spinner.
                if (refreshTuijian != null) {
                    refreshTuijian.finishLoadmore();
                    refreshTuijian.finishRefreshing();
                }
                try{
                    ListCarBean listCarBean = new Gson().fromJson(response, ListCarBean.class);
                    // Example: page 2 of state "1" is in flight when the user switches tabs, so
                    // state is now "2" and page 1; this response is dropped instead of being
                    // appended to the other tab's list.
                    if (requestPage != page || !requestState.equals(state)) {
                        return;
                    }
                    if (listCarBean.getCode() == 0) {
                        // A page-1 response replaces the list; later pages append to it.
                        if(requestPage==1){
                            list.clear();
                        }
                        list.addAll(listCarBean.getResult().getData().getRecords());
                        mAdapter.setNewData(list);
                        // The listener is set again after each successful load; it reads list when
                        // tapped and passes the record's car id as the "id" extra.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //跳转二手车详情界面
                                    startActivity(new Intent(UserdCarActivity.this,OldCarDetailActivity.class).putExtra("id",""+list.get(position).getCarId()));
                            }
                        });

                    }else {
                        // Undoes a load-more increment; page equals requestPage here because the
                        // stale check has already passed.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast(UserdCarActivity.this,listCarBean.getMessage());
                    }
                }catch (Exception e){
                    // Parse or structure errors are only printed: page is not rolled back and no
                    // toast is shown on this path.
                    e.printStackTrace();
                }

            }
        });
    }

}
