/*
 * Shows a paged list of new vehicles that the user narrows by city, model, price range, brand and
 * series, and use, and opens a detail screen for a tapped vehicle. Each filter is held in a string
 * field; getlist posts all of them with the current page, and every filter change resets page to 1
 * and calls getlist again. Price and model choices come from lazily built popup windows, brand and
 * use come back from other activities through onActivityResult, and city comes from a picker
 * filled by a separate city-list request. Each chosen filter also becomes a chip in list_shaixuan,
 * and the chip's id string ('price', 'model', 'brand', 'yongtu') lets a tap on it clear the
 * matching fields. A request sequence number lets only the newest list request update the screen.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ZhinengHomeAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.model.home.NewCarListBean;
import com.weltedor.driver_new_android.old.shops.UserdCar.SelectPinpaiActivity;
import com.weltedor.driver_new_android.old.shops.adapter.NewCarListAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShaixuanAdapter;
import com.weltedor.driver_new_android.old.shops.iviews.PopWindow;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

//新车列表页
public class NewCarListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgvBackNewcar;//返回
    private TextView tvAddressNewcar;//地址
    private TextView tvPingpai;//品牌
    private TextView tvYongtu;//用途
    private TextView tvChexin;//车型
    private TextView tvMore;//更多
    private LinearLayout linearLayout9New;//筛选容器
    private RecyclerView rvSelected;//筛选选中的
    private TextView tvChongzhiNew;//重置
    private TextView tvSearchCar;//搜索
    private TwinklingRefreshLayout refreshNew;//刷新控件
    private RecyclerView rvNew;//列表
    private NewCarListAdapter mAdapter;
    private ShaixuanAdapter shaixuanAdapter;
    /**
     * Page number sent as pageNum. On a response, page 1 replaces the list and higher pages append
     * to it.
     */
    private int page = 1;
    /**
     * Raised by every getlist call. Callbacks whose captured seq differs from it are dropped, so
     * an older, slower response cannot overwrite the results for newer filters.
     */
    private int requestSeq;//最新列表请求序号
    /**
     * Sent as the city parameter. Choosing '全国' in the picker sets it back to empty, and reset
     * leaves it as picked.
     */
    private String city = "";//地址
    private String model = "";//车型
    /**
     * Lower bound of the chosen price bucket. It is set together with price only by the price
     * popup, and cleared by reset or by removing the price chip.
     */
    private String minPrice = "";//最低价格
    /**
     * Sent as maxPrice. It is empty for the open-ended top bucket.
     */
    private String price = "";//价格

    /**
     * Filled from the 'chexi' extra the brand picker returns, while series comes from the 'pinpai'
     * extra. Both are always cleared together.
     */
    private String brandOrModel = "";//品牌
    private String series = "";//车系
    /**
     * Backing data for mAdapter. Item click positions index into it.
     */
    private List<NewCarListBean.DataBean> list = new ArrayList<>();
    private TextView tvnodata;
    /**
     * Built lazily by createChexing. Setting it to null forces the next open to build a fresh
     * popup with no item checked.
     */
    private PopupWindow popChexing;//车型
    private PopupWindow popPrice;//价格
    private String yongtu = "";//用途
    private View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below rely on the layout from setBaseView being in place once the
        // base onCreate returns.
        super.onCreate(savedInstanceState);

        initStatusBarColor(R.color.white);
        imgvBackNewcar = findViewById(R.id.imgv_back_newcar);
        tvAddressNewcar = findViewById(R.id.tv_address_newcar);
        tvPingpai = findViewById(R.id.tv_pingpai);
        tvYongtu = findViewById(R.id.tv_yongtu);
        tvChexin = findViewById(R.id.tv_chexin);
        tvMore = findViewById(R.id.tv_more);
        linearLayout9New = findViewById(R.id.linearLayout9_new);
        rvSelected = findViewById(R.id.rv_selected);
        tvChongzhiNew = findViewById(R.id.tv_chongzhi_new);
        tvSearchCar = findViewById(R.id.tv_search_car);
        refreshNew = findViewById(R.id.refresh_new);
        rvNew = findViewById(R.id.rv_new);
        line = findViewById(R.id.line_shaixuan_new);

        tvnodata = findViewById(R.id.tv_nodata_newcar);

        shaixuanAdapter = new ShaixuanAdapter();
        mAdapter = new NewCarListAdapter();

        // Active filter chips are laid out three per row.
        rvSelected.setLayoutManager(new GridLayoutManager(this, 3));
        rvNew.setLayoutManager(new LinearLayoutManager(this));

        rvSelected.setAdapter(shaixuanAdapter);
        rvNew.setAdapter(mAdapter);

        // Reaching the end of the list triggers onLoadMore on its own, without a pull.
        refreshNew.setAutoLoadMore(true);
        refreshNew.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh always starts again from the first page, which makes getlist
                // clear the list.
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is raised before the request. A failed load-more lowers it again.
                page++;
                getlist();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id extra is the goods id as text. Rows and list share positions because the
                // adapter is only ever given list.
                startActivity(new Intent(NewCarListActivity.this, NewCarDetailActivity.class)
                        .putExtra("id", "" + list.get(position).getGoodsId()));
            }
        });

        //筛选条件的删除方法
        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each chip's id names the filter it stands for. Emptying the matching request
                // fields makes the next request drop that filter.
                if ("price".equals(list_shaixuan.get(position).getId())) {
                    price = "";
                    minPrice = "";
                    if (popPrice != null) {
                        // Dropping the popup reference means the next price popup is built anew
                        // with no bucket checked, which matches the cleared filter.
                        popPrice = null;
                    }
                } else if ("model".equals(list_shaixuan.get(position).getId())) {
                    model = "";
                    if (popChexing != null) {
                        popChexing = null;
                    }
                } else if ("brand".equals(list_shaixuan.get(position).getId())) {
                    // Brand and series share one chip, so both are cleared.
                    brandOrModel = "";
                    series = "";
                } else if ("yongtu".equals(list_shaixuan.get(position).getId())) {
                    yongtu = "";
                }

                // The chip is removed only after its id has been read above.
                list_shaixuan.remove(position);
                shaixuanAdapter.notifyDataSetChanged();
                // With no chips left, the chip row is hidden.
                if (list_shaixuan.size() == 0) {
                    linearLayout9New.setVisibility(View.GONE);
                }
                // Any filter change restarts from page 1.
                page = 1;
                getlist();
            }
        });
        // The first list load runs with all filters empty. The city list is requested next for the
        // picker.
        getlist();
        //获取城市列表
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

    //获取城市列表
    private void getcitys() {
        // Fetches provinces with their cities for the city picker. The progress HUD is hidden on
        // both success and error.
        HttpUtils httpUtils = new HttpUtils("https://resource.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 fills the picker data. Any other code shows the server's message
                    // and leaves options1Items unfilled, so the address tab opens no picker.
                    if (jsonObject.getInt("code") == 0) {
                        CityListBean bean = new Gson().fromJson(response, CityListBean.class);
                        initJsonData(bean);
                    } else {
                        ToastUtils.showShortToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the picker then stays unfilled.
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    /**
     * 城市列表
     */
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;

    /**
     * Puts a '全国' (whole country) entry first in options1Items and appends one city list per
     * province to options2Items in the same order, the two-level shape setPicker takes. The
     * picker's second column therefore reads options2Items by the province index.
     */
    private void initJsonData(CityListBean cityListBean) {//解析数据

        //添加省份数据
        options1Items.clear();
        options1Items.addAll(cityListBean.getData());
        //全国按钮
        CityListBean.DataBean cities = new CityListBean.DataBean();
        cities.setProvinceName("全国");
        cities.setProvinceCodeId("");
        List<CityListBean.DataBean.CitysBean> list = new ArrayList<>();
        CityListBean.DataBean.CitysBean flag = new CityListBean.DataBean.CitysBean();
        flag.setCityName("全部");
        flag.setCityCodeId("");
        list.add(flag);
        cities.setCitys(list);
        // Inserted after addAll so that it sits at index 0 in the picker.
        options1Items.add(0, cities);

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            // A new list is made per province, because options2Items keeps a reference to each
            // one.
            cityList = new ArrayList<>();

            if (options1Items.get(i).getCitys() != null && options1Items.get(i).getCitys().size() != 0) {
                for (int c = 0; c < options1Items.get(i).getCitys().size(); c++) {//遍历该省份的所有城市
                    CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();
                    String CityName = options1Items.get(i).getCitys().get(c).getCityName();
                    city.setCityCodeId(options1Items.get(i).getCitys().get(c).getCityCodeId());
                    city.setCityName(CityName);
                    cityList.add(city);
                }
            } else {
                // A province with null or empty cities still gets a single '全部' entry with an
                // empty code, so its second picker column is never empty. Example: a province with
                // no cities yields [全部].
                CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();
                city.setCityCodeId("");
                city.setCityName("全部");
                cityList.add(city);
            }
            //添加城市数据
            options2Items.add(cityList);
        }
    }

    //打开下拉选择列表
    private void openCity() {
        //条件选择器
        OptionsPickerView pickerView = PickerViewUtils.createOptionsPickerView(this, (options1, option2, options3, v) -> {
            // The whole-country row clears the city filter instead of using its '全部' city name.
            if (options1Items.get(options1).getProvinceName().equals("全国")) {
                tvAddressNewcar.setText("全国");
                city = "";
            } else {
                // For any other province, the city name (not its code) becomes the filter value.
                city = options2Items.get(options1).get(option2).getCityName();
                tvAddressNewcar.setText(city);
            }
            page = 1;
            getlist();

        });
        pickerView.setPicker(options1Items, options2Items);
        pickerView.show();

        // Restores the grey text and down arrow on the address tab, which onClick turned orange
        // with an up arrow when opening.
        pickerView.setOnDismissListener(o -> {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddressNewcar.setTextColor(Color.parseColor("#333333"));
            tvAddressNewcar.setCompoundDrawables(null, null, drawable, null);
        });
    }

    //列表
    public void getlist() {
        // page is captured now because a later load-more or refresh may change the field before
        // this callback runs, and the callback must know which page it asked for.
        final int requestPage = page;
        // Example: a load-more sends seq 3, then a filter change sends seq 4. When seq 3's
        // response arrives, requestSeq is already 4, so that response is ignored.
        final int seq = ++requestSeq;
        OkHttpUtils
                .post()
                .url(Contents.LIST_NEWCAR)
                .addParams("pageNum", "" + page)
                .addParams("limit", "10")
                .addParams("model", model) //车型
                .addParams("minPrice", minPrice)//最低价格
                .addParams("maxPrice", price)//最高价格
                .addParams("marketSegment", yongtu)//用途
                .addParams("brand", brandOrModel)
                .addParams("brandSeries", series)
                .addParams("city", city)//城市
                .addParams("auditState", "1")//审核状态
                .addParams("saleState", "1")//上架状态
                .addParams("goodsState", "0")//商品状态

                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A stale request leaves page and the indicators alone, since the newer
                        // request owns them.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (requestPage > 1) {
                            // Undoes the onLoadMore increment. Example: loading page 2 fails, page
                            // goes back to 1, and the next load-more asks for page 2 again.
                            page = requestPage - 1;
                        }
                        ToastUtils.showShortToast(NewCarListActivity.this, R.string.wangluoyichang);
                        // Finishes both the refresh and load-more indicators, because either
                        // gesture may have started this request.
                        if (refreshNew != null) {
                            refreshNew.finishLoadmore();
                            refreshNew.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // The indicators stop before parsing, so they also stop when the code is
                        // non-zero or parsing throws.
                        if (refreshNew != null) {
                            refreshNew.finishLoadmore();
                            refreshNew.finishRefreshing();
                        }
                        try {
                            NewCarListBean newCarListBean = new Gson().fromJson(response, NewCarListBean.class);
                            if (newCarListBean.getCode() == 0) {

                                // First-page results replace the list and later pages append.
                                // Example: page 1 gives 10 rows and page 2 gives 4, so list holds
                                // 14.
                                if (requestPage == 1) {
                                    list.clear();
                                }
                                list.addAll(newCarListBean.getData());
                                // The no-data text replaces the list only when the accumulated
                                // list is empty, for example when a new filter matches nothing on
                                // page 1.
                                if (list.size() == 0) {
                                    rvNew.setVisibility(View.GONE);
                                    tvnodata.setVisibility(View.VISIBLE);
                                } else {
                                    rvNew.setVisibility(View.VISIBLE);
                                    tvnodata.setVisibility(View.GONE);
                                }
                                // The adapter is handed list itself after every change.
                                mAdapter.setNewData(list);

                            } else {
                                ToastUtils.showShortToast(NewCarListActivity.this, "" + newCarListBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @Override
    public int setBaseView() {
        // Layout resource for this screen. It holds every view id looked up in onCreate.
        return R.layout.activity_newcar;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        // The layout carries its own back button and filter tabs, so no title text is supplied.
        return false;
    }

    @Override
    public void onClick(View v) {

        // The tabs share one highlight scheme. The active tab turns orange (#ee9200) with an up
        // arrow, and the others go back to #333333 with a down arrow.
        switch (v.getId()) {
            case R.id.tv_address_newcar:
                //如果已经显示,就关闭
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }

                tvAddressNewcar.setTextColor(Color.parseColor("#ee9200"));
                tvChexin.setTextColor(Color.parseColor("#333333"));
                tvMore.setTextColor(Color.parseColor("#333333"));

                Drawable shang_org = mContext.getResources().getDrawable(R.mipmap.shang_org);
                shang_org.setBounds(0, 0, shang_org.getMinimumWidth(), shang_org.getMinimumHeight());
                Drawable shang_black = mContext.getResources().getDrawable(R.mipmap.xia);
                shang_black.setBounds(0, 0, shang_black.getMinimumWidth(), shang_black.getMinimumHeight());
                tvAddressNewcar.setCompoundDrawables(null, null, shang_org, null);
                tvChexin.setCompoundDrawables(null, null, shang_black, null);
                tvMore.setCompoundDrawables(null, null, shang_black, null);

                // Until the city list arrives, options1Items is empty and no picker opens.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;

            case R.id.tv_chexin:
                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }
                //如果已经显示,就关闭
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                } else {
                    Drawable shang_org = mContext.getResources().getDrawable(R.mipmap.shang_org);
                    shang_org.setBounds(0, 0, shang_org.getMinimumWidth(), shang_org.getMinimumHeight());
                    Drawable shang_black = mContext.getResources().getDrawable(R.mipmap.xia);
                    shang_black.setBounds(0, 0, shang_black.getMinimumWidth(), shang_black.getMinimumHeight());

                    tvChexin.setTextColor(Color.parseColor("#ee9200"));
                    tvMore.setTextColor(Color.parseColor("#333333"));
                    tvChexin.setCompoundDrawables(null, null, shang_org, null);
                    tvMore.setCompoundDrawables(null, null, shang_black, null);
                    createChexing();
                }
                break;


            case R.id.tv_more:
                //如果已经显示,就关闭
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                } else {
                    Drawable shang_org = mContext.getResources().getDrawable(R.mipmap.shang_org);
                    shang_org.setBounds(0, 0, shang_org.getMinimumWidth(), shang_org.getMinimumHeight());
                    Drawable shang_black = mContext.getResources().getDrawable(R.mipmap.xia);
                    shang_black.setBounds(0, 0, shang_black.getMinimumWidth(), shang_black.getMinimumHeight());
                    tvMore.setTextColor(Color.parseColor("#ee9200"));
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                    tvMore.setCompoundDrawables(null, null, shang_org, null);
                    tvChexin.setCompoundDrawables(null, null, shang_black, null);
                    createPrice();
                }
                break;

            case R.id.tv_chongzhi_new:
                clear();

                break;
            case R.id.imgv_back_newcar:
                finish();
                break;

            case R.id.tv_pingpai:

                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }

                // The brand choice comes back through onActivityResult with request code 10086.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 10086);
                break;

            case R.id.tv_search_car:
                startActivity(new Intent(this, SearchCarActivity.class));
                break;

            case R.id.tv_yongtu:
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popPrice != null && popPrice.isShowing()) {
                    popPrice.dismiss();
                }

                // The use choice comes back through onActivityResult with request code 523.
                startActivityForResult(new Intent(this, YongtuActivity.class), 523);
                break;

            default:
                break;
        }

    }

    private ZhinengHomeAdapter jiageAdapter;//价格adapter
    private List<ZhinengEntity> list_jiage = new ArrayList<>();//价格集合

    private ZhinengHomeAdapter cheixingAdapter;//车型
    private List<ZhinengEntity> list_chexing = new ArrayList<>();//车型集合

    private List<NengyuanEntity> list_shaixuan = new ArrayList<>();

    //创建筛选价格的popwindow
    private void createPrice() {
        // Built only once, until reset or removing the price chip sets it to null. Because of
        // this, the checked bucket survives closing and reopening the popup.
        if (popPrice == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popPrice = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popPrice.setContentView(view);
            popPrice.setOutsideTouchable(false);
            popPrice.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable shang_black = mContext.getResources().getDrawable(R.mipmap.xia);
                    shang_black.setBounds(0, 0, shang_black.getMinimumWidth(), shang_black.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, shang_black, null);
                    tvMore.setTextColor(Color.parseColor("#333333"));
                }
            });

            RecyclerView popRecycler = view.findViewById(R.id.rv_zhineng_pop);
            View empty_zhineng = view.findViewById(R.id.empty_zhineng);


            // Tapping the empty area of the full-screen popup closes it.
            empty_zhineng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popPrice.dismiss();
                }
            });

            list_jiage.clear();


            // Four buckets in units of 万元. Their positions map to the bounds set in the click
            // handler below.
            list_jiage.add(new ZhinengEntity(false, "8万元以下"));
            list_jiage.add(new ZhinengEntity(false, "8-15万元"));
            list_jiage.add(new ZhinengEntity(false, "15-30万元"));
            list_jiage.add(new ZhinengEntity(false, "30万元以上"));


            popRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            jiageAdapter = new ZhinengHomeAdapter(list_jiage, mContext);
            popRecycler.setAdapter(jiageAdapter);

            jiageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    for (int i = 0; i < list_jiage.size(); i++) {
                        list_jiage.get(i).setSelect(false);
                    }
                    // Position picks the bounds: 0 gives 0 to 8, 1 gives 8 to 15, and 2 gives 15
                    // to 30. Position 3 sets only a minimum of 30 and leaves maxPrice empty.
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
                    // After the loop above unchecks every bucket, only the tapped one is checked.
                    list_jiage.get(position).setSelect(true);
                    jiageAdapter.notifyDataSetChanged();
                    popPrice.dismiss();

                    //如果已经添加了,把老的删除了,添加新的
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("price".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    // The chip is tagged 'price' so the chip handler in onCreate can clear
                    // minPrice and price.
                    list_shaixuan.add(new NengyuanEntity("price", price, list_jiage.get(position).getContent()));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();


                }
            });

        }
        // The popup drops down under the divider view below the tab row.
        popPrice.showAsDropDown(line);


    }

    //创建筛选车型的popwindow
    private void createChexing() {
        // Built lazily like createPrice. The chosen model name itself is sent as the filter value.
        if (popChexing == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popChexing = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popChexing.setContentView(view);
            popChexing.setOutsideTouchable(false);
            popChexing.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable shang_black = mContext.getResources().getDrawable(R.mipmap.xia);
                    shang_black.setBounds(0, 0, shang_black.getMinimumWidth(), shang_black.getMinimumHeight());
                    tvChexin.setCompoundDrawables(null, null, shang_black, null);
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                }
            });

            RecyclerView popRecycler = view.findViewById(R.id.rv_zhineng_pop);
            View empty_zhineng = view.findViewById(R.id.empty_zhineng);


            empty_zhineng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popChexing.dismiss();
                }
            });

            list_chexing.clear();


            // The displayed names are also the values sent as model.
            list_chexing.add(new ZhinengEntity(false, "牵引车"));
            list_chexing.add(new ZhinengEntity(false, "挂车"));
            list_chexing.add(new ZhinengEntity(false, "载货车"));
            list_chexing.add(new ZhinengEntity(false, "自卸车"));
            list_chexing.add(new ZhinengEntity(false, "其他车"));


            popRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            cheixingAdapter = new ZhinengHomeAdapter(list_chexing, mContext);
            popRecycler.setAdapter(cheixingAdapter);

            cheixingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    for (int i = 0; i < list_chexing.size(); i++) {
                        list_chexing.get(i).setSelect(false);
                    }
                    model = list_chexing.get(position).getContent();
                    list_chexing.get(position).setSelect(true);
                    cheixingAdapter.notifyDataSetChanged();
                    popChexing.dismiss();

                    //如果已经添加了,把老的删除了,添加新的
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("model".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    // The chip is tagged 'model' and carries the name as both its value and its
                    // label.
                    list_shaixuan.add(new NengyuanEntity("model", model, model));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            });

        }
        popChexing.showAsDropDown(line);

    }

    //重置方法
    private void clear() {
        // Empties every filter except city, together with the chips. Setting both popups to null
        // makes them rebuild with nothing checked.
        model = "";//车型
        price = "";
        minPrice = "";
        brandOrModel = "";
        series = "";
        yongtu = "";
        list_shaixuan.clear();
        shaixuanAdapter.notifyDataSetChanged();
        linearLayout9New.setVisibility(View.GONE);
        popChexing = null;
        popPrice = null;

        page = 1;
        getlist();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when both codes match the pair used when the picker was started:
        // 222 with 10086 for brand, and 332 with 523 for use.
        if (resultCode == 222) {
            if (requestCode == 10086) {
                if (data != null) {

                    brandOrModel = data.getStringExtra("chexi") + "";
                    series = data.getStringExtra("pinpai") + "";

                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("brand".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }


                    // The brand chip's value and label join the two strings with no separator.
                    list_shaixuan.add(new NengyuanEntity("brand", brandOrModel + "" + series, brandOrModel + "" + series));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();

                }


            }
        } else if (resultCode == 332) {

            if (requestCode == 523) {
                if (data != null) {
                    // The 'name' extra becomes the use value sent as marketSegment.
                    yongtu = data.getStringExtra("name");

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
        // Dismissing any popup still showing keeps its window from outliving the activity.
        if (popChexing != null && popChexing.isShowing()) {
            popChexing.dismiss();
        }
        if (popPrice != null && popPrice.isShowing()) {
            popPrice.dismiss();
        }
    }
}
