/*
 * Shows the user's favourited cars as a paged, pull-to-refresh list, with a top tab choosing the
 * car type and a second tab filtering by sale state. Each reload goes through getdata, which posts
 * the page, type, state and user id. On page 1 it replaces the shared list, and on later pages it
 * appends to it. A sequence counter discards responses from requests that a newer one has
 * replaced. Swiping a row shows a delete button that calls cancleShoucang, which removes the
 * favourite on the server and then from the list. Tab changes, ShoucangEvent posts, the refresh
 * layout and the initial load all start reloads, and event registration lasts from onCreate to
 * onDestroy.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.event.ShoucangEvent;
import com.weltedor.driver_new_android.old.shops.NewCar.NewCarDetailActivity;
import com.weltedor.driver_new_android.old.shops.adapter.ShoucangAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.tools.util.WindowUtils;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyShoucangActivity extends BaseActivity {

    private SwipeRecyclerView rvShoucang;
    /**
     * Page numbers start at 1. The value is raised before a load-more request and lowered again
     * when that request fails.
     */
    private int page = 1;
    /**
     * Raised once per getdata call. Each callback compares this value with the one it captured, so
     * only the newest request can change the list.
     */
    private int requestSeq = 0;
    private TwinklingRefreshLayout refreshShoucang;
    /**
     * The single backing list handed to the adapter. Positions from the click and swipe-menu
     * callbacks index into it, so it must stay in step with the rows on screen.
     */
    private final List<MyShoucangbean.DataBean> list = new ArrayList<>();
    private ShoucangAdapter adapter;
    private TextView tvNoDataShoucang;
    /**
     * An empty string means no filter. Otherwise it is "1" when carType is "1" and "2" for any
     * other type.
     */
    private String saleState = "";
    /**
     * Holds the top tab position as a string. "0" selects carId and the used-car detail screen;
     * any other value selects goodsId and the new-car screen. It is also parsed as an int when
     * stamping items.
     */
    private String carType = "0";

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        refreshShoucang = findViewById(R.id.refresh_shoucang);
        rvShoucang = findViewById(R.id.rv_shoucang);
        tvNoDataShoucang = findViewById(R.id.tv_no_data_shoucang);
        TabLayout mTabLayout = findViewById(R.id.tab_shoucang);

        final TabLayout mTabLayoutItem = findViewById(R.id.tab_shoucang_item);

        View empty = findViewById(R.id.empty_shoucang);
        // The "" prefix turns a null preference into the text "null", so contains cannot throw.
        // When neither condition holds, the top tab stays hidden and carType stays "0".
        String openShop = "" + SharedPreferenceUtils.getString("openShop");
        if (openShop.contains("1") || "0".equals(openShop)) {
            mTabLayout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    carType = "" + tab.getPosition();
                    // When a filtered sub-tab is already active, the sale state is recomputed for
                    // the new type. For example, switching to position 1 gives "1", and switching
                    // to position 2 gives "2".
                    if (mTabLayoutItem.getSelectedTabPosition() > 0) {
                        saleState = "1".equals(carType) ? "1" : "2";
                    }
                    // The second sub-tab's label depends on the type: position 0 shows sold cars,
                    // and any other position shows delisted ones.
                    if (tab.getPosition() == 0) {
                        Objects.requireNonNull(mTabLayoutItem.getTabAt(1)).setText("已售出");
                    } else {
                        Objects.requireNonNull(mTabLayoutItem.getTabAt(1)).setText("已下架");
                    }
                    // startRefresh runs the refresh listener registered below, which resets page
                    // to 1 before fetching.
                    refreshShoucang.startRefresh();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }


        mTabLayoutItem.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 clears the filter. Any other position uses the same mapping as the
                // top tab: carType "1" gives "1", and everything else gives "2".
                if (tab.getPosition() == 0) {
                    saleState = "";
                } else if ("1".equals(carType)) {
                    saleState = "1";
                } else {
                    saleState = "2";
                }
                refreshShoucang.startRefresh();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        rvShoucang.setSwipeItemMenuEnabled(true);
        // Each row gets one right-side delete item that is 110dp wide and as tall as the row.
        rvShoucang.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType1) -> {
            int width = WindowUtils.dp2px(mContext, 110);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.red_bg)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        });

        // The menu is closed even when no removal request is sent. The removal itself happens
        // later, in the network callback.
        rvShoucang.setOnItemMenuClickListener((menuBridge, position) -> {
            if (adapter != null) {
                cancleShoucang(position);
            }
            menuBridge.closeMenu();
        });
        // The adapter is created after the menu listener is registered, which is why that listener
        // checks for null.
        adapter = new ShoucangAdapter("1");

        rvShoucang.setLayoutManager(new LinearLayoutManager(this));
        rvShoucang.setAdapter(adapter);

        // With auto load-more on, reaching the bottom of the list calls onLoadMore, which raises
        // page before fetching.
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

        // The first load uses page 1, carType "0" and an empty saleState.
        getdata();
        // For carType "0", the share call passes a goodsId of 0 and a title of brand plus
        // emission. For other types it passes the row's goodsId and the brand alone.
        adapter.setOnItemChildClickListener(
                (adapter1, view, position) -> {
                    if ("0".equals(carType)) {
                        share(0, list.get(position).getCarId() + "", list.get(position).getBrand() + "-" + list.get(position).getEmission());
                    } else {
                        share(list.get(position).getGoodsId(), list.get(position).getCarId() + "", list.get(position).getBrand());
                    }
                });

        // The detail screen and the id sent with it follow carType: carId goes to
        // OldCarDetailActivity, and goodsId goes to NewCarDetailActivity. Both are sent as the
        // string extra "id".
        adapter.setOnItemClickListener((adapter12, view, position) -> {
            if ("0".equals(carType)) {
                startActivity(new Intent(this, OldCarDetailActivity.class).putExtra("id", list.get(position).getCarId() + ""));
            } else {
                startActivity(new Intent(this, NewCarDetailActivity.class).putExtra("id", list.get(position).getGoodsId() + ""));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus stops delivering events to, and
        // holding, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 on the main thread when another screen posts a favourite change. This
     * calls getdata directly, so no refresh spinner is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSou(ShoucangEvent harvestEvent) {
        page = 1;
        getdata();

    }


    /**
     * Chooses carId or goodsId by the current carType and asks the server to drop that favourite.
     * The row at pos is removed only when the reply has code 0. The server message is toasted
     * whenever the reply parses.
     */
    private void cancleShoucang(final int pos) {
        String carId;
        if ("0".equals(carType)) {
            carId = list.get(pos).getCarId() + "";
        } else {
            carId = list.get(pos).getGoodsId() + "";
        }
        OkHttpUtils.post()
                .url(Contents.CANCLE_SHOUCANG)
                .addParams("carId", carId)
                .addParams("carType", carType)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only the toast is shown, and the list and adapter
                        // stay unchanged.
                        ToastUtils.showShortToast(MyShoucangActivity.this, getString(R.string.wangluoyichang));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                list.remove(pos);
                                if (list.size() == 0) {
                                    tvNoDataShoucang.setVisibility(View.VISIBLE);
                                    rvShoucang.setVisibility(View.GONE);
                                } else {
                                    tvNoDataShoucang.setVisibility(View.GONE);
                                    rvShoucang.setVisibility(View.VISIBLE);
                                }
                                // Passes the same list instance back to the adapter so it redraws
                                // after the removal.
                                adapter.setNewData(list);
                            }
                            ToastUtils.showShortToast(MyShoucangActivity.this, "" + jsonObject.getString("message"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void getdata() {
        // The sequence number and page are captured when the request is sent, because a later
        // load-more can change page before this reply arrives.
        final int seq = ++requestSeq;
        final int requestPage = page;
        OkHttpUtils.post()
                .url(Contents.LIST_SHOUCANG)
                .addParams("page", page + "")
                .addParams("limit", "10")
                .addParams("carType", carType)
                .addParams("saleState", saleState)
                .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyShoucangActivity.this, R.string.wangluoyichang);
                        // Rolls back only when this is the newest request and was a load-more, so
                        // the next scroll asks for the same page again. For example, if page 3
                        // fails, page becomes 2 and the next load-more requests 3 again.
                        if (seq == requestSeq && requestPage > 1) {
                            page = requestPage - 1;
                        }
                        if (null != refreshShoucang) {
                            refreshShoucang.finishLoadmore();
                            refreshShoucang.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Both spinners are finished before the stale check, so the layout never
                        // stays spinning when a reply is discarded.
                        if (null != refreshShoucang) {
                            refreshShoucang.finishLoadmore();
                            refreshShoucang.finishRefreshing();
                        }
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            MyShoucangbean myShoucangbean = new Gson().fromJson(response, MyShoucangbean.class);
                            if (myShoucangbean.getCode() == 0) {
                                // The field page is used here, not requestPage. Page 1 replaces
                                // the list, and any later page appends to it.
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(myShoucangbean.getData());
                                if (list.size() == 0) {
                                    tvNoDataShoucang.setVisibility(View.VISIBLE);
                                    rvShoucang.setVisibility(View.GONE);
                                } else {
                                    tvNoDataShoucang.setVisibility(View.GONE);
                                    rvShoucang.setVisibility(View.VISIBLE);
                                }
                                // Stamps each item with the numeric type for the adapter. carType
                                // only ever holds "0" or a tab position, so parseInt gets digits.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setCarType(Integer.parseInt(carType));
                                }
                                adapter.setNewData(list);

                            } else {
                                // On a non-zero code, a failed load-more is rolled back in the
                                // same way as a network error, and the server message is shown.
                                if (requestPage > 1) {
                                    page = requestPage - 1;
                                }
                                ToastUtils.showShortToast(MyShoucangActivity.this, myShoucangbean.getMessage());
                            }

                        } catch (Exception e) {
                            // Parse failures are only logged. The spinners have already been
                            // finished above.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives the goodsId (0 for the first type), the carId as a string and the title built by
     * the child-click listener.
     */
    private void share(int goodsId, String carId, String title) {
    }

}
