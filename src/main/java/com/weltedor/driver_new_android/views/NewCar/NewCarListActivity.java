/*
 * Shows a paged list of new vehicles fetched by a POST request and narrowed by five filters: city,
 * vehicle type, price band, brand/series and use. Each filter lives in a string field that getlist
 * sends as a request parameter. Every filter change sets page back to 1 and calls getlist.
 * list_shaixuan holds one chip per active filter and feeds the selected-filters grid; tapping a
 * chip clears its field. Type and price come from popups built on first use, city from a two-level
 * picker filled by getcitys, and brand and use from other activities through onActivityResult.
 * requestSeq lets only the newest list request touch the screen.
 */
package com.weltedor.driver_new_android.views.NewCar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ZhinengHomeAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.model.home.NewCarListBean;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.views.UserdCar.SelectPinpaiActivity;
import com.weltedor.driver_new_android.views.adapter.NewCarListAdapter;
import com.weltedor.driver_new_android.views.adapter.ShaixuanAdapter;
import com.weltedor.driver_new_android.views.iviews.PopWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 新车列表
 */
public class NewCarListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgvBackNewcar;
    private TextView tvAddressNewcar, tvChexin, tvYongtu, tvPingpai, tvMore, tvChongzhiNew, tvSearchCar, tvnodata;
    private View line;
    private LinearLayout linearLayout9New;
    // 适配器
    private NewCarListAdapter mAdapter;
    private ShaixuanAdapter shaixuanAdapter;

    //下拉刷新上拉加载控件
    private TwinklingRefreshLayout refreshNew;
    //页码
    private int page = 1;
    /**
     * Incremented by every getlist call. Each callback compares its captured copy against this
     * value, so a reply from an older request is ignored, for example a slow refresh that returns
     * after a filter change.
     */
    private int requestSeq;//最新列表请求序号

    //控件
    private RecyclerView rvNew, rvSelected;
    /**
     * Reassigned once per province inside initJsonData; after that loop it holds the last
     * province's city list.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;
    /**
     * Built lazily by createChexing and createPrice and then reused. Setting one to null makes the
     * next open rebuild it with no row highlighted.
     */
    private PopupWindow popChexing, popPrice;

        /**
         * Filter values passed straight to getlist, where an empty string adds no filter. price is
         * the upper bound (maxPrice) and minPrice the lower bound; brandOrModel is sent as brand
         * and series as brandSeries.
         */
        private String city = "", model = "", minPrice = "", price = "", brandOrModel = "", series = "";
    /**
     * Rows from every page loaded so far. The adapter is handed this same list, so item positions
     * index into it directly.
     */
    private List<NewCarListBean.DataBean> list = new ArrayList<>();
    /**
     * Sent as the marketSegment parameter; set from the use picker's result.
     */
    private String yongtu = "";//保存筛选里面的信息

    //车型
    private ZhinengHomeAdapter cheixingAdapter;
    //价格
    private ZhinengHomeAdapter jiageAdapter;
    //筛选
    private List<ZhinengEntity> list_chexing = new ArrayList<>();
    private List<ZhinengEntity> list_jiage = new ArrayList<>();
    /**
     * Active filter chips. Each chip's id is "price", "model", "brand" or "yongtu", and a chip tap
     * uses that id to decide which filter field to clear.
     */
    private List<NengyuanEntity> list_shaixuan = new ArrayList<>();
    /**
     * Province rows for the city picker, with a synthetic nationwide entry at index 0 once
     * initJsonData has run.
     */
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    /**
     * City lists in step with options1Items: options2Items.get(i) holds the cities of
     * options1Items.get(i), which is the pairing the picker and openCity rely on.
     */
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);

        imgvBackNewcar = (ImageView) findViewById(R.id.imgv_back_newcar);
        tvAddressNewcar = (TextView) findViewById(R.id.tv_address_newcar);
        tvPingpai = (TextView) findViewById(R.id.tv_pingpai);
        tvYongtu = (TextView) findViewById(R.id.tv_yongtu);
        tvChexin = (TextView) findViewById(R.id.tv_chexin);
        tvMore = (TextView) findViewById(R.id.tv_more);
        linearLayout9New = (LinearLayout) findViewById(R.id.linearLayout9_new);
        rvSelected = (RecyclerView) findViewById(R.id.rv_selected);
        tvChongzhiNew = (TextView) findViewById(R.id.tv_chongzhi_new);
        tvSearchCar = (TextView) findViewById(R.id.tv_search_car);
        tvnodata = (TextView) findViewById(R.id.tv_nodata_newcar);

        refreshNew = (TwinklingRefreshLayout) findViewById(R.id.refresh_new);
        rvNew = (RecyclerView) findViewById(R.id.rv_new);
        line = findViewById(R.id.line_shaixuan_new);

        shaixuanAdapter = new ShaixuanAdapter();
        mAdapter = new NewCarListAdapter();

        // Selected-filter chips are laid out three per row; the vehicle list is a plain vertical
        // list.
        rvSelected.setLayoutManager(new GridLayoutManager(this, 3));
        rvNew.setLayoutManager(new LinearLayoutManager(this));
        rvSelected.setAdapter(shaixuanAdapter);
        rvNew.setAdapter(mAdapter);

        refreshNew.setAutoLoadMore(true);
        refreshNew.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down refresh restarts at page 1, so the reply replaces list instead of
                // being appended to it.
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the request. onError steps it back when it is above 1,
                // so a failed load-more retries the same page next time.
                page++;
                getlist();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, the same instance given to the adapter through
                // setNewData, so the goods id matches the tapped row. The id is passed as a string
                // extra named "id".
                startActivity(new Intent(NewCarListActivity.this, NewCarDetailActivity.class).putExtra("id", list.get(position).getGoodsId() + ""));
            }
        });

        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the filter field named by the tapped chip's id. Nulling the type or price
                // popup makes its next opening rebuild it, so the old highlighted row does not
                // reappear.
                if ("price".equals(list_shaixuan.get(position).getId())) {
                    price = "";
                    minPrice = "";
                    if (popPrice != null) {
                        popPrice = null;
                    }
                } else if ("model".equals(list_shaixuan.get(position).getId())) {
                    model = "";
                    if (popChexing != null) {
                        popChexing = null;
                    }
                } else if ("brand".equals(list_shaixuan.get(position).getId())) {
                    brandOrModel = "";
                    series = "";
                } else if ("yongtu".equals(list_shaixuan.get(position).getId())) {
                    yongtu = "";
                }

                // The chip is removed only after its field is cleared. The chip bar is hidden once
                // no chips remain, and the list is reloaded from page 1 with the reduced filters.
                list_shaixuan.remove(position);
                shaixuanAdapter.notifyDataSetChanged();
                if (list_shaixuan.size() == 0) {
                    linearLayout9New.setVisibility(View.GONE);
                }
                page = 1;
                getlist();
            }
        });
        // The first load runs with every filter empty. City data loads in parallel, and until it
        // arrives the city tab only changes colours when tapped.
        getlist();
        getcitys();
        tvAddressNewcar.setOnClickListener(this);
        tvChexin.setOnClickListener(this);
        tvPingpai.setOnClickListener(this);
        tvYongtu.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvChongzhiNew.setOnClickListener(this);
        imgvBackNewcar.setOnClickListener(this);
        tvSearchCar.setOnClickListener(this);

    }

    /**
     * Loads the province/city tree. If the JSON code is 0, the reply is parsed with Gson into
     * CityListBean and passed to initJsonData; any other code shows the server message. Parse
     * errors are only printed. The progress HUD is hidden on both the success and error paths.
     */
    private void getcitys() {
        HttpUtils http = new HttpUtils("https://api.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int i) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        CityListBean bean = new Gson().fromJson(s, CityListBean.class);
                        initJsonData(bean);

                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        http.addParam("", "");
        http.clicent();
    }

    /**
     * 初始化城市
     */
    private void initJsonData(CityListBean cityBean) {//解析数据

        // Copies the server provinces, then inserts at index 0 a synthetic province "全国" whose
        // only city is "全部" with an empty code. For example, 30 server provinces give 31 picker
        // rows, with row 0 being the synthetic one.
        options1Items.clear();
        options1Items.addAll(cityBean.getData());
        CityListBean.DataBean dataBean = new CityListBean.DataBean();
        dataBean.setProvinceName("全国");
        dataBean.setProvinceCodeId("");
        List<CityListBean.DataBean.CitysBean> citysBeans = new ArrayList<>();
        CityListBean.DataBean.CitysBean allcity = new CityListBean.DataBean.CitysBean();
        allcity.setCityName("全部");
        allcity.setCityCodeId("");
        citysBeans.add(allcity);
        dataBean.setCitys(citysBeans);
        options1Items.add(0,dataBean);
        // 添加城市数据
        for (int i = 0; i < options1Items.size(); i++) {
            // Copies each province's cities into new CitysBean objects holding only name and code,
            // then appends that list to options2Items. This keeps index i of options2Items paired
            // with province i.
            cityList = new ArrayList<CityListBean.DataBean.CitysBean>();
            for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {
                CityListBean.DataBean.CitysBean cityName1 = new CityListBean.DataBean.CitysBean();
                String cityName = options1Items.get(i).getCitys().get(j).getCityName();
                cityName1.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                cityName1.setCityName(cityName);
                cityList.add(cityName1);
            }
            options2Items.add(cityList);
        }
    }


    private void openCity() {


        // A new picker is built every time the city tab is tapped, always from the current
        // options1Items and options2Items.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Choosing the synthetic first province shows "全国" and sends an empty city, which
                // removes the city filter. Any other choice shows the city name and sends its city
                // code. For example, options1=2 and options2=0 sends the code of the first city of
                // the third row.
                if (options1Items.get(options1).getProvinceName().equals("全国")) {
                    tvAddressNewcar.setText("全国");
                    city="";
                }else {
                    tvAddressNewcar.setText(options2Items.get(options1).get(options2).getCityName());
                    city=options2Items.get(options1).get(options2).getCityCodeId();
                }

                // City is not shown as a chip, but it still restarts paging like the other
                // filters.
                page = 1;
                getlist();
            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themColor))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_333))//取消按钮文字颜色
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        //弹出选择器
        pvOptions.show();
        // onClick highlights the city tab before opening the picker; this listener restores its
        // grey text and down arrow however the picker closes.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                Drawable drawableup = mContext.getResources().getDrawable(R.mipmap.xia);
                drawableup.setBounds(0, 0, drawableup.getMinimumWidth(), drawableup.getMinimumHeight());
                tvAddressNewcar.setTextColor(Color.parseColor("#333333"));
                tvAddressNewcar.setCompoundDrawables(null, null, drawableup, null);
            }
        });

    }


    //获取列表
    public void getlist() {
        // Captures this request's sequence number before sending, so both callbacks can check
        // whether a newer request has replaced it.
        final int seq = ++requestSeq;
        // Sends the page number, a fixed page size of 10, every filter field (empty ones included)
        // and fixed auditState and saleState values of "1".
        OkHttpUtils.post()
                .url("https://shop.example:8183/fr-shopping/sShopGoods/getShopGoodsListBy")
                .addParams("pageNum", page + "")
                .addParams("limit", 10 + "")
                .addParams("model", model)
                .addParams("minPrice", minPrice)
                .addParams("maxPrice", price)
                .addParams("marketSegment", yongtu)
                .addParams("brand", brandOrModel)
                .addParams("brandSeries", series)
                .addParams("city", city)
                .addParams("auditState", "1")
                .addParams("saleState", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A stale request's failure is ignored so that it neither rolls back page
                        // nor stops the newer request's indicators.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Undoes the increment from onLoadMore. Page 1 is never decremented, so a
                        // failed refresh stays on page 1.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(NewCarListActivity.this, R.string.wangluoyichang);
                        // Stops both the refresh and the load-more indicators, because the
                        // callback cannot tell which of them started this request.
                        if (refreshNew != null) {
                            refreshNew.finishLoadmore();
                            refreshNew.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // A stale reply is dropped entirely, so it cannot overwrite rows loaded
                        // under newer filters.
                        if (seq != requestSeq) {
                            return;
                        }
                        // The indicators are stopped before parsing, so a parse exception does not
                        // leave a spinner running.
                        if (refreshNew != null) {
                            refreshNew.finishLoadmore();
                            refreshNew.finishRefreshing();
                        }
                        try {
                            NewCarListBean bean = new Gson().fromJson(s, NewCarListBean.class);

                            if (bean.getCode() == 0) {
                                // Page 1 replaces the rows and later pages append to them. For
                                // example, after pages 1 to 3 with 10 rows each, list holds 30
                                // rows.
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(bean.getData());
                                // The empty-state text is shown only when no rows have been loaded
                                // at all, not when a later page comes back empty.
                                if (list.size() == 0) {
                                    rvNew.setVisibility(View.GONE);
                                    tvnodata.setVisibility(View.VISIBLE);
                                } else {
                                    rvNew.setVisibility(View.VISIBLE);
                                    tvnodata.setVisibility(View.GONE);
                                }
                                // Hands the adapter the same list instance, which keeps adapter
                                // positions aligned with list for item clicks.
                                mAdapter.setNewData(list);
                            } else {
                                ToastUtils.showShortToast(NewCarListActivity.this, "" + bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Supplies the content layout for the base activity; the title bar is switched off by the two
     * overrides below.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_newcar;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each filter tab first dismisses whichever popup is open, so at most one dropdown shows
        // at a time.
        switch (v.getId()) {
            case R.id.imgv_back_newcar:
                finish();
                break;
            case R.id.tv_chongzhi_new:
                clear();
                break;
            case R.id.tv_address_newcar:

                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }

                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }
                // Highlights the city tab in orange with an up arrow and resets the type and price
                // tabs to grey with down arrows.
                tvAddressNewcar.setTextColor(Color.parseColor("#ee9200"));
                tvChexin.setTextColor(Color.parseColor("#333333"));
                tvMore.setTextColor(Color.parseColor("#333333"));
                Drawable drawableup = mContext.getResources().getDrawable(R.mipmap.shang_org);
                drawableup.setBounds(0, 0, drawableup.getMinimumWidth(), drawableup.getMinimumHeight());
                Drawable drawabledown = mContext.getResources().getDrawable(R.mipmap.xia);
                drawabledown.setBounds(0, 0, drawabledown.getMinimumWidth(), drawabledown.getMinimumHeight());
                tvAddressNewcar.setCompoundDrawables(null, null, drawableup, null);
                tvChexin.setCompoundDrawables(null, null, drawabledown, null);
                tvMore.setCompoundDrawables(null, null, drawabledown, null);

                // The picker opens only after getcitys has filled options1Items. Before that, the
                // tap changes colours only and the method returns without reaching the break.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            case R.id.tv_chexin:
                // This tab toggles: if the type popup is showing, it is dismissed and its dismiss
                // listener restores the styling; otherwise the tab is highlighted and the popup is
                // shown.
                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                } else {
                    Drawable drawableup1 = mContext.getResources().getDrawable(R.mipmap.shang_org);
                    drawableup1.setBounds(0, 0, drawableup1.getMinimumWidth(), drawableup1.getMinimumHeight());
                    Drawable drawabledown1 = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawabledown1.setBounds(0, 0, drawabledown1.getMinimumWidth(), drawabledown1.getMinimumHeight());
                    tvChexin.setTextColor(Color.parseColor("#ee9200"));
                    tvMore.setTextColor(Color.parseColor("#333333"));
                    tvChexin.setCompoundDrawables(null, null, drawableup1, null);
                    tvMore.setCompoundDrawables(null, null, drawabledown1, null);
                    createChexing();
                }
                break;
            case R.id.tv_pingpai:

                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }

                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }
                // Opens the brand screen; the reply is handled in onActivityResult under request
                // code 10086.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 10086);
                break;
            // This tab toggles the price popup in the same way the type tab toggles the type
            // popup.
            case R.id.tv_more:
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                } else {
                    Drawable drawableup2 = mContext.getResources().getDrawable(R.mipmap.shang_org);
                    drawableup2.setBounds(0, 0, drawableup2.getMinimumWidth(), drawableup2.getMinimumHeight());
                    Drawable drawabledown2 = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawabledown2.setBounds(0, 0, drawabledown2.getMinimumWidth(), drawabledown2.getMinimumHeight());
                    tvMore.setTextColor(Color.parseColor("#ee9200"));
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                    tvMore.setCompoundDrawables(null, null, drawableup2, null);
                    tvChexin.setCompoundDrawables(null, null, drawabledown2, null);
                    createPrice();
                }
                break;
            case R.id.tv_yongtu:

                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }

                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }
                // Opens the use screen; the reply is handled in onActivityResult under request
                // code 523.
                startActivityForResult(new Intent(this, YongtuActivity.class), 523);
                break;
            case R.id.tv_search_car:
                startActivity(new Intent(this, SearchCarActivity.class));
                break;
        }
    }

    //筛选项：价格
    private void createPrice() {
        // The popup and its four rows are created only on first use or after popPrice is nulled;
        // otherwise the existing popup, with its current selection, is shown again.
        if (popPrice == null) {
            //处理popWindow 显示内容
            View popWindowView = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popPrice = new PopWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popPrice.setContentView(popWindowView);//显示的布局，还可以通过设置一个View
            // Outside touches do not close the popup; the empty_zhineng area closes it on tap.
            popPrice.setOutsideTouchable(false);
            popPrice.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawableup = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawableup.setBounds(0, 0, drawableup.getMinimumWidth(), drawableup.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawableup, null);
                    tvMore.setTextColor(Color.parseColor("#333333"));
                }
            });
            RecyclerView recyclerView = (RecyclerView) popWindowView.findViewById(R.id.rv_zhineng_pop);
            popWindowView.findViewById(R.id.empty_zhineng).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popPrice.dismiss();
                }
            });
            list_jiage.clear();
            // The row order here must match the position-to-bounds mapping in the click listener
            // below.
            list_jiage.add(new ZhinengEntity(false, "8万元以下"));
            list_jiage.add(new ZhinengEntity(false, "8-15万元"));
            list_jiage.add(new ZhinengEntity(false, "15-30万元"));
            list_jiage.add(new ZhinengEntity(false, "30万元以上"));

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(jiageAdapter = new ZhinengHomeAdapter(list_jiage, mContext));
            jiageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Unselects every row so that only the tapped band stays highlighted.
                    for (int i = 0; i < list_jiage.size(); i++) {
                        list_jiage.get(i).setSelect(false);
                    }
                    // Maps the row to bounds in units of 万. For example, position 1 gives minPrice
                    // "8" and price "15". Position 3 gives minPrice "30" and an empty price,
                    // meaning no upper bound.
                    if (position == 0) {
                        price = "8";
                        minPrice = "0";
                    } else if (1 == position) {
                        price = "15";
                        minPrice = "8";
                    } else if (2 == position) {
                        price = "30";
                        minPrice = "15";
                    } else if (3 == position) {
                        price = "";
                        minPrice = "30";
                    }
                    list_jiage.get(position).setSelect(true);
                    jiageAdapter.notifyDataSetChanged();
                    popPrice.dismiss();

                    // Drops the previous price chip before adding the new one. The chip stores the
                    // upper bound as its value and the band text as its label.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("price".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new NengyuanEntity("price", price, list_jiage.get(position).getContent()));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            });

        }
        // Anchored under the divider line view so that it opens just below the filter bar.
        popPrice.showAsDropDown(line);// 相对某个控件的位置

    }

    //筛选项：车型
    private void createChexing() {
        // Same lazy build as createPrice; the popup is rebuilt only after popChexing is set to
        // null.
        if (popChexing == null) {
            //处理popWindow 显示内容
            View popWindowView = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popChexing = new PopWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popChexing.setContentView(popWindowView);//显示的布局，还可以通过设置一个View
            popChexing.setOutsideTouchable(false);
            popChexing.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawableup = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawableup.setBounds(0, 0, drawableup.getMinimumWidth(), drawableup.getMinimumHeight());
                    tvChexin.setCompoundDrawables(null, null, drawableup, null);
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                }
            });
            RecyclerView recyclerView = (RecyclerView) popWindowView.findViewById(R.id.rv_zhineng_pop);
            popWindowView.findViewById(R.id.empty_zhineng).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popChexing.dismiss();
                }
            });
            list_chexing.clear();
            list_chexing.add(new ZhinengEntity(false, "牵引车"));
            list_chexing.add(new ZhinengEntity(false, "挂车"));
            list_chexing.add(new ZhinengEntity(false, "载货车"));
            list_chexing.add(new ZhinengEntity(false, "自卸车"));
            list_chexing.add(new ZhinengEntity(false, "其他车"));

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(cheixingAdapter = new ZhinengHomeAdapter(list_chexing, mContext));
            cheixingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < list_chexing.size(); i++) {
                        list_chexing.get(i).setSelect(false);
                    }
                    // The type filter sends the row's own text, for example "挂车", rather than a
                    // code.
                    model = list_chexing.get(position).getContent();
                    list_chexing.get(position).setSelect(true);
                    cheixingAdapter.notifyDataSetChanged();
                    popChexing.dismiss();

                    // Replaces any earlier type chip; here the chip's value and label are both the
                    // type text.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("model".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }

                    list_shaixuan.add(new NengyuanEntity("model", model, model));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page=1;
                    getlist();
                }
            });

        }
        // Shown under the same divider line as the price popup, so the two dropdowns occupy the
        // same place.
        popChexing.showAsDropDown(line);// 相对某个控件的位置(正下方)
    }

    private void clear() {
        // Resets every filter except city, so the city choice and its tab text survive a reset.
        model = "";
        price = "";
        minPrice = "";
        brandOrModel = "";
        series = "";
        yongtu = "";
        list_shaixuan.clear();
        shaixuanAdapter.notifyDataSetChanged();
        linearLayout9New.setVisibility(View.GONE);
        // Nulling the popups makes their next opening rebuild them without a highlighted row.
        popChexing = null;
        popPrice = null;
        page = 1;
        getlist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 222 for request 10086 (brand) and result code 332 for request 523 (use)
        // are acted on; any other pair, or a null intent, is ignored.
        if (resultCode == 222) {
            if (requestCode == 10086) {
                if (data != null) {
                    // The "chexi" extra goes into brandOrModel and "pinpai" into series. The chip
                    // label joins the two, for example "A" and "B" become "AB".
                    brandOrModel = "" + data.getStringExtra("chexi");
                    series = "" + data.getStringExtra("pinpai");
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("brand".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new NengyuanEntity("brand", brandOrModel + series, brandOrModel + series));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }

            }

        }else if (resultCode == 332) {
            if (requestCode == 523) {
                if (data != null) {
                    // The "name" extra becomes the marketSegment value and is also used as the
                    // chip's value and label.
                    yongtu=data.getStringExtra("name");
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("yongtu".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new NengyuanEntity("yongtu", yongtu, yongtu));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed would remain attached to a window
        // that no longer exists, so any open popup is dismissed here.
        if (popChexing != null && popChexing.isShowing()) {
            popChexing.dismiss();
        }
        if (popPrice != null && popPrice.isShowing()) {
            popPrice.dismiss();
        }
    }
}
