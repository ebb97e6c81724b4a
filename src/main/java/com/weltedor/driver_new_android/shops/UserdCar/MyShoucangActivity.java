/*
 * Shows the user's saved cars in a paged, swipeable list that can be filtered by car kind (tabs)
 * and sale state, with swipe-to-delete, a detail screen and link sharing. Every load goes through
 * getdata, which posts the current page, carType and saleState and then replaces or extends the
 * shared list. Tab and filter clicks change those fields and start the pull-to-refresh, whose
 * onRefresh resets page to 1. A sequence counter drops replies from superseded requests, and an
 * EventBus event triggers the same page-1 reload. Sharing opens a platform board first and builds
 * the link only after a platform is picked.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.event.CartRefreshEvent;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.shops.NewCar.NewCarDetailActivity;
import com.weltedor.driver_new_android.shops.adapter.ShoucangAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyShoucangActivity extends BaseActivity {

    private TextView tvAllShoucang;
    private TextView tvYishouShoucang;
    private TwinklingRefreshLayout refreshShoucang;
    private SwipeRecyclerView rvShoucang;
    private LinearLayout tvNoDataShoucang;
    /**
     * 1-based page index sent to the server; onLoadMore advances it before the request, and
     * failures roll it back so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Counts getdata calls; each request captures its own value so its callbacks can tell whether
     * a newer request has since been issued.
     */
    private int requestSeq = 0;
    /**
     * Rows from all loaded pages; positions from adapter and swipe callbacks are used as indexes
     * into this list.
     */
    private final List<CollectionResponse.CollectionItem> list = new ArrayList<>();
    /**
     * Empty means no sale filter; "2" marks sold for used cars and "1" marks removed for new cars,
     * matching the carType in use.
     */
    private String saleState = "";
    /**
     * "0" selects used cars and "1" new cars; it picks the id, detail screen and share link, and
     * it is parsed as an int for each row.
     */
    private String carType = "0";
    private ShoucangAdapter adapter;

    @Override
    public String setTitleText() {
        return "我的收藏";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_my_shoucang;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        tvAllShoucang = findViewById(R.id.tv_all_shoucang);
        tvYishouShoucang = findViewById(R.id.tv_yishou_shoucang);
        refreshShoucang = findViewById(R.id.refresh_shoucang);
        rvShoucang = findViewById(R.id.rv_shoucang);
        tvNoDataShoucang = findViewById(R.id.tv_no_data_shoucang);
        TabLayout tabShoucang = findViewById(R.id.tab_shoucang);
        // Appending "" turns a null result into the text "null", which passes neither test below,
        // so the tabs stay hidden and carType keeps its default "0".
        String openShop = SpUtils.getString("openShop") + "";
        if (openShop.contains("1") || "0".equals(openShop)) {
            tabShoucang.setVisibility(View.VISIBLE);
            // 添加标签
            tabShoucang.addTab(tabShoucang.newTab().setText("二手车"));
            tabShoucang.addTab(tabShoucang.newTab().setText("新车"));
            // Selected before the listener is attached, so this does not start a load; the first
            // load is the getdata call at the end of onCreate.
            tabShoucang.getTabAt(0).select();
            tabShoucang.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    onTabSelect(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Reselecting the current tab reloads it as well, so tapping it again acts as a
                // manual refresh.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    onTabSelect(tab.getPosition());
                }

                // Switching kind keeps an active sale filter active but maps it to the new kind's
                // code, e.g. sold "2" on used becomes "1" on new; an empty filter stays empty.
                private void onTabSelect(int position) {
                    switch (position) {
                        case 0:
                            carType = "0";
                            if (!"".equals(saleState)) saleState = "2";
                            tvYishouShoucang.setText("已售出");
                            refreshShoucang.startRefresh();
                            break;
                        case 1:
                            carType = "1";
                            if (!"".equals(saleState)) saleState = "1";
                            tvYishouShoucang.setText("已下架");
                            refreshShoucang.startRefresh();
                            break;
                    }
                }
            });
        }
        tvAllShoucang.setOnClickListener(this::onAllTabClick);
        tvYishouShoucang.setOnClickListener(this::onSoldOutTabClick);
        //删除功能
        rvShoucang.setSwipeItemMenuEnabled(true);
        // Each row gets one right-side delete item; the click listener below maps the swiped
        // position back into list.
        SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> createDeleteMenu(swipeLeftMenu, swipeRightMenu, viewType);
        rvShoucang.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mItemMenuClickListener = (menuBridge, adapterPosition) -> onMenuItemClick(menuBridge, adapterPosition);
        rvShoucang.setOnItemMenuClickListener(mItemMenuClickListener);

        adapter = new ShoucangAdapter("1");
        rvShoucang.setLayoutManager(new LinearLayoutManager(this));
        rvShoucang.setAdapter(adapter);
        // Reaching the end of the list calls onLoadMore below, which fetches the next page.
        refreshShoucang.setAutoLoadMore(true);
        refreshShoucang.setOnRefreshListener(new RefreshListenerAdapter() {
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
        // Initial load with the defaults: used cars, no sale filter, page 1.
        getdata();
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> shareCar(quickAdapter, view, position));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openDetail(quickAdapter, view, position));
    }

    /**
     * Clears the sale filter and highlights this label in orange while greying the other one.
     */
    private void onAllTabClick(View v) {
        tvAllShoucang.setTextColor(Color.parseColor("#ee9200"));
        tvYishouShoucang.setTextColor(Color.parseColor("#666666"));
        saleState = "";
        refreshShoucang.startRefresh();
    }

    /**
     * The code sent depends on the current kind: "1" (removed) for new cars, "2" (sold) for used
     * cars.
     */
    private void onSoldOutTabClick(View v) {
        tvYishouShoucang.setTextColor(Color.parseColor("#ee9200"));
        tvAllShoucang.setTextColor(Color.parseColor("#666666"));
        if ("1".equals(carType)) {
            saleState = "1";// 下架
        } else {
            saleState = "2";// 售出
        }
        refreshShoucang.startRefresh();
    }

    private void createDeleteMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // 110 dp converted to pixels for the screen density, so the button keeps the same physical
        // width on every device.
        int width = DensityUtils.dp2px(mContext, 110);
        SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
        deleteItem.setBackground(R.drawable.red_bg);
        deleteItem.setText("删除");
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setWidth(width);
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);
    }

    /**
     * adapterPosition is used directly as an index into list; the menu closes right away, before
     * the server answers.
     */
    private void onMenuItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        if (adapter != null)
            cancleShoucang(adapterPosition);
        menuBridge.closeMenu();
    }

    /**
     * Used cars share with goodsId 0 and a title of brand and emission joined by "-", e.g. "A" and
     * "1.5T" give "A-1.5T"; new cars share their goodsId with the brand alone.
     */
    private void shareCar(BaseQuickAdapter quickAdapter, View view, int position) {
        if ("0".equals(carType)) {
            share(0, list.get(position).getCarId() + "", list.get(position).getBrand() + "-" + list.get(position).getEmission());
        } else {
            share(list.get(position).getGoodsId(), list.get(position).getCarId() + "", list.get(position).getBrand());
        }
    }

    /**
     * Used-car rows open the used-car detail with carId; new-car rows open the new-car detail with
     * goodsId; both are passed as strings under "id".
     */
    private void openDetail(BaseQuickAdapter quickAdapter, View view, int position) {
        if ("0".equals(carType)) {
            startActivity(new Intent(MyShoucangActivity.this, OldCarDetailActivity.class)
                    .putExtra("id", list.get(position).getCarId() + ""));
        } else {
            startActivity(new Intent(MyShoucangActivity.this, NewCarDetailActivity.class)
                    .putExtra("id", list.get(position).getGoodsId() + ""));
        }
    }

    /**
     * The id sent is carId for used cars and goodsId for new cars, together with carType and the
     * stored user id.
     */
    private void cancleShoucang(int pos) {
        String carId;
        if ("0".equals(carType)) {
            carId = list.get(pos).getCarId() + "";
        } else {
            carId = list.get(pos).getGoodsId() + "";
        }
        OkHttpUtils
                .post()
                .url("https://market.example:8183/fr-shopping/sCollection/delCollection")
                .addParams("carId", carId)
                .addParams("carType", carType)
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(MyShoucangActivity.this, getString(R.string.wangluoyichang));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 0 removes the row locally; pos is the index captured at
                            // swipe time, so deleting index 2 of 5 rows leaves 4 and shifts the
                            // later rows up.
                            if (object.getInt("code") == 0) {
                                list.remove(pos);
                                adapter.notifyDataSetChanged();
                            }
                            // The server message is shown whether or not the deletion succeeded; a
                            // reply that fails to parse is only logged and the list stays as it
                            // was.
                            ToastUtil.showToast(MyShoucangActivity.this, object.getString("message") + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void getdata() {
        // Incrementing before the request makes this call the newest; a callback whose seq no
        // longer equals requestSeq belongs to a superseded request.
        final int seq = ++requestSeq;
        OkHttpUtils
                .post()
                .url("https://market.example:8183/fr-shopping/sCollection/getCollectionList")
                .addParams("page", page + "")
                .addParams("limit", "10")
                .addParams("carType", carType)
                .addParams("saleState", saleState)
                .addParams("userId", SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(MyShoucangActivity.this, R.string.wangluoyichang);
                        // Only the newest request rolls page back; e.g. load-more moves page from
                        // 1 to 2, fails, and page returns to 1, so the next load-more asks for
                        // page 2 again.
                        if (seq == requestSeq && page > 1)
                            page--;
                        if (refreshShoucang != null) {
                            refreshShoucang.finishRefreshing();
                            refreshShoucang.finishLoadmore();
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The spinners are stopped before the staleness check, so a superseded
                        // reply still ends the loading state.
                        if (refreshShoucang != null) {
                            refreshShoucang.finishRefreshing();
                            refreshShoucang.finishLoadmore();
                        }
                        // Dropping stale replies keeps rows from an older filter out of the list:
                        // a tab switch issues request 5 while request 4 is in flight, and 4's rows
                        // are discarded when they arrive.
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            CollectionResponse listBean = new Gson().fromJson(response, CollectionResponse.class);
                            if (listBean.getCode() == 0) {
                                // Page 1 replaces the list; later pages append to it.
                                if (page == 1)
                                    list.clear();
                                list.addAll(listBean.getData());
                                // The empty view appears only when no rows are loaded across all
                                // pages.
                                if (list.size() == 0) {
                                    tvNoDataShoucang.setVisibility(View.VISIBLE);
                                    rvShoucang.setVisibility(View.GONE);
                                } else {
                                    tvNoDataShoucang.setVisibility(View.GONE);
                                    rvShoucang.setVisibility(View.VISIBLE);
                                }
                                // Every row, including those from earlier pages, is stamped with
                                // the current carType as an int before the list is handed to the
                                // adapter.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setCarType(Integer.parseInt(carType));
                                }
                                adapter.setNewData(list);
                            } else {
                                // A non-zero code rolls back a load-more page, just as a network
                                // failure does.
                                if (page > 1)
                                    page--;
                                ToastUtil.showToast(MyShoucangActivity.this, listBean.getMessage());
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse is only logged; the list and views keep
                            // their previous state.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread for each CartRefreshEvent posted between register in onCreate and
     * unregister in onDestroy, and reloads page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSou(CartRefreshEvent bean) {
        page = 1;
        getdata();
    }

    /**
     * 分享
     */
    private void share(final int goodsId, final String carId, final String carName) {
        // A new listener is stored in the field on each call and read by shareWebLink once a
        // platform is chosen; the board lists three platforms and sends nothing until one is
        // picked.
        mShareListener = new ShareListener();
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback((snsPlatform, share_media) -> shareWebLink(carId, goodsId, carName, snsPlatform, share_media)).open();
    }

    private void shareWebLink(String carId, int goodsId, String carName, SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        String url;
        // The link follows carType at pick time: used cars link by carId, new cars by goodsId plus
        // the stored user id.
        if ("0".equals(carType)) {
            url = "https://market.example/market/#/ershoucardetail?id=" + carId;
        } else {
            url = "https://market.example/h5/#/?goodsId=" + goodsId + "&userId=" + SpUtils.getString("caruserid");
        }
        UMWeb web = new UMWeb(url);
        UMImage thumb = new UMImage(MyShoucangActivity.this, R.mipmap.shanglogo);
        // The app logo thumbnail is compressed by scaling.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        web.setTitle(carName);
        web.setDescription("我们都在这里看车，现在分享给你");
        web.setThumb(thumb);
        new ShareAction(MyShoucangActivity.this)
                .withMedia(web)
                .setPlatform(share_media)//传入平台
                .setCallback(mShareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes activity results on to the share SDK, so a share that went through another app
        // can finish and reach mShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity, then unregisters from EventBus to match
        // the register call in onCreate.
        UMShareAPI.get(this).release();//解绑
        EventBus.getDefault().unregister(this);
    }

    private UMShareListener mShareListener;

    /**
     * Shows a toast for success, failure or cancel; the start callback does nothing.
     */
    private class ShareListener implements UMShareListener {


        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast(MyShoucangActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast(MyShoucangActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast(MyShoucangActivity.this, "分享已取消");
        }
    }
}
