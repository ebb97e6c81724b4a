/*
 * Shows a paged, pull-to-refresh list of vehicle purchase requests fetched from the server, in one
 * of two modes chosen by the boolean "isMy" intent extra. Browse mode has a province/city filter
 * built from a separately fetched region list and buttons to publish or open one's own posts, and
 * it reloads from page 1 in onResume. Own-posts mode adds the stored user id to the query, loads
 * once in onCreate and offers swipe-to-delete. getlist, the delete call and the picker all share
 * the page counter and the list field, and adapter positions index straight into that list.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.QiugouAdapter;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.SharedPreferenceUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.weltedor.tools.util.WindowUtils;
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
    private TextView tvTitle;
    private TextView tvShaixuanQiugou;
    private TwinklingRefreshLayout refreshQiugouList;
    private SwipeRecyclerView rvQiugouList;
    private QiugouAdapter adapter;
    /**
     * Filter codes sent as provinceId and cityId; openCity sets them, and it stores an empty value
     * for the 全国 and 全部 choices.
     */
    private String city = "", provice = "";
    private TextView tvNoDataQiugou;
    /**
     * 1-based page number for the next request; refresh sets 1, load-more increments it, and a
     * failed request steps it back.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter; setNewData receives this field after each page, and click and
     * delete handlers index it with adapter positions.
     */
    private List<QiugouBean.DataBean> list = new ArrayList<>();
    private TextView tvFabuMyQiugou;
    private TextView tvFabuAddQiugou;
    /**
     * Read once from the intent in onCreate; it selects the header and buttons, the adapter
     * argument, the userId parameter and when loading starts.
     */
    private boolean isMy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgvBackQiugou = (ImageView) findViewById(R.id.imgv_back_qiugou);
        tvTitle = (TextView) findViewById(R.id.tv_title_qiugou);
        tvShaixuanQiugou = (TextView) findViewById(R.id.tv_shaixuan_qiugou);
        refreshQiugouList = (TwinklingRefreshLayout) findViewById(R.id.refresh_qiugou_list);
        rvQiugouList = (SwipeRecyclerView) findViewById(R.id.rv_qiugou_list);
        tvNoDataQiugou = (TextView) findViewById(R.id.tv_no_data_qiugou);
        tvFabuMyQiugou = findViewById(R.id.tv_fabu_my_qiugou);
        tvFabuAddQiugou = findViewById(R.id.tv_fabu_add_qiugou);
        isMy = getIntent().getBooleanExtra("isMy", false);
        if (isMy) {
            // Only own posts get the swipe menu: a single 120dp-wide red delete item on the right
            // side.
            rvQiugouList.setSwipeItemMenuEnabled(true);
            rvQiugouList.setSwipeMenuCreator(new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                    int width = WindowUtils.dp2px(mContext, 120);
                    SwipeMenuItem bt_del = new SwipeMenuItem(mContext);
                    bt_del.setBackground(R.drawable.red_bg);
                    bt_del.setText("删除");
                    bt_del.setTextColor(Color.WHITE);
                    bt_del.setWidth(width);
                    bt_del.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(bt_del);
                }
            });
            rvQiugouList.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                @Override
                public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                    if (adapter != null) {
                        // Sends the delete request; the row leaves the list only when the server
                        // answers code 0.
                        cancle(adapterPosition);
                    }
                    // The menu closes at once, without waiting for the delete request to answer.
                    menuBridge.closeMenu();
                }
            });
            tvTitle.setText("我的发布");
            tvShaixuanQiugou.setVisibility(View.GONE);
            tvFabuMyQiugou.setVisibility(View.GONE);
            tvFabuAddQiugou.setVisibility(View.GONE);
            // The adapter gets "2" in own-posts mode and "1" in browse mode.
            adapter = new QiugouAdapter("2");
        } else {
            tvTitle.setText("车辆求购");
            tvShaixuanQiugou.setVisibility(View.VISIBLE);
            tvFabuMyQiugou.setVisibility(View.VISIBLE);
            tvFabuAddQiugou.setVisibility(View.VISIBLE);
            tvShaixuanQiugou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The filter does nothing until getcitys has filled options1Items, so a tap
                    // before the region list arrives is ignored.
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
                    // Opens another instance of this same screen in own-posts mode.
                    startActivity(new Intent(QiugouListActivity.this, QiugouListActivity.class).putExtra("isMy", true));
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The numeric id is sent as a string by concatenating it with an empty string.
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

        // The region list is fetched in both modes, though only browse mode shows the filter that
        // uses it.
        getcitys();
        rvQiugouList.setLayoutManager(new LinearLayoutManager(this));
		
		rvQiugouList.setAdapter(adapter);
        // Reaching the end of the list triggers onLoadMore without a pull.
        refreshQiugouList.setAutoLoadMore(true);
        refreshQiugouList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so getlist clears the list before adding
                // rows.
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advanced before the request; onError in getlist undoes this if the page fails to
                // load.
                page++;
                getlist();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_pipei_qg) {
                    // Packs the request's fields into five preformatted text extras plus the id;
                    // the location joins province, city, region and address with no separator.
                    startActivity(new Intent(QiugouListActivity.this, PipeiCarActivity.class)
                            .putExtra("carId", "" + list.get(position).getId())
                            .putExtra("one", "求购车辆：" + list.get(position).getNumber() + "台，" + list.get(position).getModel() + "，" + list.get(position).getBrand())
                            .putExtra("two", "车辆年份：" + list.get(position).getBeginCarYear() + " - " + list.get(position).getEndCarYear())
                            .putExtra("five", "求购备注：" + list.get(position).getMessage())
                            .putExtra("three", "期望马力：" + list.get(position).getPower())
                            .putExtra("four", "期望地点：" + list.get(position).getProvinceName() + list.get(position).getCityName() + list.get(position).getRegionName() + list.get(position).getAddress()));
                } else {
                    // Any other child view opens the dialer with the stored phone number
                    // prefilled; an empty number gets a toast instead.
                    if (StringUtils.isNotEmpty(list.get(position).getTel())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + list.get(position).getTel());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(QiugouListActivity.this, "暂未提供联系方式");
                    }
                }
            }
        });

        // Own-posts mode loads here; browse mode loads in onResume, which also runs after
        // onCreate, so each mode loads once at start.
        if (isMy) {
            getlist();
        }
    }

    /**
     * Deletes the post at the given adapter position on the server, drops it from the local list
     * on code 0, and shows the server message in either case. If the reply cannot be parsed, it
     * shows a network-error toast and reloads from page 1.
     */
    private void cancle(int position) {
        // The id is read when the request is built, before any response arrives.
        OkHttpUtils.post().url(Contents.DEL_QIUGOU).addParams("purchaseId", "" + list.get(position).getId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShortToast(QiugouListActivity.this, getString(R.string.wangluoyichang));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                    }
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
        // Browse mode reloads on every return to this screen, for example after publishing from
        // AddQiugouActivity. page goes back to 1 so the reload replaces the list.
        if (!isMy) {
            page = 1;
            getlist();
        }
    }

    /**
     * Requests the current page with 10 rows, using the province and city filters; own-posts mode
     * also sends the user id stored under caruserid. Both branches handle the reply the same way:
     * they stop both spinners, replace the list on page 1 or append on later pages, and then
     * toggle the empty view.
     */
    private void getlist() {
        if (isMy) {
            OkHttpUtils.post().url(Contents.LIST_QIUGOU)
                    .addParams("pageNum", "" + page)
                    .addParams("limit", "10")
                    .addParams("provinceId", provice)
                    .addParams("cityId", city)
                    .addParams("userId", SharedPreferenceUtils.getString("caruserid"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(QiugouListActivity.this, R.string.wangluoyichang);
                    // Undoes a failed load-more step: if page 3 fails, page goes back to 2, so the
                    // next load-more asks for page 3 again. Page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    // Both spinners are stopped because the failed call may have come from either
                    // a refresh or a load-more.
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
                        QiugouBean qiugouBean = new Gson().fromJson(response, QiugouBean.class);
                        if (qiugouBean.getCode() == 0) {

                            // Page 1 replaces the list, as after a refresh, filter change, resume
                            // or failed delete reply; later pages append to it.
                            if (page == 1) {
                                list.clear();
                            }

                            list.addAll(qiugouBean.getData());
                            // Emptiness is judged on the whole list, so a later page with no rows
                            // keeps the existing rows on screen.
                            if (list.size() == 0) {
                                tvNoDataQiugou.setVisibility(View.VISIBLE);
                                rvQiugouList.setVisibility(View.GONE);
                                // The refresh layout is hidden together with the list when there
                                // are no rows.
                                refreshQiugouList.setVisibility(View.GONE);
                            } else {
                                tvNoDataQiugou.setVisibility(View.GONE);
                                rvQiugouList.setVisibility(View.VISIBLE);
                                refreshQiugouList.setVisibility(View.VISIBLE);
                            }
                            // Hands the adapter the list field itself after every successful page.
                            adapter.setNewData(list);
                        } else {
                            ToastUtils.showShortToast(QiugouListActivity.this, qiugouBean.getMessage());
                        }
                    } catch (Exception e) {
                        // A malformed body is only logged; the spinners were already stopped
                        // above.
                        e.printStackTrace();
                    }
                }
            });
        } else {

            // Same request as in own-posts mode, but without the userId parameter.
            OkHttpUtils.post().url(Contents.LIST_QIUGOU)
                    .addParams("pageNum", "" + page)
                    .addParams("limit", "10")
                    .addParams("provinceId", provice)
                    .addParams("cityId", city)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showShortToast(QiugouListActivity.this, R.string.wangluoyichang);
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
                        QiugouBean qiugouBean = new Gson().fromJson(response, QiugouBean.class);
                        if (qiugouBean.getCode() == 0) {

                            if (page == 1) {
                                list.clear();
                            }

                            list.addAll(qiugouBean.getData());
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
                            ToastUtils.showShortToast(QiugouListActivity.this, qiugouBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    //选择城市
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: entry i holds the city choices for province i, which is the shape
     * the picker's second column reads.
     */
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();

    /**
     * Fetches the region list and passes it to initJsonData. On a non-zero code the server message
     * is shown, and options1Items stays empty, so the filter tap keeps doing nothing.
     */
    private void getcitys() {
        HttpUtils httpUtils = new HttpUtils("https://server.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress overlay is hidden on both outcomes.
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // The code is checked through JSONObject first, and only a code-0 reply is
                        // mapped to CityListBean.
                        CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    /**
     * Scratch list for initJsonData; each loop pass points it at a new list, so entries already in
     * options2Items are not changed.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;

    /**
     * Builds the picker's two columns from the server list, with a 全国 province inserted at index
     * 0. For example, two server provinces with 3 and 5 cities give three provinces, and
     * options2Items gets lists of 1, 4 and 6 items. Each real province gains a 全部 entry at the
     * front, while 全国 keeps only its own single 全部.
     */
    private void initJsonData(CityListBean cityListBeans) {
        options1Items.clear();
        options1Items.addAll(cityListBeans.getData());
        CityListBean.DataBean allMode = new CityListBean.DataBean();
        allMode.setProvinceName("全国");
        // The empty codes mark the all-regions choice, but openCity checks the names, not these
        // codes.
        allMode.setProvinceCodeId("");
        List<CityListBean.DataBean.CitysBean> allCitys = new ArrayList<>();
        CityListBean.DataBean.CitysBean allC = new CityListBean.DataBean.CitysBean();
        allC.setCityName("全部");
        allC.setCityCodeId("");
        allCitys.add(allC);
        allMode.setCitys(allCitys);
        options1Items.add(0, allMode);
        /**
         * 添加城市数据
         */

        for (int i = 0; i < options1Items.size(); i++) {
            //遍历该省份的所有城市
            cityList = new ArrayList<>();
            // A province with null or no cities still gets a list, holding just 全部, so index i
            // stays aligned with options1Items.
            if (options1Items.get(i).getCitys() != null && options1Items.get(i).getCitys().size() > 0) {
                for (int d = 0; d < options1Items.get(i).getCitys().size(); d++) {
                    // Copies only the name and code into new beans.
                    CityListBean.DataBean.CitysBean cityName = new CityListBean.DataBean.CitysBean();
                    String name = options1Items.get(i).getCitys().get(d).getCityName();
                    cityName.setCityCodeId(options1Items.get(i).getCitys().get(d).getCityCodeId());
                    cityName.setCityName(name);
                    cityList.add(cityName);
                }
            }
            // Skips 全国, whose single 全部 city already came from allCitys.
            if (!"全国".equals(options1Items.get(i).getProvinceName().toString())) {
                CityListBean.DataBean.CitysBean allItem = new CityListBean.DataBean.CitysBean();
                allItem.setCityName("全部");
                allItem.setCityCodeId("");
                cityList.add(0, allItem);
            }
            options2Items.add(cityList);
        }
    }

    /**
     * Shows the two-column picker; a selection sets the filter and reloads from page 1. For
     * example, choosing a province and then 全部 sets provice to that province's code and city to
     * empty, and the button shows the province name; choosing 全国 clears both codes.
     */
    private void openCity() {
        OptionsPickerView optionsPickerView = PickerViewUtils.createOptionsPickerView(mContext, (options1, options2, options3, v) -> {
            String proc = options1Items.get(options1).getProvinceName();//省份
            String cit = options2Items.get(options1).get(options2).getCityName();//城市
            // Branches on display names: 全国 clears both filters, and 全部 keeps only the province.
            if (proc.equals("全国")) {
                tvShaixuanQiugou.setText("全国");
                provice = "";
                city = "";
            } else if (cit.equals("全部")) {
                tvShaixuanQiugou.setText(proc);
                provice = options1Items.get(options1).getProvinceCodeId();
                city = "";
            } else {
                tvShaixuanQiugou.setText(cit);
                provice = options1Items.get(options1).getProvinceCodeId();
                city = options2Items.get(options1).get(options2).getCityCodeId();
            }
            page = 1;
            getlist();
        });
        // options2Items needs one list per province here, or options2Items.get(options1) fails on
        // selection.
        optionsPickerView.setPicker(options1Items, options2Items);
        optionsPickerView.show();
    }

    @Override
    public int setBaseView() {
        // Layout that must contain every view looked up in onCreate.
        return R.layout.activity_qiugou_list;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        // With the title bar turned off and empty title text, tvTitle in the layout carries the
        // screen title.
        return false;
    }

	
}
