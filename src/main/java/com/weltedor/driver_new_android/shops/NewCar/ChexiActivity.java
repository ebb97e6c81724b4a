/*
 * Lists truck series from a shop service, narrowed by nine filter chips, and opens side popups for
 * picking a filter value and for browsing one series' goods. A chip click stores a type name and
 * calls getPeizhi, which either builds a fixed mass-range list or loads dictionary entries. A pick
 * writes the matching filter field, relabels the chip, resets page to 1 and calls getChexi, which
 * posts every filter with the page and fills list_cx. Tapping a series row calls showPop, whose
 * tabs and sort labels set saleState and orderType and reload through getmingxi with its own
 * page_cx, using the same filter fields as the main list. getPeizhi relies on popChexi and rvPop
 * being built by the chip click first, and getmingxi relies on mingxiAdapter and refreshPop
 * created in showPop.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.ClickUtil;
import com.weltedor.driver_new_android.old.shops.NewCar.ChexiBean;
import com.weltedor.driver_new_android.old.shops.NewCar.SearchCarAdapter;
import com.weltedor.driver_new_android.old.shops.NewCar.YongtuBean;
import com.weltedor.driver_new_android.old.shops.adapter.ChemingxiAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ChexiAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ChexiShaixuanAdapter;
import com.weltedor.driver_new_android.shops.iviews.PopWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Filter values are kept as strings where an empty string means no selection, which is what
 * picking 全部 writes; they are sent as they are in every list request.
 */
public class ChexiActivity extends BaseActivity {

    private TextView tvTitleChexi;
    private ImageView imgvBackChexi;
    private RecyclerView rvShaixuan;
    private RecyclerView rvChexi;
    private TwinklingRefreshLayout swipe;
    private SearchCarAdapter shaixuanAdapter;
    private ChexiAdapter chexiAdapter;
    /**
     * Chip models for the filter grid, in fixed order: 0 model, 1 brand, 2 truck level, 3 market
     * segment, 4 drive form, 5 fuel, 6 emission, 7 gear, 8 total mass; the pick handlers write
     * back by these indices, so the adds in onCreate must keep this order.
     */
    private List<YongtuBean.SDicListBean> list = new ArrayList<>();
    private PopupWindow popChexi;
    /**
     * Option labels of the open filter popup, rebuilt on each open with 全部 at index 0; the pick
     * handlers read it by clicked position, so it has to match the adapter's data.
     */
    private List<String> list_pz = new ArrayList<>();
    private RecyclerView rvPop;
    private ChexiShaixuanAdapter adapter;
    private PopupWindow popupWindow;
    private TwinklingRefreshLayout refreshPop;
    /**
     * Series rows accumulated across pages of the main list; showPop reads the tapped row from
     * here by its position.
     */
    private List<ChexiBean.DataBean> list_cx = new ArrayList<>();
    /**
     * Goods rows of the series shown in the detail popup, accumulated across page_cx pages.
     */
    private List<ChexiBean.DataBean> list_mingxi = new ArrayList<>();
    /**
     * Type name of the chip last clicked; it selects the fixed mass list or is sent to the
     * dictionary endpoint.
     */
    private String type = "";
    //按车型查
    private String modelKey = "";
    //按品牌
    private String brandKey = "";
    //按卡车级别
    private String carTruckKey = "";
    //按细分市场
    private String marketSegmentKey = "";
    //按驱动形式
    private String driveFormKey = "";
    //按燃料类别
    private String oilKey = "";
    //按排放标准
    private String emissionKey = "";
    //按档位
    private String gearKey = "";
    //总质量
    private String zhiliang = "";
    /**
     * Lower bound paired with zhiliang as the upper bound; both are empty for 全部, and only this
     * lower bound is set for the open range above 28.
     */
    private String minzhiliang = "";
    /**
     * One-based page of the main list; load-more increments it before requesting and a failed
     * request steps it back.
     */
    private int page = 1;
    private ChemingxiAdapter mingxiAdapter;
    /**
     * Sale state sent with detail requests; 0, 1 and 2 match the popup tabs in order, and showPop
     * resets it to 0 for each new popup.
     */
    private String saleState = "0";
    /**
     * Sort sent with detail requests: 1 is set by the heat label, while 3 and 2 alternate on price
     * clicks.
     */
    private String orderType = "1";

