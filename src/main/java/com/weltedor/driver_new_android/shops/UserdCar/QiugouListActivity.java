/*
 * Lists purchase requests ten per page, in one of two modes chosen by the boolean extra "isMy".
 * The public mode offers a province/city filter, buttons to publish a request or open your own
 * list, and a row tap that opens ShareQiugouActivity. Your-own mode hides those buttons, sends the
 * stored user id with each request, and adds a swipe-to-delete menu that calls cancle. Both modes
 * load region data once through getcitys, and initJsonData shapes it into two index-aligned lists
 * for the picker. A region choice, a refresh, a load-more or (public mode only) onResume re-enters
 * getlist, which fills the shared list.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.shops.adapter.QiugouAdapter;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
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

import org.json.JSONObject;

public class QiugouListActivity extends BaseActivity {

    private TextView tvTitle, tvShaixuanQiugou, tvNoDataQiugou, tvFabuMyQiugou, tvFabuAddQiugou;
    private ImageView imgvBackQiugou;
    private SwipeRecyclerView rvQiugouList;
    private TwinklingRefreshLayout refreshQiugouList;
    private QiugouAdapter adapter;
    /**
     * City code id sent as cityId. onCitySelected sets it to "" when "全国" or a province's "全部"
     * entry is chosen, and it is sent unchanged in both modes.
     */
    private String city = "";
    /**
     * Province code id sent as provinceId. It is "" after "全国" is chosen and before any region has
     * been picked.
     */
    private String provice = "";
    /**
     * 1-based page number, shared by load-more, refresh, region change and onResume. The onError
     * handlers in getlist lower it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Rows from every page loaded so far. Item clicks, child clicks and cancle all index into it
     * by adapter position.
     */
    private List<PurchaseListResponse.PurchaseItem> list = new ArrayList<>();
    /**
     * Read once in onCreate. It picks the screen mode, the adapter argument and whether getlist
     * adds userId.
     */
    private boolean isMy = false;
    /**
     * Picker provinces. After initJsonData, index 0 is the added "全国" entry and the server's
     * provinces follow.
     */
    private ArrayList<CityListResponse.Province> options1Items = new ArrayList<>();
    /**
     * City wheels, aligned by index with options1Items: options2Items.get(i) lists the cities of
     * options1Items.get(i).
     */
    private ArrayList<ArrayList<CityListResponse.Province.City>> options2Items = new ArrayList<>();
    /**
     * Scratch list that initJsonData reassigns for each province before adding it to
     * options2Items.
     */
    private ArrayList<CityListResponse.Province.City> cityList;

    @Override
    public int setBaseView() {
        return R.layout.activity_qiugou_list;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgvBackQiugou = findViewById(R.id.imgv_back_qiugou);
        tvTitle = findViewById(R.id.tv_title_qiugou);
        tvShaixuanQiugou = findViewById(R.id.tv_shaixuan_qiugou);
        refreshQiugouList = findViewById(R.id.refresh_qiugou_list);
        rvQiugouList = findViewById(R.id.rv_qiugou_list);
        tvNoDataQiugou = findViewById(R.id.tv_no_data_qiugou);
        tvFabuMyQiugou = findViewById(R.id.tv_fabu_my_qiugou);
        tvFabuAddQiugou = findViewById(R.id.tv_fabu_add_qiugou);
        isMy = getIntent().getBooleanExtra("isMy", false);
        if (isMy) {
            rvQiugouList.setSwipeItemMenuEnabled(true);
            rvQiugouList.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                    // One red delete item, 120dp wide and full row height, is added to the
                    // right-side menu of every row.
                    int width = DensityUtils.dp2px(mContext, 120.0F);
                    SwipeMenuItem addItem = new SwipeMenuItem(mContext);
                    addItem.setBackground(R.drawable.red_bg);
                    addItem.setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(addItem);

                }
            });
            rvQiugouList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    // cancle receives the adapter position, which it uses as the index into list.
                    // The menu closes whether or not a request was sent.
                    if (adapter != null) {
                        cancle(adapterPosition);
                    }
                    menuBridge.closeMenu();
                }
            });
            tvTitle.setText("我的发布");
            tvShaixuanQiugou.setVisibility(View.GONE);
            tvFabuMyQiugou.setVisibility(View.GONE);
            tvFabuAddQiugou.setVisibility(View.GONE);
            adapter = new QiugouAdapter("2");
        } else {
            tvTitle.setText("车辆求购");
            tvShaixuanQiugou.setVisibility(View.VISIBLE);
            tvFabuMyQiugou.setVisibility(View.VISIBLE);
            tvFabuAddQiugou.setVisibility(View.VISIBLE);
            tvShaixuanQiugou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only after getcitys has filled options1Items, so taps
                    // before that response, or after it failed, do nothing.
                    if (options1Items == null) {
                        return;
                    }
                    if (options1Items.size() < 1) {
                        return;
                    }
                    openCity();
                }
            });
            adapter = new QiugouAdapter("1");
            tvFabuAddQiugou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(QiugouListActivity.this, AddQiugouActivity.class));
                }
            });
            //我的发布
            tvFabuMyQiugou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a second instance of this same screen in your-own mode.
                    startActivity(new Intent(QiugouListActivity.this, QiugouListActivity.class).putExtra("isMy", true));
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The purchase id is passed under the key "carId" as a string.
                    startActivity(new Intent(QiugouListActivity.this, ShareQiugouActivity.class).putExtra("carId", "" + list.get(position).getId()));
                }
            });
        }
        imgvBackQiugou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Region data is fetched in both modes, although only the public mode shows the filter.
        getcitys();
        rvQiugouList.setLayoutManager(new LinearLayoutManager(this));
        rvQiugouList.setAdapter(adapter);
        refreshQiugouList.setAutoLoadMore(true);
        // Load-more raises page, and pull-to-refresh resets it to 1. Both reuse getlist, whose
        // error handlers undo only the load-more increment.
        refreshQiugouList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getlist();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getlist();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The match button opens PipeiCarActivity. That screen sends the id under "carId"
                // as purchaseId and shows the five extras unchanged in its five TextViews. Each
                // extra is a label followed by fields from the tapped row, concatenated as they
                // come.
                if (view.getId() == R.id.tv_pipei_qg) {
                    startActivity(new Intent(QiugouListActivity.this, PipeiCarActivity.class)
                            .putExtra("carId", "" + list.get(position).getId())
                            .putExtra("one", "求购车辆：" + list.get(position).getNumber() + "台，" + list.get(position).getModel() + "，" + list.get(position).getBrand())
                            .putExtra("two", "车辆年份：" + list.get(position).getBeginCarYear() + " - " + list.get(position).getEndCarYear())
                            .putExtra("three", "期望马力：" + list.get(position).getPower())
                            .putExtra("four", "期望地点：" + list.get(position).getProvinceName() + list.get(position).getCityName() + list.get(position).getRegionName() + list.get(position).getAddress())
                            .putExtra("five", "求购备注：" + list.get(position).getMessage())
                    );
                } else {
                    // Any other child click dials the row's tel. ACTION_DIAL opens the dialer with
                    // the number filled in and does not place the call. An empty tel shows a toast
                    // instead.
                    if (StringUtils.isNotEmpty(list.get(position).getTel())) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + list.get(position).getTel()));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(QiugouListActivity.this, "暂未提供联系方式");
                    }
                }
            }
        });
        // Only your-own mode loads here. The public mode gets its first page from onResume, which
        // runs after onCreate.
        if (isMy) {
            getlist();
        }
    }

    /**
     * Deletes the post at position on the server, then removes that index locally only when code
     * is 0. The server message is shown on success and failure alike, and a parse error shows the
     * network toast and reloads page 1.
     */
    private void cancle(int position) {
        // The id is read when the request is built. The index itself is reused in onResponse to
        // remove the row.
        OkHttpUtils.post()
                .url("https://app.example:8183/fr-shopping/sSecondhandPurchase/delPurchase")
                .addParams("purchaseId", "" + list.get(position).getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(QiugouListActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        // The row leaves the local list only on code 0, so a refused delete keeps
                        // the row on screen with the server's message.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtil.showToast(QiugouListActivity.this, "" + object.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(QiugouListActivity.this, getString(R.string.wangluoyichang));
                    page = 1;
                    getlist();
                }
            }
        });
    }

    private void openCity() {
        // Two wheels fed by the aligned lists below. onCitySelected receives the chosen indices.
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(mContext, (options1, options2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            onCitySelected(options1, options2, options3, v);
        });
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Maps picker indices to the filter. The local province and city hold display names, and city
     * shadows the field, so the fields are written through this. Example: picking index 0 ("全国")
     * clears both fields; picking a province and its index 0 ("全部") sets only provice; any other
     * city sets both code ids.
     */
    private void onCitySelected(int options1, int options2, int options3, View v) {
        String province = options1Items.get(options1).getProvinceName();
        String city = options2Items.get(options1).get(options2).getCityName();

        // Matches the entry that initJsonData inserts at index 0, whose code id is also "".
        if (province.equals("全国")) {
            tvShaixuanQiugou.setText("全国");
            this.provice = "";
            this.city = "";
        } else {
            if (city.equals("全部")) {
                tvShaixuanQiugou.setText(province);
                this.provice = options1Items.get(options1).getProvinceCodeId();
                this.city = "";
            } else {
                tvShaixuanQiugou.setText(city);
                this.provice = options1Items.get(options1).getProvinceCodeId();
                this.city = options2Items.get(options1).get(options2).getCityCodeId();
            }
        }
        // Page is reset so the filtered result replaces the current rows instead of being appended
        // to them.
        page = 1;
        getlist();
    }

    private void getcitys() {
        // On code 0 the whole body is mapped to CityListResponse and handed to initJsonData. A
        // non-zero code shows the server message. A parse failure is only logged, which leaves the
        // picker empty and the filter inert.
        ApiRequest request = new ApiRequest("https://driver.app.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showResToast(QiugouListActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("code") == 0) {
                        Gson gson = new Gson();
                        CityListResponse cityListResponse = gson.fromJson(response, CityListResponse.class);
                        initJsonData(cityListResponse);
                    } else {
                        ToastUtil.showToast(QiugouListActivity.this.mContext, "" + obj.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("", "");
        request.clicent();
    }

    /**
     * Both branches post the same page, limit and region fields. Your-own mode adds userId, read
     * from the stored "caruserid" value. Their callbacks are otherwise identical.
     */
    private void getlist() {
        if (isMy) {
            OkHttpUtils.post()
                    .url("https://app.example:8183/fr-shopping/sSecondhandPurchase/getPurchaseList")
                    .addParams("pageNum", "" + page)
                    .addParams("limit", "10")
                    .addParams("provinceId", provice)
                    .addParams("cityId", city)
                    .addParams("userId", SpUtils.getString("caruserid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showResToast(QiugouListActivity.this, R.string.wangluoyichang);
                    // Undoes a load-more increment so the next scroll asks for the same page
                    // again. A failure on page 4 leaves page at 3, and the next load-more requests
                    // 4.
                    if (page > 1) {
                        page--;
                    }
                    if (refreshQiugouList != null) {
                        refreshQiugouList.finishLoadmore();
                        refreshQiugouList.finishRefreshing();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    // Stops both indicators first, so they end even when the body cannot be
                    // parsed.
                    if (refreshQiugouList != null) {
                        refreshQiugouList.finishLoadmore();
                        refreshQiugouList.finishRefreshing();
                    }
                    try {
                        PurchaseListResponse purchaseListResponse = new Gson().fromJson(response, PurchaseListResponse.class);
                        if (purchaseListResponse.getCode() == 0) {
                            // Page 1 replaces the rows, and later pages append.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(purchaseListResponse.getData());
                            // Emptiness is judged on the accumulated list. With no rows, both the
                            // list and the refresh layout are hidden, so pull and load-more
                            // gestures are gone until a later successful load makes them visible
                            // again.
                            if (list.size() == 0) {
                                tvNoDataQiugou.setVisibility(View.VISIBLE);
                                rvQiugouList.setVisibility(View.GONE);
                                refreshQiugouList.setVisibility(View.GONE);
                            } else {
                                tvNoDataQiugou.setVisibility(View.GONE);
                                rvQiugouList.setVisibility(View.VISIBLE);
                                refreshQiugouList.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(list);
                        } else {
                            ToastUtil.showToast(QiugouListActivity.this, purchaseListResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            OkHttpUtils.post()
                    .url("https://app.example:8183/fr-shopping/sSecondhandPurchase/getPurchaseList")
                    .addParams("pageNum", "" + page)
                    .addParams("limit", "10")
                    .addParams("provinceId", provice)
                    .addParams("cityId", city)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showResToast(QiugouListActivity.this, R.string.wangluoyichang);
                    // Same step-back as in your-own mode, for the same retry of the page.
                    if (page > 1) {
                        page--;
                    }
                    if (refreshQiugouList != null) {
                        refreshQiugouList.finishLoadmore();
                        refreshQiugouList.finishRefreshing();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    if (refreshQiugouList != null) {
                        refreshQiugouList.finishLoadmore();
                        refreshQiugouList.finishRefreshing();
                    }
                    try {
                        PurchaseListResponse purchaseListResponse = new Gson().fromJson(response, PurchaseListResponse.class);
                        if (purchaseListResponse.getCode() == 0) {
                            // Page 1 clears the old rows, which matters after a region change or
                            // onResume resets page.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(purchaseListResponse.getData());
                            // An empty first page hides the list and the refresh layout and shows
                            // the no-data text.
                            if (list.size() == 0) {
                                tvNoDataQiugou.setVisibility(View.VISIBLE);
                                rvQiugouList.setVisibility(View.GONE);
                                refreshQiugouList.setVisibility(View.GONE);
                            } else {
                                tvNoDataQiugou.setVisibility(View.GONE);
                                rvQiugouList.setVisibility(View.VISIBLE);
                                refreshQiugouList.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(list);
                        } else {
                            ToastUtil.showToast(QiugouListActivity.this, purchaseListResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the two picker lists. Server provinces are copied in, a synthetic "全国" province
     * holding one "全部" city is put first, and then one city list per province is appended to
     * options2Items in the same order, so an index chosen in one wheel lines up with the other.
     */
    private void initJsonData(CityListResponse cityListResponse) {
        options1Items.clear();
        options1Items.addAll(cityListResponse.getData());
        CityListResponse.Province province = new CityListResponse.Province();
        province.setProvinceName("全国");
        province.setProvinceCodeId("");
        List<CityListResponse.Province.City> allCityList = new ArrayList<>();
        CityListResponse.Province.City city = new CityListResponse.Province.City();
        city.setCityName("全部");
        city.setCityCodeId("");
        allCityList.add(city);
        province.setCitys(allCityList);
        // Inserted after the server data and before the loop, so it gets city list index 0 as
        // well.
        options1Items.add(0, province);
        /**
         * 添加城市数据
         */
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            // A fresh list per province, so each wheel entry has its own copy of the city objects.
            cityList = new ArrayList<>();
            // A province with null or no cities still gets a list: just the "全部" entry added
            // below.
            if (options1Items.get(i).getCitys() != null && options1Items.get(i).getCitys().size() > 0) {
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) { //遍历该省份的所有城市
                    CityListResponse.Province.City cityEntity = new CityListResponse.Province.City();
                    String cityName = options1Items.get(i).getCitys().get(j).getCityName();
                    cityEntity.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                    cityEntity.setCityName(cityName);
                    cityList.add(cityEntity);
                }
            }
            // Every real province gets a "全部" city at index 0, which onCitySelected reads as the
            // whole province. "全国" is skipped because its single "全部" city was built above, so it
            // is not doubled.
            if (!"全国".equals(options1Items.get(i).getProvinceName().toString())) {
                CityListResponse.Province.City cityEntity = new CityListResponse.Province.City();
                cityEntity.setCityName("全部");
                cityEntity.setCityCodeId("");
                cityList.add(0, cityEntity);
            }
            // Appended in loop order, which keeps options2Items index-aligned with options1Items.
            options2Items.add(cityList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, such as after publishing in AddQiugouActivity.
        // page goes back to 1 so the reload replaces the list.
        if (!isMy) {
            // Page is reset to 1 so the reload replaces the list instead of appending a duplicate
            // page.
            page = 1;
            getlist();
        }
    }
}
