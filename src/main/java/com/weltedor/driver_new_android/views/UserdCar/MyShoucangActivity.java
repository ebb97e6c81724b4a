/*
 * Shows the user's saved cars in a paged, pull-to-refresh list with two tabs and two filter
 * buttons, one for all items and one for a sale state. Tab switches, filter clicks, pull,
 * load-more and ShoucangEvent all lead to getdata. getdata posts page, carType, saleState and the
 * stored user id, then merges the reply into the list the adapter shows; a sequence counter drops
 * replies from superseded requests. Swiping a row offers a delete button that calls
 * cancleShoucang. Tapping a row opens a detail screen, and tapping a row child opens a share panel
 * that shares a web link to the chosen platform. The EventBus registration made in onCreate is
 * undone in onDestroy, which also releases the share API.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.umeng.socialize.utils.ShareBoardlistener;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.event.ShoucangEvent;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.views.NewCar.NewCarDetailActivity;
import com.weltedor.driver_new_android.views.adapter.ShoucangAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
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
    private TabLayout mTabLayout;
    /**
     * 1-based page sent to the server. Refresh resets it to 1, load-more increments it before the
     * request, and failures roll it back.
     */
    private int page = 1;
    /**
     * Bumped by every getdata call. A reply whose captured number no longer matches comes from a
     * superseded request and is not applied.
     */
    private int requestSeq = 0;
    /**
     * Rows shown by the adapter. Positions from adapter callbacks are used as indexes straight
     * into this list.
     */
    private List<MyShoucangbean.DataBean> list = new ArrayList<>();
    private ShoucangAdapter adapter;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * An empty string means no sale-state filter. The second filter button sets "2" on the first
     * tab and "1" on the second, and the tab handler remaps the value when the tab changes.
     */
    private String saleState = "";
    /**
     * "0" for the first tab, whose rows open OldCarDetailActivity, and "1" for the second, whose
     * rows open NewCarDetailActivity. The value is also sent to the server and parsed to an int
     * for every row.
     */
    private String carType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        tvAllShoucang = findViewById(R.id.tv_all_shoucang);
        tvYishouShoucang = findViewById(R.id.tv_yishou_shoucang);
        refreshShoucang = findViewById(R.id.refresh_shoucang);
        rvShoucang = findViewById(R.id.rv_shoucang);
        tvNoDataShoucang = findViewById(R.id.tv_no_data_shoucang);
        mTabLayout = findViewById(R.id.tab_shoucang);
        mTabLayout.addTab(mTabLayout.newTab().setText("二手车"));
        mTabLayout.addTab(mTabLayout.newTab().setText("新车"));
        // Tab 0 is selected before the listener is added, so the handler does not fire here; the
        // first load comes from the getdata call further down.
        mTabLayout.getTabAt(0).select();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads as well.
                onTabSelect(tab.getPosition());
            }

            // Used by both select and reselect. It sets carType and leaves an empty saleState
            // empty; otherwise it switches saleState to that tab's value. It then relabels the
            // filter button and starts a refresh. For example, with the filter at "2" on tab 0,
            // choosing tab 1 changes saleState to "1".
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
        tvAllShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAllShoucang.setTextColor(Color.parseColor("#ee9200"));
                tvYishouShoucang.setTextColor(Color.parseColor("#666666"));
                // Clearing saleState removes the filter; the reload is left to startRefresh and
                // the refresh listener below.
                saleState = "";
                refreshShoucang.startRefresh();
            }
        });
        tvYishouShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvYishouShoucang.setTextColor(Color.parseColor("#ee9200"));
                tvAllShoucang.setTextColor(Color.parseColor("#666666"));
                // The sold-filter value depends on the tab: "1" when carType is "1", "2"
                // otherwise.
                if ("1".equals(carType)) {
                    saleState = "1";
                } else {
                    saleState = "2";
                }
                refreshShoucang.startRefresh();
            }
        });
        rvShoucang.setSwipeItemMenuEnabled(true);
        rvShoucang.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Every row gets the same right-side menu: one delete item, 110dp converted to
                // pixels wide, filling the row height.
                int wigth = DensityUtils.dp2px(mContext, 110);
                //右侧菜单
                SwipeMenuItem rightItem = new SwipeMenuItem(mContext);
                rightItem.setBackground(R.drawable.red_bg);//背景
                rightItem.setText("删除");
                rightItem.setTextColor(Color.WHITE);
                rightItem.setWidth(wigth);
                rightItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(rightItem);
            }

        });
        rvShoucang.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Deletes only once the adapter exists; the menu is closed either way.
                if (adapter != null) {
                    cancleShoucang(position);
                }
                menuBridge.closeMenu();
            }
        });
        adapter = new ShoucangAdapter("1");
        rvShoucang.setLayoutManager(new LinearLayoutManager(this));
        rvShoucang.setAdapter(adapter);
        // Auto load-more triggers onLoadMore near the end of the list, which increments page
        // before getdata sends it.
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
        // Initial load: page 1, first tab, no sale-state filter.
        getdata();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Share arguments differ by tab. The first tab passes goodsId 0 and a
                // "brand-emission" title. The second passes the row's goodsId and the brand alone.
                if ("0".equals(carType)) {
                    share(0, "" + list.get(position).getCarId(), list.get(position).getBrand() + "-" + list.get(position).getEmission());
                } else {
                    share(list.get(position).getGoodsId(), "" + list.get(position).getCarId(), list.get(position).getBrand());
                }

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extra is named "id" in both branches, but it carries carId on the first tab
                // and goodsId on the second.
                if ("0".equals(carType)) {
                    startActivity(new Intent(MyShoucangActivity.this, OldCarDetailActivity.class).putExtra("id", "" + list.get(position).getCarId()));
                } else {
                    startActivity(new Intent(MyShoucangActivity.this, NewCarDetailActivity.class).putExtra("id", "" + list.get(position).getGoodsId()));
                }
            }
        });

    }

    /**
     * bname is the share title. The panel only picks a platform.
     * carType is read when a platform is tapped, not when the panel opens.
     */
    private void share(int goodsId, final String carId, String bname) {
        // A new listener is made for each share. It holds the activity only weakly, so a pending
        // share callback does not keep a finished activity reachable.
        mShareListener = new MyShoucangActivity.CustomShareListener(this);
        /*分享面板*/
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ
        )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(final SnsPlatform platform, SHARE_MEDIA share_media) {
                        // The first tab links by carId alone; the second adds goodsId, the stored
                        // user id and carId.
                        String url = "";
                        if ("0".equals(carType)) {
                            url = "http://cargo.example/market/#/ershoucardetail?id=" + carId;
                        } else {
                            url = "http://cargo.example/market/#/newcar?goodsId=" + goodsId + "&userId=" + SharedPreferenceUtils.getString("caruserid") + "&carId=" + carId;
                        }
                        UMWeb web = new UMWeb(url);
                        UMImage thumb = new UMImage(MyShoucangActivity.this, R.drawable.share_icon);
                        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        web.setTitle(bname);//标题
                        web.setDescription("我们都在这里看车，现在分享给你");//描述
                        web.setThumb(thumb);  //缩略图
                        // The panel's ShareAction only picked the platform. This second
                        // ShareAction sends the web card to that platform and reports back through
                        // mShareListener.
                        new ShareAction(MyShoucangActivity.this)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();

                    }
                });
        /*显示分享面板*/
        mShareAction.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share platforms return through activity results; forwarding them to UMShareAPI lets the
        // share callbacks run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private class CustomShareListener implements UMShareListener {

        private WeakReference<MyShoucangActivity> mActivity;

        public CustomShareListener(MyShoucangActivity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity.get(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity.get(), "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity.get(), "分享已取消");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API and undoes the onCreate registration, so EventBus no longer
        // refers to this activity.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any ShoucangEvent reloads from page 1 with the current tab and
     * filter, and requestSeq discards an earlier reply still in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSou(ShoucangEvent event) {
        page = 1;
        getdata();
    }

    private void cancleShoucang(final int pos) {
        // The server parameter is named carId on both tabs, but it carries carId on the first tab
        // and goodsId on the second; carType tells the server which one it is.
        String id = "0".equals(carType) ? list.get(pos).getCarId() + "" : list.get(pos).getGoodsId() + "";
        OkHttpUtils.post().url("https://shopping.cargo.example:8183/fr-shopping/sCollection/delCollection")
                .addParams("carId", id).addParams("carType", carType)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(MyShoucangActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("======calclecang", response.toString());
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 0 removes the row locally. The server's message is shown either
                    // way, and a reply that fails to parse is ignored.
                    if (object.getInt("code") == 0) {
                        list.remove(pos);
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtils.showShortToast(MyShoucangActivity.this, "" + object.getString("message"));
                } catch (Exception e) {

                }
            }
        });
    }

    private void getdata() {
        // Captured so the callbacks can tell whether a newer getdata started in the meantime.
        final int seq = ++requestSeq;
        OkHttpUtils.post().url("https://shopping.cargo.example:8183/fr-shopping/sCollection/getCollectionList")
                .addParams("page", page + "").addParams("limit", "10").addParams("carType", carType)
                .addParams("saleState", saleState).addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(MyShoucangActivity.this, R.string.wangluoyichang);
                // Only the latest request rolls page back, and page never drops below 1. A failed
                // load-more of page 3 returns page to 2, so the next load-more asks for 3 again.
                if (seq == requestSeq && page > 1)
                    page--;
                if (refreshShoucang != null) {
                    refreshShoucang.finishLoadmore();
                    refreshShoucang.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("=======shoulist", response.toString());
                // The spinners stop before the staleness check, so a superseded reply still ends
                // the loading indicator.
                if (refreshShoucang != null) {
                    refreshShoucang.finishLoadmore();
                    refreshShoucang.finishRefreshing();
                }
                if (seq != requestSeq) {
                    return;
                }
                try {
                    MyShoucangbean bean = new Gson().fromJson(response, MyShoucangbean.class);
                    if (bean.getCode() == 0) {
                        // Page 1 replaces the list and later pages append to it. The empty view is
                        // chosen from the merged total, so a load-more with no new rows keeps the
                        // existing rows visible.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(bean.getData());
                        if (list.size() == 0) {
                            tvNoDataShoucang.setVisibility(View.VISIBLE);
                            rvShoucang.setVisibility(View.GONE);
                        } else {
                            tvNoDataShoucang.setVisibility(View.GONE);
                            rvShoucang.setVisibility(View.VISIBLE);
                        }
                        // Every row, including rows from earlier pages, is stamped with the
                        // current tab's carType as an int, "0" → 0 and "1" → 1.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCarType(Integer.parseInt(carType));
                        }
                        adapter.setNewData(list);
                    } else {
                        // A non-zero code undoes the page bump the same way a network error does;
                        // superseded replies have already returned above.
                        if (page > 1)
                            page--;
                        ToastUtils.showShortToast(MyShoucangActivity.this, bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures, including a missing data list, are only printed, and page is
                    // not rolled back.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * BaseActivity hooks: the layout resource, the title text, and true to show the title.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_my_shoucang;
    }

    @Override
    public String setTitleText() {
        return "我的收藏";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
