/*
 * Shows a paged list of purchase postings fetched from a remote endpoint, in one of two modes
 * chosen by the "isMy" intent extra. In the public mode a two-level province/city picker sets
 * provice and city, and the list reloads from page 1 on every onResume. In the own mode items get
 * a swipe delete menu that calls cancle, and the list is loaded once from onCreate. The shared
 * list field backs the adapter: getlist replaces it on page 1 and appends on later pages. getcitys
 * feeds initJsonData, which builds the parallel options1Items/options2Items that openCity hands to
 * the picker.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.util.DensityUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.adapter.QiugouAdapter;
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

    private ImageView imgvBackQiugou;
    private TextView tvTitle, tvShaixuanQiugou, tvNoDataQiugou, tvFabuMyQiugou, tvFabuAddQiugou;
    private TwinklingRefreshLayout refreshQiugouList;
    private SwipeRecyclerView rvQiugouList;
    private QiugouAdapter adapter;

    /**
     * Scratch list in initJsonData; a fresh one is built for each province and stored in
     * options2Items, so this field ends up pointing at the last one.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;
    /**
     * Empty strings mean "no filter"; both are sent as provinceId and cityId on every list request
     * and are changed only in openCity.
     */
    private String city = "", provice = "";
    /**
     * 1-based page number: set to 1 on refresh, filter change and resume, incremented on load
     * more, and stepped back when a request fails.
     */
    private int page = 1;
    /**
     * Data source for the adapter; the positions given by adapter and swipe callbacks index
     * straight into this list.
     */
    private List<QiugouBean.DataBean> list = new ArrayList<>();

    /**
     * Read once from the intent in onCreate; picks the title, visible buttons, adapter argument,
     * swipe menu and whether userId is sent.
     */
    private boolean isMy = false;

    /**
     * After initJsonData, index 0 is the synthetic "全国" entry and the server's provinces follow in
     * their original order.
     */
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();//一级城市
    /**
     * Parallel by index to options1Items: entry i holds the city choices shown for province i.
     */
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();//二级城市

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


        // Defaults to false, so starting the activity without the extra opens the public list.
        isMy = getIntent().getBooleanExtra("isMy", false);
        if (isMy) {
            // The swipe delete menu is set up only in own mode; the public list has no menu items.
            rvQiugouList.setSwipeItemMenuEnabled(true);
            rvQiugouList.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                    // 120 dp converted to pixels so the delete button has the same physical width
                    // on every screen density.
                    int width = DensityUtils.dp2px(QiugouListActivity.this.mContext, 120.0F);

                    SwipeMenuItem item = new SwipeMenuItem(QiugouListActivity.this.mContext)
                            .setBackground(R.drawable.red_bg)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(item);

                }
            });
            rvQiugouList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                    if (adapter != null) {
                        // Sends the delete request for the swiped row; the menu is closed straight
                        // away, before the server answers.
                        cancle(position);
                    }
                    menuBridge.closeMenu();
                }
            });


            tvTitle.setText("我的发布");
            tvShaixuanQiugou.setVisibility(View.GONE);
            tvFabuMyQiugou.setVisibility(View.GONE);
            tvFabuAddQiugou.setVisibility(View.GONE);
            // Own-mode adapter is built with "2" and the public one with "1"; the filter and both
            // publish buttons are hidden here.
            adapter = new QiugouAdapter("2");
        } else {
            tvTitle.setText("车辆求购");
            tvShaixuanQiugou.setVisibility(View.VISIBLE);
            tvFabuMyQiugou.setVisibility(View.VISIBLE);
            tvFabuAddQiugou.setVisibility(View.VISIBLE);

            tvShaixuanQiugou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only after the city list has loaded; before getcitys
                    // succeeds options1Items is empty and the tap is ignored.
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
            tvFabuMyQiugou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another instance of this same activity in own mode on top of the
                    // current one.
                    startActivity(new Intent(QiugouListActivity.this, QiugouListActivity.class).putExtra("isMy", true));
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The posting id is passed as a string, made by concatenating with "".
                    startActivity(new Intent(QiugouListActivity.this, ShareQiugouActivity.class)
                            .putExtra("carId", list.get(position).getId() + ""));
                }
            });
        }


        imgvBackQiugou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Requested in both modes, although only the public mode has a way to open the picker.
        getcitys();


        rvQiugouList.setLayoutManager(new LinearLayoutManager(QiugouListActivity.this));
        rvQiugouList.setAdapter(adapter);

        // Scrolling to the bottom triggers onLoadMore without a pull gesture.
        refreshQiugouList.setAutoLoadMore(true);
        refreshQiugouList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getlist();
            }
        });


        // The match button starts PipeiCarActivity with five preformatted summary lines; a tap on
        // any other child view tries to dial the posting's phone number.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_pipei_qg) {
                    // Example: number 2, model M, brand B gives "求购车辆：2台，M，B" for the first line;
                    // the other lines join their fields the same way.
                    startActivity(new Intent(QiugouListActivity.this, PipeiCarActivity.class)
                            .putExtra("carId", list.get(position).getId() + "")
                            .putExtra("one", "求购车辆：" + list.get(position).getNumber() + "台，" + list.get(position).getModel() + "，" + list.get(position).getBrand())
                            .putExtra("two", "车辆年份：" + list.get(position).getBeginCarYear() + " - " + list.get(position).getEndCarYear())
                            .putExtra("three", "期望马力：" + list.get(position).getPower())
                            .putExtra("four", "期望地点：" + list.get(position).getProvinceName() + list.get(position).getCityName() + list.get(position).getRegionName() + list.get(position).getAddress())
                            .putExtra("five", "求购备注：" + list.get(position).getMessage())
                    );
                } else {
                    // With no phone number a toast is shown instead of opening the dialer.
                    if (StringUtils.isNotEmpty(list.get(position).getTel())) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + list.get(position).getTel()));
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(QiugouListActivity.this, "暂未提供联系方式");
                    }
                }
            }
        });


        // Own mode loads here because onResume skips it; the public list gets its first load from
        // onResume, which runs after onCreate.
        if (isMy) {
            getlist();
        }
    }

    private void cancle(int p) {
        // Deletes the posting at row p on the server, then drops it from the local list only when
        // the response code is 0.
        OkHttpUtils.post().url("https://market.example:8183/fr-shopping/sSecondhandPurchase/delPurchase")
                .addParams("purchaseId", list.get(p).getId() + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(QiugouListActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("======calcle", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // Removes by the index captured when the swipe menu was tapped, so the row
                        // must still be at that position when the reply arrives.
                        list.remove(p);
                        adapter.notifyDataSetChanged();
                    }
                    // The server message is shown whether or not the delete succeeded; a response
                    // that cannot be parsed shows the network toast and reloads page 1.
                    ToastUtils.showShortToast(QiugouListActivity.this, "" + jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(QiugouListActivity.this, getString(R.string.wangluoyichang));
                    page = 1;
                    getlist();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so postings added in AddQiugouActivity appear
        // when the user comes back, and the current filter restarts from page 1.
        if (!isMy) {
            page = 1;
            getlist();
        }
    }

    private void getlist() {
        // The two branches send the same request and handle it the same way, except that own mode
        // adds the userId parameter.
        if (isMy) {
            OkHttpUtils.post()
                    .url("https://market.example:8183/fr-shopping/sSecondhandPurchase/getPurchaseList")
                    .addParams("pageNum", page + "")
                    .addParams("limit", "10")
                    .addParams("provinceId", provice)
                    .addParams("cityId", city)
                    .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(QiugouListActivity.this, R.string.wangluoyichang);
                    // Undoes the increment from onLoadMore so the next load more retries the same
                    // page; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    // Both indicators are stopped because either a refresh or a load more could
                    // have started this request.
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
                        Gson gson = new Gson();
                        QiugouBean bean = gson.fromJson(response, QiugouBean.class);

                        if (bean.getCode() == 0) {
                            // Page 1 replaces the list and later pages append: with 10 rows shown,
                            // a page 2 reply of 10 items gives 20 rows.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getData());
                            // When nothing is left to show, the no-data text replaces both the
                            // list and the refresh layout.
                            if (list.size() == 0) {
                                tvNoDataQiugou.setVisibility(View.VISIBLE);
                                rvQiugouList.setVisibility(View.GONE);
                                refreshQiugouList.setVisibility(View.GONE);
                            } else {
                                tvNoDataQiugou.setVisibility(View.GONE);
                                rvQiugouList.setVisibility(View.VISIBLE);
                                refreshQiugouList.setVisibility(View.VISIBLE);
                            }
                            // Hands the same list instance to the adapter, so later changes to
                            // list are what the adapter shows.
                            adapter.setNewData(list);
                        } else {
                            ToastUtils.showShortToast(QiugouListActivity.this, bean.getMessage());
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed is only logged; the indicators were
                        // already stopped above.
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Public mode: no userId, so postings from all users are returned, filtered only by
            // provice and city.
            OkHttpUtils.post()
                    .url("https://market.example:8183/fr-shopping/sSecondhandPurchase/getPurchaseList")
                    .addParams("pageNum", page + "")
                    .addParams("limit", "10")
                    .addParams("provinceId", provice)
                    .addParams("cityId", city)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(QiugouListActivity.this, R.string.wangluoyichang);
                    // As in the own-mode branch, a failed load more keeps page on the last page
                    // that loaded.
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
                        Gson gson = new Gson();
                        QiugouBean bean = gson.fromJson(response, QiugouBean.class);

                        // A non-zero code leaves the current rows as they are and shows the server
                        // message.
                        if (bean.getCode() == 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            // Example: a reply with 0 items on page 1 empties the list and shows
                            // the no-data text.
                            list.addAll(bean.getData());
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
                            ToastUtils.showShortToast(QiugouListActivity.this, bean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * 获取城市接口
     */
    private void getcitys() {
        // Fetches the province/city tree; when the code is 0 the same response is parsed by Gson
        // into CityListBean and handed to initJsonData.
        HttpUtils httpUtils = new HttpUtils("https://resource.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress indicator is hidden in both the error and the success path.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(QiugouListActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        //处理获取城市json
                        Gson gson = new Gson();
                        CityListBean bean = gson.fromJson(response, CityListBean.class);
                        initJsonData(bean);
                    } else {
                        ToastUtils.showShortToast(QiugouListActivity.this.mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // A parse failure leaves options1Items empty, so the filter tap keeps doing
                    // nothing.
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    private void initJsonData(CityListBean bean) {
        // Rebuilds options1Items from the server data, then inserts the synthetic entry at index
        // 0.
        options1Items.clear();
        options1Items.addAll(bean.getData());


        // The "全国" entry has an empty province code and one city, "全部", with an empty code, so
        // selecting it clears both filters.
        CityListBean.DataBean allCarBean = new CityListBean.DataBean();
        allCarBean.setProvinceName("全国");
        allCarBean.setProvinceCodeId("");
        List<CityListBean.DataBean.CitysBean> list = new ArrayList<>();
        CityListBean.DataBean.CitysBean citysBean = new CityListBean.DataBean.CitysBean();
        citysBean.setCityName("全部");
        citysBean.setCityCodeId("");
        list.add(citysBean);
        allCarBean.setCitys(list);
        options1Items.add(0, allCarBean);

        for (int i = 0; i < options1Items.size(); i++) {
            cityList = new ArrayList<>();
            // Copies each city's name and code into a new CitysBean; the local named city shadows
            // the field of the same name.
            for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {
                CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();
                String CityCode = options1Items.get(i).getCitys().get(j).getCityName();

                city.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                city.setCityName(CityCode);
                cityList.add(city);
            }
            // Every real province gets a leading "全部" choice with an empty code; the "全国" entry
            // already has one, so it is skipped. Example: cities [A, B] become [全部, A, B], and
            // index 0 selects the whole province.
            if (!"全国".equals(options1Items.get(i).getProvinceName().toString())) {
                CityListBean.DataBean.CitysBean citysBean1 = new CityListBean.DataBean.CitysBean();
                citysBean1.setCityName("全部");
                citysBean1.setCityCodeId("");
                cityList.add(0, citysBean1);
            }
            // Appended without clearing options2Items first, so its index i lines up with
            // options1Items only on the first load.
            options2Items.add(cityList);
        }
    }

    /**
     * 选择城市
     */
    private void openCity() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // cityCode holds the province name and province holds the city name; the selection
                // logic below uses them that way.
                String cityCode = options1Items.get(options1).getProvinceName();

                String province = options2Items.get(options1).get(option2).getCityName();
                // Example: options1 = 3 with option2 = 0 ("全部") sets provice to province 3's code,
                // clears city and labels the button with the province name.
                if (cityCode.equals("全国")) {
                    tvShaixuanQiugou.setText("全国");
                    provice = "";
                    city = "";
                } else {
                    if (province.equals("全部")) {
                        tvShaixuanQiugou.setText(cityCode);
                        provice = options1Items.get(options1).getProvinceCodeId();
                        city = "";
                    } else {
                        tvShaixuanQiugou.setText(province);
                        provice = options1Items.get(options1).getProvinceCodeId();
                        city = options2Items.get(options1).get(option2).getCityCodeId();
                    }
                }
                // A new filter always restarts from page 1, so the reply replaces the list instead
                // of appending.
                page = 1;
                getlist();
            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333))
                .build();
        // Two-level picker: the second wheel shows options2Items.get(options1), which is why the
        // two lists must stay parallel.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }
}