    /**
     * Dims the whole activity window through its alpha; popups call it with 0.4 when shown and
     * with 1 from their dismiss listeners, so every shown popup needs that listener to undo the
     * dim.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f; //0.0-1.0
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        tvTitleChexi = findViewById(R.id.tv_title_chexi);
        imgvBackChexi = findViewById(R.id.imgv_back_chexi);
        rvShaixuan = findViewById(R.id.rv_shaixuan);
        rvChexi = findViewById(R.id.rv_chexi);
        swipe = findViewById(R.id.refresh_chexi);
        // Cleared so the nine chips are added once, in the order the pick handlers index.
        list.clear();

        // A model passed in the intent presets modelKey and adds chip 0 already checked (flag 1),
        // so the first getChexi is already filtered; the page title becomes the value followed by
        // 报价.
        if (getIntent().getStringExtra("chexing") != null) {
            modelKey = ""+getIntent().getStringExtra("chexing");
            list.add(new YongtuBean.SDicListBean(modelKey,1));
            tvTitleChexi.setText(modelKey+ "报价");
        }else {
            list.add(new YongtuBean.SDicListBean("车型"));
        }



        list.add(new YongtuBean.SDicListBean("品牌"));
        list.add(new YongtuBean.SDicListBean("卡车级别"));
        // Same for market segment at chip 3; when both extras are present this title is set last
        // and wins.
        if (getIntent().getStringExtra("xifen") != null) {
            marketSegmentKey = ""+getIntent().getStringExtra("xifen");
            list.add(new YongtuBean.SDicListBean(marketSegmentKey,1));
            tvTitleChexi.setText(marketSegmentKey+ "报价");
        }else {
            list.add(new YongtuBean.SDicListBean("细分市场"));
        }
       
        list.add(new YongtuBean.SDicListBean("驱动形式"));
        list.add(new YongtuBean.SDicListBean("燃料类别"));
        list.add(new YongtuBean.SDicListBean("排放标准"));
        list.add(new YongtuBean.SDicListBean("前进档位"));
        list.add(new YongtuBean.SDicListBean("总质量"));

        imgvBackChexi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Chips are laid out three per row, so the nine chips form three rows.
        rvShaixuan.setLayoutManager(new GridLayoutManager(this, 3));
        rvChexi.setLayoutManager(new LinearLayoutManager(this));
        shaixuanAdapter = new SearchCarAdapter(this, list);
        rvShaixuan.setAdapter(shaixuanAdapter);
        shaixuanAdapter.notifyDataSetChanged();
        shaixuanAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {

                // Taps that ClickUtil reports as fast are ignored, so a quick second tap builds no
                // second popup.
                if (!ClickUtil.isFastClick()) {

                    View view = getLayoutInflater().inflate(R.layout.pop_chexi_shaixuan, null);
                    // Popup width is three quarters of the screen width, e.g. 1080 px gives 810;
                    // it spans the full height and is anchored to the right edge when shown.
                    int width = (int) (3f * MyApplication.screenWidth / 4f);
                    popChexi = new PopWindow(width, ViewPager.LayoutParams.MATCH_PARENT);
                    popChexi.setFocusable(true);
                    popChexi.setOutsideTouchable(true);
                    popChexi.setTouchable(true);
                    popChexi.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    popChexi.setContentView(view);
                    // Kept in a field because getPeizhi, which may finish in a network callback,
                    // attaches the option adapter to it.
                    rvPop = view.findViewById(R.id.rv_mingxi_shaixuan);
                    ImageView imgvClose = view.findViewById(R.id.imgv_close_chexi);
                    TextView tvTitle = view.findViewById(R.id.tv_title_chexi);
                    imgvClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popChexi.dismiss();
                        }
                    });

                    rvPop.setLayoutManager(new LinearLayoutManager(ChexiActivity.this));
                    // Chip position maps to the type name that getPeizhi and its pick handler
                    // switch on; any position past 7 falls to total mass, which is served from a
                    // fixed list without a request.
                    if (pos == 0) {
                        tvTitle.setText("车型");
                        type = "modelKey";
                    } else if (1 == pos) {
                        tvTitle.setText("品牌");
                        type = "brandKey";
                    } else if (2 == pos) {
                        tvTitle.setText("卡车级别");
                        type = "carTruckKey";
                    } else if (3 == pos) {
                        tvTitle.setText("细分市场");
                        type = "marketSegmentKey";
                    } else if (4 == pos) {
                        tvTitle.setText("驱动形式");
                        type = "driveFormKey";
                    } else if (5 == pos) {
                        tvTitle.setText("燃料类别");
                        type = "oilKey";
                    } else if (6 == pos) {
                        tvTitle.setText("排放标准");
                        type = "emissionKey";
                    } else if (7 == pos) {
                        tvTitle.setText("前进档位");
                        type = "gearKey";
                    } else {
                        tvTitle.setText("总质量");
                        type = "zhiliang";
                    }
                    // The popup is built but not shown here; getPeizhi shows it once options are
                    // ready, so a failed dictionary request leaves it unshown.
                    getPeizhi(type);
                }
            }
        });

        // Pull-to-refresh restarts at page 1 and reaching the bottom loads the next page; both
        // reuse getChexi, which clears or appends according to page.
        swipe.setAutoLoadMore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getChexi();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getChexi();
            }

        });


        chexiAdapter = new ChexiAdapter();
        rvChexi.setAdapter(chexiAdapter);
        // First load uses page 1 and any filters preset from the intent.
        getChexi();
        chexiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {

                    // position indexes list_cx, the list handed to this adapter.
                    showPop(position);
                }

            }
        });


    }

    /**
     * Posts the current page, 20 rows per page, with every filter field to the grouped goods
     * endpoint and fills the series list from the reply.
     */
    private void getChexi() {

        OkHttpUtils.post().url("https://shop-service.example:8183/fr-shopping/sShopGoods/getShopGoodsListGroupBy")
                .addParams("pageNum", page + "")
                .addParams("limit", "20")
                .addParams("model", modelKey) //型号
                .addParams("brand", brandKey) //品牌
                .addParams("truckLevel", carTruckKey) //卡车级别
                .addParams("driveForm", driveFormKey) //驱动形式
                .addParams("motorOilType", oilKey) //燃料类别
                .addParams("marketSegment", marketSegmentKey) //细分市场
                .addParams("motorEmission", emissionKey) //排放标准
                .addParams("gearboxForwardGear", gearKey) //档位
                .addParams("maxCarTotalMass", zhiliang)  //总质量
                .addParams("minCarTotalMass", minzhiliang)  //总质量

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Rolls back the page that load-more advanced, so the next load-more asks for it
                // again; e.g. page 3 failing returns to 2 and the retry requests 3.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run because either gesture may have started the request, so
                // the spinner stops in either case.
                if (swipe != null) {
                    swipe.finishLoadmore();
                    swipe.finishRefreshing();
                }
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                if (swipe != null) {
                    swipe.finishLoadmore();
                    swipe.finishRefreshing();
                }

                try {
                    Gson gson = new Gson();
                    ChexiBean carSeriesBean = gson.fromJson(response, ChexiBean.class);
                    if (carSeriesBean.getCode() == 0) {

                        // Page 1 replaces the rows; later pages append to list_cx and the whole
                        // list is handed to the adapter again.
                        if (page == 1) {
                            list_cx.clear();
                        }
                        list_cx.addAll(carSeriesBean.getData());
                        chexiAdapter.setNewData(list_cx);


                    } else {
                        // A non-zero code is treated like a network failure for paging.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showText(mContext, "请稍后重试");

                    }
                } catch (Exception e) {
                    // A reply that fails to parse is only logged; rows and page stay as they are.
                    e.printStackTrace();

                }


            }
        });
    }

    /**
     * Fills the filter popup's options for the given type and shows popChexi; the type names match
     * the chip mapping in onCreate, and popChexi and rvPop must come from the current chip click.
     */
    private void getPeizhi(String type) {

        // Total mass has no dictionary; its nine labels are fixed here, and their positions match
        // the bounds set in the pick handler below.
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

            adapter = new ChexiShaixuanAdapter();
            rvPop.setAdapter(adapter);
            adapter.setNewData(list_pz);

            // Dims the window, animates and anchors the popup to the right of the chip grid; the
            // dismiss listener undoes the dim.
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
                    String data = "";
                    if (!"全部".equals(list_pz.get(position))) {
                        data = list_pz.get(position);
                    }
                    // Position maps to a range in tons, zhiliang as upper and minzhiliang as lower
                    // bound; e.g. 8-12吨 at position 3 sends max 12 and min 8, while 大于28吨 sends
                    // only min 28.
                    if (position == 0) {
                        zhiliang = "";
                        minzhiliang = "";
                    } else if (position == 1) {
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
                        zhiliang = "";
                        minzhiliang = "28";
                    }

                    // Chip 8 shows the picked label, or 总质量 again for 全部, and its check flag
                    // follows whether a range is set.
                    list.get(8).setName(data.equals("") ? "总质量" : data);
                    if ("".equals(data)) {
                        list.get(8).setIsCheck(0);
                    } else {
                        list.get(8).setIsCheck(1);
                    }
                    shaixuanAdapter.notifyDataSetChanged();
                    // A new filter restarts the main list from page 1 before the popup closes.
                    page = 1;
                    getChexi();
                    popChexi.dismiss();
                }
            });

            // Returns so no dictionary request is sent for total mass.
            return;
        }


        // Asks the dictionary endpoint for entries of this type; only the entry names are used as
        // options.
        OkHttpUtils.post().url("https://shop-service.example:8183/fr-shopping/sDic/selectAllDic")
                .addParams("type", type) //由什么字典  向后台请求
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // On failure only a toast appears and the popup stays hidden.
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    Gson gson = new Gson();
                    YongtuBean dicResponse = gson.fromJson(response, YongtuBean.class);
                    if (dicResponse.getCode() == 0) {

                        // Options are rebuilt from scratch with 全部 first, so dictionary entry i
                        // sits at position i + 1.
                        list_pz.clear();

                        list_pz.add("全部");
                        for (int i = 0; i < dicResponse.getsDicList().size(); i++) {
                            list_pz.add("" + dicResponse.getsDicList().get(i).getName());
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
                                // Picking 全部 yields an empty value, which clears that filter and
                                // restores the chip's default label.
                                String data = "";
                                if (!"全部".equals(list_pz.get(position))) {
                                    data = list_pz.get(position);
                                }

                                // type here is the getPeizhi argument captured when the options
                                // loaded; it picks which filter field and chip index to update,
                                // and any type not matched above lands on gear at index 7.
                                int index  = 0;

                                if ("modelKey".equals(type)) {
                                    list.get(0).setName(data.equals("") ? "车型" : data);
                                    modelKey = data;
                                    index = 0;
                                } else if ("brandKey".equals(type)) {
                                    index = 1;
                                    list.get(1).setName(data.equals("") ? "品牌" : data);
                                    brandKey = data;

                                } else if ("carTruckKey".equals(type)) {
                                    index = 2;
                                    list.get(2).setName(data.equals("") ? "卡车级别" : data);
                                    carTruckKey = data;

                                } else if ("marketSegmentKey".equals(type)) {
                                    index = 3;
                                    list.get(3).setName(data.equals("") ? "细分市场" : data);
                                    marketSegmentKey = data;

                                } else if ("driveFormKey".equals(type)) {
                                    index = 4;
                                    list.get(4).setName(data.equals("") ? "驱动形式" : data);
                                    driveFormKey = data;

                                } else if ("oilKey".equals(type)) {
                                    index = 5;
                                    list.get(5).setName(data.equals("") ? "燃料类别" : data);
                                    oilKey = data;

                                } else if ("emissionKey".equals(type)) {
                                    index = 6;
                                    list.get(6).setName(data.equals("") ? "排放标准" : data);
                                    emissionKey = data;

                                } else {
                                    index = 7;
                                    list.get(7).setName(data.equals("") ? "前进档位" : data);
                                    gearKey = data;

                                }


                                // The chip's check flag is 1 while a value is set and 0 after 全部.
                                if ("".equals(data)) {
                                    list.get(index).setIsCheck(0);
                                } else {
                                    list.get(index).setIsCheck(1);
                                }
                                shaixuanAdapter.notifyDataSetChanged();
                                page = 1;
                                getChexi();
                                popChexi.dismiss();
                            }
                        });


                    } else {
                        // A non-zero code only shows a toast, and the popup is not shown.
                        ToastUtil.showText(mContext, "请稍后重试");

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        });
    }


    //明细请求
    private void getmingxi(String brandSeries) {


        // Loads one page of goods in the given brand series, with the same filters as the main
        // list plus orderType and saleState, into list_mingxi; it uses mingxiAdapter and
        // refreshPop created by showPop.
        OkHttpUtils.post().url("https://shop-service.example:8183/fr-shopping/sShopGoods/getShopGoodsListGroupBy")
                .addParams("pageNum", page_cx + "")
                .addParams("limit", "20")
                .addParams("model", modelKey) //车型
                .addParams("brandSeries", brandSeries) //品牌系列
                .addParams("brand", brandKey) //品牌
                .addParams("truckLevel", carTruckKey) //卡车级别
                .addParams("driveForm", driveFormKey) //驱动形式
                .addParams("motorOilType", oilKey) //燃料类别
                .addParams("marketSegment", marketSegmentKey) //细分市场
                .addParams("motorEmission", emissionKey) //排放标准
                .addParams("gearboxForwardGear", gearKey) //档位
                .addParams("maxCarTotalMass", zhiliang)  //总质量
                .addParams("minCarTotalMass", minzhiliang)  //总质量
                .addParams("orderType", orderType) //排序
                .addParams("saleState", saleState) //销售状态
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Same page rollback as in getChexi, applied to page_cx.
                if (page_cx > 1) {
                    page_cx--;
                }
                if (refreshPop != null) {
                    refreshPop.finishLoadmore();
                    refreshPop.finishRefreshing();
                }
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {

                if (refreshPop != null) {
                    refreshPop.finishLoadmore();
                    refreshPop.finishRefreshing();
                }

                try {
                    Gson gson = new Gson();
                    ChexiBean carSeriesBean = gson.fromJson(response, ChexiBean.class);
                    if (carSeriesBean.getCode() == 0) {

                        // Page 1 replaces the detail rows and later pages append.
                        if (page_cx == 1) {
                            list_mingxi.clear();
                        }
                        list_mingxi.addAll(carSeriesBean.getData());
                        mingxiAdapter.setNewData(list_mingxi);


                    } else {
                        if (page_cx > 1) {
                            page_cx--;
                        }
                        ToastUtil.showText(mContext, "请稍后重试");

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        });
    }

    /**
     * One-based page of the detail popup list, kept apart from page so paging inside the popup
     * leaves the main list's position alone.
     */
    private int page_cx = 1;

    //明细弹框
    private void showPop(final int pos) {
        //系列点击弹框
        View view = getLayoutInflater().inflate(R.layout.pop_chexi, null);
        // Builds a new series popup on each row tap; pos is the row's index in list_cx and is read
        // again by the refresh handlers to get the brand series.
        int width = (int) (3f * MyApplication.screenWidth / 4f);
        popupWindow = new PopWindow(width, ViewPager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setContentView(view);
        RecyclerView rvCx = view.findViewById(R.id.rv_cx);
        refreshPop = view.findViewById(R.id.refresh_cx);
        ImageView imgvChexi = view.findViewById(R.id.imgv_chexi);
        TextView tvTitlePop = view.findViewById(R.id.tv_title_pop_cx);
        TextView tvPrice = view.findViewById(R.id.tv_price_cx);
        TextView tvRedu = view.findViewById(R.id.tv_redu_cx);


        TabLayout tabLayout = view.findViewById(R.id.tab_cx_pop);

        //添加菜单项
        tabLayout.addTab(tabLayout.newTab().setText("即将上市"));
        tabLayout.addTab(tabLayout.newTab().setText("在售"));
        tabLayout.addTab(tabLayout.newTab().setText("停售"));


        //默认显示第一项
        tabLayout.getTabAt(0).select();


        rvCx.setLayoutManager(new LinearLayoutManager(this));
        mingxiAdapter = new ChemingxiAdapter();
        rvCx.setAdapter(mingxiAdapter);
        refreshPop.setAutoLoadMore(true);
        // Refresh restarts detail paging at 1 and load-more advances it; both reload the brand
        // series of the tapped row.
        refreshPop.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page_cx++;
                getmingxi(list_cx.get(pos).getBrandSeries() + "");
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page_cx = 1;
                getmingxi(list_cx.get(pos).getBrandSeries() + "");
            }

        });

        // Added after tab 0 is already selected, so that selection sends no request; later
        // selecting or reselecting a tab sets saleState to its position and starts a refresh,
        // whose onRefresh handler reloads from page_cx 1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }
        });

        // Title joins brand, series, series model and model of the tapped row with no separators.
        tvTitlePop.setText(list_cx.get(pos).getBrand() + list_cx.get(pos).getBrandSeries() + list_cx.get(pos).getSeriesModel()
                + list_cx.get(pos).getModel());
        // The picture path is appended to the storage host, with the default car image shown while
        // it loads.
        Glide.with(mContext).load("https://bucket.shop-service.example" + list_cx.get(pos).getAppearancePic())
                .apply(new RequestOptions().placeholder(R.drawable.default_car_img))
                .into(imgvChexi);
        // Each popup starts on tab 0 (saleState 0) and page 1, matching the selected tab;
        // orderType keeps its last value.
        saleState = "0";
        page_cx = 1;
        getmingxi(list_cx.get(pos).getBrandSeries() + "");

        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price toggles between 3 and 2 with an up or down arrow; from any other value,
                // including heat's 1, the first click gives 3. The heat label turns grey and the
                // list reloads from page 1.
                if ("3".equals(orderType)) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                    tvPrice.setTextColor(Color.parseColor("#ee9200"));
                    orderType = "2";
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                    tvPrice.setTextColor(Color.parseColor("#ee9200"));
                    orderType = "3";
                }
                tvRedu.setTextColor(Color.parseColor("#333333"));
                refreshPop.startRefresh();
            }
        });
        tvRedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Heat sort sets orderType 1, shows the neutral price icon and highlights the heat
                // label instead of price.
                Drawable drawable = getResources().getDrawable(R.mipmap.unprice);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPrice.setCompoundDrawables(null, null, drawable, null);
                tvPrice.setTextColor(Color.parseColor("#333333"));
                tvRedu.setTextColor(Color.parseColor("#ee9200"));
                orderType = "1";

                refreshPop.startRefresh();
            }
        });

        // Dimmed while open; the dismiss listener restores full opacity.
        bgAlpha(0.4f);
        popupWindow.setAnimationStyle(R.style.popwindowAnimation);
        popupWindow.showAtLocation(rvShaixuan, Gravity.RIGHT, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        mingxiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int po) {

                // A goods row opens the detail screen with its goods id passed as a string extra.
                startActivity(new Intent(ChexiActivity.this, NewCarDetailActivity.class)
                        .putExtra("id", "" + list_mingxi.get(po).getGoodsId()));
            }
        });
    }

    @Override
    public int setBaseView() {
        // Layout holding its own title text and back button, which onCreate looks up.
        return R.layout.activity_chexi;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        // The base title bar stays off because the layout provides its own title and back button.
        return false;
    }
}
