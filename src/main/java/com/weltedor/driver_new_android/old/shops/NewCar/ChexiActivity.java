/*
 * Lists new trucks from a paged server query and lets the user narrow it with nine filter chips
 * and a per-row detail popup. Each chip opens a right-side popup whose options come either from a
 * fixed mass table or from Contents.PEIZHI. A choice stores the value in one of the shared filter
 * fields, relabels the chip and reloads page 1 through getChexi. Tapping a result opens a second
 * popup that pages through getmingxi with the same filters plus a brand series, a sale-state tab
 * and a sort order. Tapping a row in that popup starts NewCarDetailActivity.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.bean.BaseInfoShopEntity;
import com.weltedor.driver_new_android.old.shops.adapter.ChemingxiAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ChexiAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ChexiShaixuanAdapter;
import com.weltedor.driver_new_android.old.shops.iviews.PopWindow;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 车型
 */
public class ChexiActivity extends BaseActivity {

    private RecyclerView rvShaixuan, rvChexi;
    private ImageView imgvBackChexi;
    private TextView tvTitleChexi;
    /**
     * Draws the chip grid from list; it must be notified after a chip's name or check state
     * changes, or the grid keeps the old label.
     */
    private SearchCarAdapter shaixuanAdapter;
    private ChexiAdapter chexiAdapter;
    /**
     * Chip models in a fixed order: index 0 to 7 match the positions tested in the chip click
     * handler and getPeizhi, and index 8 is the mass chip that getPeizhi updates by index.
     */
    private List<YongtuBean.SDicListBean> list = new ArrayList<>();
    /**
     * Options of the chip popup now open; index 0 is always "全部", which getPeizhi treats as
     * clearing that filter.
     */
    private List<String> list_pz = new ArrayList<>();
    /**
     * Accumulated result rows shown by chexiAdapter; a row's index is the pos used to fill the
     * detail popup and to request its brand series.
     */
    private List<ChexiBean.DataBean> list_cx = new ArrayList<>();
    /**
     * Accumulated rows of the detail popup; the row click reads goodsId from here by adapter
     * position.
     */
    private List<ChexiBean.DataBean> list_mingxi = new ArrayList<>();
    /**
     * Chip popup; it is built on each chip tap but only shown by getPeizhi once its options are
     * ready.
     */
    private PopupWindow popChexi;
    private RecyclerView rvPop;
    /**
     * Detail popup for a tapped result row, rebuilt on each tap.
     */
    private PopupWindow popupWindow;
    private TwinklingRefreshLayout refreshPop;
    private ChexiShaixuanAdapter adapter;
    /**
     * type holds the filter name of the chip last tapped; the other fields hold the chosen option
     * text, and an empty string means that filter is not applied.
     */
    private String type = "", modelKey = "", brandKey = "", carTruckKey = "",
            marketSegmentKey = "", driveFormKey = "", oilKey = "", emissionKey = "", gearKey = "";
    /**
     * zhiliang is the upper and minzhiliang the lower mass bound sent to the server; both empty
     * means no mass filter.
     */
    private String zhiliang = "";
    private String minzhiliang = "";
    private TwinklingRefreshLayout swipe;
    /**
     * One-based page of the main list; 1 makes the next response replace list_cx, higher values
     * append.
     */
    private int page = 1;
    /**
     * Sale state sent by getmingxi, "0" to "2" matching the detail popup's tab index.
     */
    private String saleState = "0";
    /**
     * Sort order sent by getmingxi: "1" is set by the tvRedu label, while the price label toggles
     * between "3" and "2". As a field it keeps its last value when the next detail popup opens.
     */
    private String orderType = "1";
    private ChemingxiAdapter mingxiAdapter;
    /**
     * One-based page of the detail popup list, handled like page.
     */
    private int page_cx = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);

        tvTitleChexi = (TextView) findViewById(R.id.tv_title_chexi);
        imgvBackChexi = (ImageView) findViewById(R.id.imgv_back_chexi);
        rvShaixuan = (RecyclerView) findViewById(R.id.rv_shaixuan);
        rvChexi = (RecyclerView) findViewById(R.id.rv_chexi);
        swipe = (TwinklingRefreshLayout) findViewById(R.id.refresh_chexi);

        // Builds the chip models in the order the click handler's position checks expect;
        // inserting or moving a chip shifts every index used below.
        list.clear();
        // An incoming "chexing" extra preselects the first chip: the two-argument constructor
        // marks it checked and modelKey is sent with the first request.
        if (getIntent().getStringExtra("chexing") != null) {
            modelKey = "" + getIntent().getStringExtra("chexing");
            list.add(new YongtuBean.SDicListBean(modelKey, 1));
            tvTitleChexi.setText(modelKey + "报价");
        } else {
            list.add(new YongtuBean.SDicListBean("车型"));
        }

        list.add(new YongtuBean.SDicListBean("品牌"));
        list.add(new YongtuBean.SDicListBean("卡车级别"));
        // An incoming "xifen" extra preselects the fourth chip the same way; if both extras are
        // present, this title overwrites the one set above.
        if (getIntent().getStringExtra("xifen") != null) {
            marketSegmentKey = "" + getIntent().getStringExtra("xifen");
            list.add(new YongtuBean.SDicListBean(marketSegmentKey, 1));
            tvTitleChexi.setText(marketSegmentKey + "报价");
        } else {
            list.add(new YongtuBean.SDicListBean("细分市场"));
        }

        list.add(new YongtuBean.SDicListBean("驱动形式"));
        list.add(new YongtuBean.SDicListBean("燃料类别"));
        list.add(new YongtuBean.SDicListBean("排放标准"));
        list.add(new YongtuBean.SDicListBean("前进档位"));
        // Index 8, the mass chip that getPeizhi updates by index.
        list.add(new YongtuBean.SDicListBean("总质量"));


        imgvBackChexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Chips are laid out three per row; results use a vertical list.
        rvShaixuan.setLayoutManager(new GridLayoutManager(ChexiActivity.this, 3));
        rvChexi.setLayoutManager(new LinearLayoutManager(ChexiActivity.this));
        shaixuanAdapter = new SearchCarAdapter(ChexiActivity.this, list);
        rvShaixuan.setAdapter(shaixuanAdapter);
        shaixuanAdapter.notifyDataSetChanged();
        shaixuanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    View inflate = getLayoutInflater().inflate(R.layout.pop_chexi_shaixuan, null);
                    // The popup takes three quarters of the stored screen width, e.g. a width of
                    // 1080 gives 810 pixels, and the full height.
                    int deviceWidth = (int) (MyApplication.width * 3.0f / 4);
                    popChexi = new PopWindow(deviceWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    popChexi.setFocusable(true);
                    popChexi.setOutsideTouchable(true);
                    popChexi.setTouchable(true);
                    popChexi.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    //设置好参数之后再show
                    popChexi.setContentView(inflate);
                    rvPop = (RecyclerView) inflate.findViewById(R.id.rv_mingxi_shaixuan);
                    ImageView imgvClose = (ImageView) inflate.findViewById(R.id.imgv_close_chexi);
                    TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title_chexi);
                    imgvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popChexi.dismiss();
                        }
                    });
                    rvPop.setLayoutManager(new LinearLayoutManager(ChexiActivity.this));
                    // Maps the chip position to the filter name; the first eight names are also
                    // sent to the server as "type", and any other position falls through to the
                    // local mass table.
                    if (position == 0) {
                        tvTitle.setText("车型");
                        type = "modelKey";
                    } else if (1 == position) {
                        tvTitle.setText("品牌");
                        type = "brandKey";
                    } else if (2 == position) {
                        tvTitle.setText("卡车级别");
                        type = "carTruckKey";
                    } else if (3 == position) {
                        tvTitle.setText("细分市场");
                        type = "marketSegmentKey";
                    } else if (4 == position) {
                        tvTitle.setText("驱动形式");
                        type = "driveFormKey";
                    } else if (5 == position) {
                        tvTitle.setText("燃料类别");
                        type = "oilKey";
                    } else if (6 == position) {
                        tvTitle.setText("排放标准");
                        type = "emissionKey";
                    } else if (7 == position) {
                        tvTitle.setText("前进档位");
                        type = "gearKey";
                    } else {
                        tvTitle.setText("总质量");
                        type = "zhiliang";
                    }
                    // Fills and shows popChexi; with a server-loaded list the popup appears only
                    // after a successful response.
                    getPeizhi(type);
                }

            }
        });

        // Pull-to-refresh restarts at page 1 and load-more asks for the next page; getChexi rolls
        // page back by one if the request fails.
        swipe.setAutoLoadMore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getChexi();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                page++;
                getChexi();
            }
        });
        chexiAdapter = new ChexiAdapter();
        rvChexi.setAdapter(chexiAdapter);
        // Initial load, using any filter keys preset from the intent extras.
        getChexi();
        chexiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int pos) {
                if (!ClickUtil.isFastClick()) {
                    // Each row tap inflates a new detail popup; mingxiAdapter and refreshPop are
                    // replaced, so later callbacks of getmingxi always update the newest popup.
                    View inflate = getLayoutInflater().inflate(R.layout.pop_chexi, null);
                    int deviceWidth = (int) (MyApplication.width * 3.0f / 4);
                    popupWindow = new PopWindow(deviceWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    //设置好参数之后再show
                    popupWindow.setContentView(inflate);
                    RecyclerView rvCx = (RecyclerView) inflate.findViewById(R.id.rv_cx);
                    refreshPop = (TwinklingRefreshLayout) inflate.findViewById(R.id.refresh_cx);
                    ImageView imgvChexi = (ImageView) inflate.findViewById(R.id.imgv_chexi);
                    TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title_pop_cx);
                    TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_price_cx);
                    TextView tvRedu = (TextView) inflate.findViewById(R.id.tv_redu_cx);
                    TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tab_cx_pop);
                    rvCx.setLayoutManager(new LinearLayoutManager(ChexiActivity.this));

                    // Assigns the field as well, because getmingxi's callback fills mingxiAdapter.
                    rvCx.setAdapter(mingxiAdapter = new ChemingxiAdapter());
                    refreshPop.setAutoLoadMore(true);
                    // Both callbacks read list_cx at the captured pos to get the brand series of
                    // the tapped row, then reload or append through getmingxi.
                    refreshPop.setOnRefreshListener(new RefreshListenerAdapter() {
                        @Override
                        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                            page_cx = 1;
                            getmingxi("" + list_cx.get(pos).getBrandSeries());
                        }

                        @Override
                        public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                            page_cx++;
                            getmingxi("" + list_cx.get(pos).getBrandSeries());
                        }
                    });
                    // Heading joins brand, brand series, series model and model with no separator.
                    tvTitle.setText(list_cx.get(pos).getBrand() + list_cx.get(pos).getBrandSeries()
                            + list_cx.get(pos).getSeriesModel() + list_cx.get(pos).getModel());
                    // The row's picture path is appended to a fixed host; the placeholder shows
                    // while loading and if the load fails.
                    Glide.with(mContext).load("https://images.example" + list_cx.get(pos).getAppearancePic())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.default_car_img))
                            .into(imgvChexi);
                    tabLayout.addTab(tabLayout.newTab().setText("即将上市"));
                    tabLayout.addTab(tabLayout.newTab().setText("在售"));
                    tabLayout.addTab(tabLayout.newTab().setText("停售"));
                    final TabLayout.Tab one = tabLayout.getTabAt(0);
                    // Tab 0 is selected before the listener is attached, so this select does not
                    // refresh; the explicit getmingxi call below does the first load.
                    one.select();
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            onTabSelect(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            onTabSelect(tab.getPosition());
                        }

                        // Tab index maps straight to saleState; startRefresh fires onRefresh
                        // above, which resets page_cx to 1 before fetching.
                        private void onTabSelect(int position) {
                            switch (position) {
                                case 0:
                                    saleState = "0";
                                    refreshPop.startRefresh();
                                    break;
                                case 1:
                                    saleState = "1";
                                    refreshPop.startRefresh();
                                    break;
                                case 2:
                                    saleState = "2";
                                    refreshPop.startRefresh();
                                    break;
                            }
                        }
                    });
                    // Each popup starts on the first tab at page 1, whatever saleState and page_cx
                    // a previous popup left.
                    saleState = "0";
                    page_cx = 1;
                    getmingxi("" + list_cx.get(pos).getBrandSeries());
                    tvPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Price sort toggles: from "1" or "2" it goes to "3" with the up
                            // arrow, from "3" to "2" with the down arrow, so taps from the default
                            // give 3, 2, 3, 2.
                            if ("3".equals(orderType)) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.price_xia);
                                // 这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvPrice.setCompoundDrawables(null, null, drawable, null);
                                tvPrice.setTextColor(Color.parseColor("#ee9200"));
                                orderType = "2";
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.price_shang);
                                // 这一步必须要做,否则不会显示.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvPrice.setCompoundDrawables(null, null, drawable, null);
                                tvPrice.setTextColor(Color.parseColor("#ee9200"));
                                orderType = "3";
                            }
                            // Only one sort label is highlighted at a time; the other goes back to
                            // the neutral color.
                            tvRedu.setTextColor(Color.parseColor("#333333"));
                            refreshPop.startRefresh();

                        }
                    });
                    tvRedu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resets to sort "1", gives the price label the neutral arrow and
                            // highlights tvRedu.
                            Drawable drawable = getResources().getDrawable(R.mipmap.unprice);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvPrice.setCompoundDrawables(null, null, drawable, null);
                            tvPrice.setTextColor(Color.parseColor("#333333"));
                            tvRedu.setTextColor(Color.parseColor("#ee9200"));
                            orderType = "1";
                            refreshPop.startRefresh();
                        }
                    });

                    // Dims the activity window while the popup is open; the dismiss listener
                    // restores full opacity.
                    bgAlpha(0.4f);
                    popupWindow.setAnimationStyle(R.style.popwindowAnimation);
                    popupWindow.showAtLocation(rvShaixuan, Gravity.RIGHT, 0, 0);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            bgAlpha(1f);
                        }
                    });

                    // Passes the tapped detail row's goodsId to NewCarDetailActivity as the string
                    // extra "id".
                    mingxiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            startActivity(new Intent(ChexiActivity.this, NewCarDetailActivity.class)
                                    .putExtra("id", "" + list_mingxi.get(position).getGoodsId()));
                        }
                    });

                }
            }
        });


    }

    /**
     * Loads one page of the detail popup: the main-list filters plus this brand series, sort order
     * and sale state, 20 rows per page.
     */
    private void getmingxi(final String brandSeries) {
        OkHttpUtils.post().url(Contents.NEW_CHEXI)
                .addParams("pageNum", "" + page_cx)
                .addParams("limit", "20")
                .addParams("model", modelKey)
                .addParams("brandSeries", brandSeries)
                .addParams("brand", brandKey)
                .addParams("truckLevel", carTruckKey)
                .addParams("driveForm", driveFormKey)
                .addParams("motorOilType", oilKey)
                .addParams("marketSegment", marketSegmentKey)
                .addParams("motorEmission", emissionKey)
                .addParams("gearboxForwardGear", gearKey)
                .addParams("maxCarTotalMass", zhiliang)
                .addParams("minCarTotalMass", minzhiliang)
                .addParams("orderType", orderType)
                .addParams("saleState", saleState)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both finish calls run, since either a refresh or a load-more can have started
                // this request.
                if (refreshPop != null) {
                    refreshPop.finishLoadmore();
                    refreshPop.finishRefreshing();
                }
                // Undoes the page_cx++ of load-more on failure, e.g. a failed page 3 returns it to
                // 2 so the next load-more asks for page 3 again; page 1 is never lowered.
                if (page_cx > 1) {
                    page_cx--;
                }
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshPop != null) {
                    refreshPop.finishLoadmore();
                    refreshPop.finishRefreshing();
                }
                try {
                    ChexiBean shopListEntity = new Gson().fromJson(response, ChexiBean.class);

                    // A code of 0 is treated as success; any other code rolls back the page and
                    // shows a retry toast.
                    if (shopListEntity.getCode() == 0) {
                        // Page 1 replaces the rows and later pages append to them; the whole list
                        // is handed to the adapter again each time.
                        if (page_cx == 1) {
                            list_mingxi.clear();
                        }
                        list_mingxi.addAll(shopListEntity.getData());
                        mingxiAdapter.setNewData(list_mingxi);

                    } else {
                        if (page_cx > 1) {
                            page_cx--;
                        }
                        ToastUtils.showShortToast(mContext, "请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Loads one page of the main list with every filter field, 20 rows per page; any parse failure
     * is only printed and leaves the list unchanged.
     */
    private void getChexi() {

        OkHttpUtils.post().url(Contents.NEW_CHEXI)
                .addParams("pageNum", "" + page)
                .addParams("limit", "20")
                .addParams("model", modelKey)
                .addParams("brand", brandKey)
                .addParams("truckLevel", carTruckKey)
                .addParams("driveForm", driveFormKey)
                .addParams("motorOilType", oilKey)
                .addParams("marketSegment", marketSegmentKey)
                .addParams("motorEmission", emissionKey)
                .addParams("gearboxForwardGear", gearKey)
                .addParams("maxCarTotalMass", zhiliang)
                .addParams("minCarTotalMass", minzhiliang)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (swipe != null) {
                    swipe.finishLoadmore();
                    swipe.finishRefreshing();
                }
                // Same rollback as in getmingxi: a failed load-more keeps page on the last page
                // that loaded.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (swipe != null) {
                    swipe.finishLoadmore();
                    swipe.finishRefreshing();
                }

                try {
                    ChexiBean shopListEntity = new Gson().fromJson(response, ChexiBean.class);
                    if (shopListEntity.getCode() == 0) {
                        // A page-1 response after a filter change replaces the old rows instead of
                        // appending to them.
                        if (page == 1) {
                            list_cx.clear();
                        }
                        list_cx.addAll(shopListEntity.getData());
                        chexiAdapter.setNewData(list_cx);

                    } else {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(mContext, "请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * Fills popChexi with the options for the given filter and shows it, then handles the pick.
     * The parameter shadows the field, so the pick handler compares against the value passed for
     * this popup.
     */
    private void getPeizhi(String type) {
        // Mass options are fixed locally; every other filter loads its options from the server.
        if ("zhiliang".equals(type)) {
            list_pz.clear();
            list_pz.add("全部");
            list_pz.add("小于4吨");
            list_pz.add("4-8吨");
            list_pz.add("8-12吨");
            list_pz.add("12-16吨");
            list_pz.add("16-20吨");
            list_pz.add("20-24吨");
            list_pz.add("24-28吨");
            list_pz.add("大于28吨");
            // A new adapter per opening, so the pick listener sees the list_pz built for this
            // popup.
            adapter = new ChexiShaixuanAdapter();
            rvPop.setAdapter(adapter);
            adapter.setNewData(list_pz);
            bgAlpha(0.4f);
            popChexi.setAnimationStyle(R.style.popwindowAnimation);
            popChexi.showAtLocation(rvShaixuan, Gravity.RIGHT, 0, 0);
            popChexi.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // zhiNew stays empty for "全部", which resets the chip to its default label and
                    // unchecks it.
                    String zhiNew = "";
                    if (!"全部".equals(list_pz.get(position))) {
                        zhiNew = list_pz.get(position);
                    }
                    // position 0 is "全部", so it clears the mass range
                    if (position == 0) {
                        zhiliang = "";
                        minzhiliang = "";

                    } else if (position == 1) {
                        // Positions 1 to 7 are 4-ton bands, lower bound in minzhiliang and upper
                        // in zhiliang, e.g. position 3 sends min "8" and max "12".
                        zhiliang = "4";
                        minzhiliang = "0";

                    } else if (position == 2) {
                        zhiliang = "8";
                        minzhiliang = "4";

                    } else if (position == 3) {
                        zhiliang = "12";
                        minzhiliang = "8";

                    } else if (position == 4) {
                        zhiliang = "16";
                        minzhiliang = "12";

                    } else if (position == 5) {
                        zhiliang = "20";
                        minzhiliang = "16";

                    } else if (position == 6) {
                        zhiliang = "24";
                        minzhiliang = "20";
                    } else if (position == 7) {
                        zhiliang = "28";
                        minzhiliang = "24";
                    } else {
                        // The last band has only a lower bound of 28 and no upper bound.
                        zhiliang = "";
                        minzhiliang = "28";
                    }
                    // Shows the picked band on the mass chip, or its default label when "全部" was
                    // picked.
                    list.get(8).setName(!zhiNew.equals("") ? zhiNew : "总质量");
                    if ("".equals(zhiNew)) {
                        list.get(8).setIsCheck(0);
                    } else {
                        list.get(8).setIsCheck(1);
                    }
                    shaixuanAdapter.notifyDataSetChanged();
                    // A new filter always reloads from page 1, so the old results are replaced,
                    // not appended.
                    page = 1;
                    getChexi();
                    popChexi.dismiss();

                }
            });

        } else {
            // Sends the filter name as "type" and builds the options from the returned dictionary;
            // on a network error or a non-zero code the popup is not shown.
            OkHttpUtils.post().url(Contents.PEIZHI)
                    .addParams("type", type)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseInfoShopEntity shopListEntity = new Gson().fromJson(response, BaseInfoShopEntity.class);
                        if (shopListEntity.getCode() == 0) {
                            // "全部" is always inserted first, ahead of the server names; a null
                            // name becomes the text "null" through string concatenation.
                            list_pz.clear();
                            list_pz.add("全部");

                            for (int i = 0; i < shopListEntity.getsDicList().size(); i++) {
                                list_pz.add("" + shopListEntity.getsDicList().get(i).getName());
                            }

                            adapter = new ChexiShaixuanAdapter();
                            rvPop.setAdapter(adapter);
                            adapter.setNewData(list_pz);
                            bgAlpha(0.4f);
                            popChexi.setAnimationStyle(R.style.popwindowAnimation);
                            popChexi.showAtLocation(rvShaixuan, Gravity.RIGHT, 0, 0);
                            popChexi.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    bgAlpha(1f);
                                }
                            });
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // As with mass, picking "全部" leaves zhiNew empty, which clears
                                    // the filter field and the chip.
                                    String zhiNew = "";
                                    if (!"全部".equals(list_pz.get(position))) {
                                        zhiNew = list_pz.get(position);
                                    }
                                    int index;
                                    // Writes the pick into the field named by type and the chip at
                                    // the matching index; anything unmatched falls to gearKey and
                                    // index 7.
                                    if ("modelKey".equals(type)) {
                                        list.get(0).setName(!zhiNew.equals("") ? zhiNew : "车型");
                                        modelKey = zhiNew;
                                        index = 0;
                                    } else if ("brandKey".equals(type)) {
                                        list.get(1).setName(!zhiNew.equals("") ? zhiNew : "品牌");
                                        brandKey = zhiNew;
                                        index = 1;
                                    } else if ("carTruckKey".equals(type)) {
                                        list.get(2).setName(!zhiNew.equals("") ? zhiNew : "卡车级别");
                                        carTruckKey = zhiNew;
                                        index = 2;
                                    } else if ("marketSegmentKey".equals(type)) {
                                        list.get(3).setName(!zhiNew.equals("") ? zhiNew : "细分市场");
                                        marketSegmentKey = zhiNew;
                                        index = 3;
                                    } else if ("driveFormKey".equals(type)) {
                                        list.get(4).setName(!zhiNew.equals("") ? zhiNew : "驱动形式");
                                        driveFormKey = zhiNew;
                                        index = 4;
                                    } else if ("oilKey".equals(type)) {
                                        list.get(5).setName(!zhiNew.equals("") ? zhiNew : "燃料类别");
                                        oilKey = zhiNew;
                                        index = 5;
                                    } else if ("emissionKey".equals(type)) {
                                        list.get(6).setName(!zhiNew.equals("") ? zhiNew : "排放标准");
                                        emissionKey = zhiNew;
                                        index = 6;
                                    } else {
                                        // Reached only for "gearKey" here, because "zhiliang" is
                                        // handled by the local branch.
                                        list.get(7).setName(!zhiNew.equals("") ? zhiNew : "前进档位");
                                        gearKey = zhiNew;
                                        index = 7;
                                    }
                                    // The chip is checked exactly when a real option, not "全部",
                                    // was picked.
                                    if ("".equals(zhiNew)) {
                                        list.get(index).setIsCheck(0);
                                    } else {
                                        list.get(index).setIsCheck(1);
                                    }
                                    shaixuanAdapter.notifyDataSetChanged();
                                    // Reloads the main list from page 1 with the new filter, then
                                    // closes the popup.
                                    page = 1;
                                    getChexi();
                                    popChexi.dismiss();

                                }
                            });

                        } else {
                            ToastUtils.showShortToast(mContext, "请稍后重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }

    /**
     * Sets the alpha of the whole activity window; 0.4 dims it behind a popup and 1 restores it.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Layout resource for this screen; the ids looked up in onCreate are expected to exist in it.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_chexi;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return "";
    }
}
