/*
 * Shows a paged list of new vehicles for sale and lets the user narrow it by city, vehicle type,
 * price band, brand and use. Each filter lives in a string field. Each change writes that field,
 * updates the chip row backed by list_shaixuan, resets page to 1 and calls getlist, which posts
 * every field to the goods endpoint and fills list. Pull-to-refresh and auto load-more move page,
 * and requestSeq lets only the newest request touch the screen. Type and price come from lazily
 * built popups, brand and use from activities started for a result, and the city picker is fed by
 * getcitys and initJsonData.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ZhinengHomeAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.bean.FilterItem;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.bean.GoodsListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.shops.NewCar.YongtuActivity;
import com.weltedor.driver_new_android.shops.UserdCar.SelectPinpaiActivity;
import com.weltedor.driver_new_android.shops.adapter.NewCarListAdapter;
import com.weltedor.driver_new_android.shops.adapter.ShaixuanAdapter;
import com.weltedor.driver_new_android.shops.iviews.PopWindow;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Also serves as the click handler for every header control; onCreate registers this instance on
 * each of them, and onClick switches on the view id.
 */
public class NewCarListActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imgvBackNewcar;
    private TextView tvAddressNewcar;
    private TextView tvPingpai;
    private TextView tvYongtu;
    private TextView tvChexin;
    private TextView tvMore;
    private LinearLayout linearLayout9New;
    private RecyclerView rvSelected;
    private TextView tvChongzhiNew;
    private TextView tvSearchCar;
    private TwinklingRefreshLayout refreshNew;
    private RecyclerView rvNew;
    /**
     * One-based page number sent as pageNum. It goes back to 1 on refresh and on any filter
     * change, and up by one on load-more.
     */
    private int page = 1;
    /**
     * Raised by every getlist call. A callback only acts when its captured number still equals
     * this field, so only the most recent request may change list or stop the refresh animations.
     */
    private int requestSeq;//最新列表请求序号
    /**
     * Filter values sent as-is with each request; an empty string is posted when a filter is
     * unset. price carries the upper bound (maxPrice) and minPrice the lower one.
     */
    private String city = "";
    private String model = "";
    private String minPrice = "";
    private String price = "";
    private String brandOrModel = "";
    private String series= "";
    private ShaixuanAdapter shaixuanAdapter;
    private NewCarListAdapter mAdapter;
    /**
     * Rows for rvNew, kept in the same order the adapter shows them, because item clicks read
     * list.get(position) to find the goods id.
     */
    private List<GoodsListResponse.CarListing> list = new ArrayList<>();
    private String yongtu = "";
    private View line;
    private TextView tvnodata;

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_newcar;
    }
    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        // The chip row for active filters lays its chips out three to a line.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvSelected.setLayoutManager(manager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvNew.setLayoutManager(layoutManager);
        rvSelected.setAdapter(shaixuanAdapter);
        rvNew.setAdapter(mAdapter);
        // With auto load-more on, reaching the bottom of rvNew fires onLoadMore without the user
        // pulling up.
        refreshNew.setAutoLoadMore(true);
        refreshNew.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always starts again from the first page, so the response handler
                // clears list instead of appending.
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onError lowers it
                // again, so the next load-more asks for the same page once more.
                page++;
                getlist();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the goods id as a string extra under "id", built by
                // concatenating it onto an empty string.
                startActivity(new Intent(NewCarListActivity.this, NewCarDetailActivity.class)
                        .putExtra("id",""+list.get(position).getGoodsId()));
            }
        });
        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a chip clears the filter it stands for, found through its id key.
                // Setting the popup to null makes createChexing or createPrice build a fresh one
                // next time, so the old highlighted row is not shown again.
                if ("price".equals(list_shaixuan.get(position).getId())) {
                    price = "";
                    minPrice = "";
                    if (popPrice != null) popPrice = null;
                } else if ("model".equals(list_shaixuan.get(position).getId())) {
                    model = "";
                    if (popChexing != null) popChexing = null;
                } else if ("brand".equals(list_shaixuan.get(position).getId())) {
                    brandOrModel = "";
                    series = "";
                }else if("yongtu".equals(list_shaixuan.get(position).getId())){
                    yongtu = "";
                }
                // The chip is removed only after its id has been read above. The list is then
                // reloaded from page 1 without that filter.
                list_shaixuan.remove(position);
                shaixuanAdapter.notifyDataSetChanged();
                if (list_shaixuan.size() == 0) linearLayout9New.setVisibility(View.GONE);
                page = 1;
                getlist();
            }
        });

        // The first load runs with every filter empty. The city list loads in parallel, and the
        // address picker stays closed until it arrives.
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
     * Resets every filter except city, so the chosen city and its label survive a reset. It
     * empties and hides the chip row and drops both popups so their selections start fresh. Then
     * it reloads from page 1.
     */
    private void clear() {
        model = "";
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

    public void getlist() {
        // The request number is captured in a final local so each anonymous callback can compare
        // it with the field when its reply arrives.
        final int seq = ++requestSeq;
        OkHttpUtils.post().url("https://shop.example:8183/fr-shopping/sShopGoods/getShopGoodsListBy")
                .addParams("pageNum", page + "")
                .addParams("limit", "10")
                .addParams("model",model)
                .addParams("minPrice",minPrice)
                .addParams("maxPrice", price)
                .addParams("marketSegment",yongtu)
                .addParams("brand",brandOrModel)
                .addParams("brandSeries",series)
                .addParams("city",city)
                .addParams("auditState","1")
                .addParams("saleState","1")
                .addParams("goodsState","0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A stale failure is ignored entirely. It does not toast, change page or stop the
                // animations; the newer request does that.
                if (seq != requestSeq) {
                    return;
                }
                ToastUtil.showResToast(NewCarListActivity.this, R.string.wangluoyichang);
                // This undoes the increment made in onLoadMore. On the first page it leaves page
                // at 1. For example, a failed load of page 3 sets page back to 2.
                if (page > 1) page--;
                if (null != refreshNew) {
                    refreshNew.finishLoadmore();
                    refreshNew.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Example: a pull-refresh starts request 5, then a filter tap starts request 6. If
                // the reply to 5 arrives late, 5 != 6, so it cannot clear or append to the list
                // built for 6.
                if (seq != requestSeq) {
                    return;
                }
                // The animations stop before parsing. A malformed reply that throws below is only
                // printed, but the spinner still ends.
                if (null != refreshNew) {
                    refreshNew.finishLoadmore();
                    refreshNew.finishRefreshing();
                }
                try {
                    GoodsListResponse goodsListResponse = new Gson().fromJson(response, GoodsListResponse.class);
                    if (goodsListResponse.getCode() == 0) {
                        // Page 1 replaces the rows and later pages append. With ten rows per page,
                        // after pages 1 and 2 list holds up to 20 entries.
                        if(page==1){
                            list.clear();
                        }
                        list.addAll(goodsListResponse.getData());
                        // The empty-state text is checked against the whole accumulated list, not
                        // the latest page. An empty page 2 after a full page 1 keeps the list
                        // visible.
                        if(list.size()==0){
                            rvNew.setVisibility(View.GONE);
                            tvnodata.setVisibility(View.VISIBLE);
                        }else{
                            rvNew.setVisibility(View.VISIBLE);
                            tvnodata.setVisibility(View.GONE);
                        }
                        // The adapter receives the same accumulated list that item clicks index
                        // into.
                        mAdapter.setNewData(list);
                    } else {
                        // A non-zero code leaves list and page untouched and shows the server's
                        // message.
                        ToastUtil.showToast(NewCarListActivity.this, "" + goodsListResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /***所有城市**/
    private ArrayList<CityListResponse.Province> options1Items = new ArrayList<>();
    /**
     * Feeds the two picker columns. Entry i of options2Items holds the cities shown under province
     * i of options1Items.
     */
    private ArrayList<ArrayList<CityListResponse.Province.City>> options2Items = new ArrayList<>();

    private void getcitys() {
        // Loads the province and city tree once from onCreate. Until it succeeds options1Items
        // stays empty, and the address tap does not open the picker.
        ApiRequest request = new ApiRequest("https://rest.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showResToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read with a plain JSONObject first, so Gson maps the full
                    // province and city types only for a successful reply.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        CityListResponse cityListResponse = new Gson().fromJson(response, CityListResponse.class);
                        initJsonData(cityListResponse);
                    } else {
                        ToastUtil.showToast(mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.addParam("","");
        request.clicent();
    }
    /**
     * Builds the picker data. The server's provinces are copied, and a synthetic nationwide
     * province with a single all-cities entry is put at index 0. Then one city list per province
     * is added to options2Items, in the same order.
     */
    private void initJsonData(CityListResponse result) {//Gson 解析
        options1Items.clear();
        options1Items.addAll(result.getData());
        CityListResponse.Province province = new CityListResponse.Province();
        province.setProvinceName("全国");
        // The empty code ids mark the nationwide entry. openCity detects it by its province name
        // and sends an empty city.
        province.setProvinceCodeId("");
        List<CityListResponse.Province.City> qb = new ArrayList<>();
        CityListResponse.Province.City city = new CityListResponse.Province.City();
        city.setCityName("全部");
        city.setCityCodeId("");
        qb.add(city);
        province.setCitys(qb);
        // Putting the nationwide entry at index 0 makes it the first choice in the picker. Every
        // server province shifts up by one index.
        options1Items.add(0,province);
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份

            cityList = new ArrayList<>();
            // A province whose city list is null or empty still gets a one-entry list holding the
            // all-cities item, so the picker's second column is never blank.
            if(options1Items.get(i).getCitys()!=null&&options1Items.get(i).getCitys().size()!=0) {
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {
                    // Only the name and code id are copied into new City objects, so the picker
                    // lists hold copies rather than the parsed ones.
                    CityListResponse.Province.City cc = new CityListResponse.Province.City();
                    String s = options1Items.get(i).getCitys().get(j).getCityName();
                    cc.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                    cc.setCityName(s);
                    cityList.add(cc);
                }
            }else{
                CityListResponse.Province.City cc = new CityListResponse.Province.City();
                cc.setCityCodeId("");
                cc.setCityName("全部");
                cityList.add(cc);
            }
            options2Items.add(cityList);
        }

    }
    /**
     * Scratch list reassigned for each province inside initJsonData. Each instance ends up stored
     * in options2Items.
     */
    private ArrayList<CityListResponse.Province.City> cityList;
    /**
     * 打开城市选择器
     */
    private void openCity() {
        //条件选择器
        com.bigkoo.pickerview.OptionsPickerView pvCity = PickerViewUtils.createOptionsPickerView(this, (options1, option2, options3, v) -> {
            // Choosing the nationwide province clears the city filter whatever second-column entry
            // is selected. Any other choice filters by the city's name, not its code id.
            if (options1Items.get(options1).getProvinceName().equals("全国")) {
                tvAddressNewcar.setText("全国");
                city = "";
            } else {
                city = options2Items.get(options1).get(option2).getCityName();
                tvAddressNewcar.setText(city);
            }
            // A new city always restarts paging from page 1.
            page = 1;
            getlist();
        });

        //城市数据初始化

        pvCity.setPicker(options1Items, options2Items);
        pvCity.show();
        // On close, the address label goes back to its normal color and down arrow, which onClick
        // had swapped out when the picker opened.
        pvCity.setOnDismissListener(options1 -> {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddressNewcar.setTextColor(Color.parseColor("#333333"));
            tvAddressNewcar.setCompoundDrawables(null, null, drawable, null);
        });
    }
    private List<ZhinengEntity> list_chexing = new ArrayList<>();
    private List<ZhinengEntity> list_jiage = new ArrayList<>();
    /**
     * Active filter chips. Each FilterItem id is one of "price", "model", "brand" or "yongtu", and
     * the handlers in this class delete the old chip with that id before adding the new one.
     */
    private List<FilterItem> list_shaixuan = new ArrayList<>();
    private ZhinengHomeAdapter cheixingAdapter;
    private ZhinengHomeAdapter jiageAdapter;

    private PopupWindow popChexing;
    /**
     * Builds the vehicle-type popup the first time it is needed, or again after a chip removal or
     * reset has nulled it, then anchors it below the filter bar. A popup that already exists is
     * only shown again, so its highlighted row persists.
     */
    private void createChexing() {
        if (popChexing == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popChexing = new PopWindow(-1, -1);
            popChexing.setContentView(view);
            popChexing.setOutsideTouchable(false);
            // Whatever closes the popup — a row pick, a tap on the empty area or a second tap on
            // the label — this restores the label's color and down arrow.
            popChexing.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvChexin.setCompoundDrawables(null, null, drawable, null);
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                }
            });
            RecyclerView rv_zhineng_pari = view.findViewById(R.id.rv_zhineng_pop);
            // empty_zhineng is the area outside the list. Outside touches are turned off above, so
            // tapping this view is how the user closes the popup without choosing.
            view.findViewById(R.id.empty_zhineng)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popChexing.dismiss();
                        }
                    });
            // The list is cleared before the fixed types are added, so a rebuilt popup never holds
            // the rows twice.
            list_chexing.clear();
            list_chexing.add(new ZhinengEntity(false, "牵引车"));
            list_chexing.add(new ZhinengEntity(false, "挂车"));
            list_chexing.add(new ZhinengEntity(false, "载货车"));
            list_chexing.add(new ZhinengEntity(false, "自卸车"));
            list_chexing.add(new ZhinengEntity(false, "其他车" ));
            rv_zhineng_pari.setLayoutManager(new LinearLayoutManager(mContext));
            cheixingAdapter = new ZhinengHomeAdapter(list_chexing, mContext);
            rv_zhineng_pari.setAdapter(cheixingAdapter);
            cheixingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Single choice: every row is unselected before the tapped one is marked. The
                    // row's text becomes the model parameter sent to the server.
                    for (int i = 0; i < list_chexing.size(); i++) {
                        list_chexing.get(i).setSelect(false);
                    }
                    model = list_chexing.get(position).getContent();

                    list_chexing.get(position).setSelect(true);
                    cheixingAdapter.notifyDataSetChanged();

                    popChexing.dismiss();
                    // Any existing type chip is dropped before the new one is added. The chip uses
                    // the type text as both its value and its label.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("model".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new FilterItem("model", model, model));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            });
        }
        popChexing.showAsDropDown(line);

    }
    private PopupWindow popPrice;
    /**
     * Same lifecycle as createChexing, but it offers four fixed price bands and sets minPrice and
     * price (the upper bound) from the chosen band.
     */
    private void createPrice() {
        if (popPrice == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popPrice = new PopWindow(-1, -1);
            popPrice.setContentView(view);
            popPrice.setOutsideTouchable(false);
            popPrice.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                    tvMore.setTextColor(Color.parseColor("#333333"));
                }
            });
            RecyclerView rv_zhineng_pari = view.findViewById(R.id.rv_zhineng_pop);
            view.findViewById(R.id.empty_zhineng)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popPrice.dismiss();
                        }
                    });
            // Row order matters. The click handler maps positions 0 to 3 to bounds by index, not
            // by the row's text.
            list_jiage.clear();

            list_jiage.add(new ZhinengEntity(false, "8万元以下"));
            list_jiage.add(new ZhinengEntity(false, "8-15万元"));
            list_jiage.add(new ZhinengEntity(false, "15-30万元"));
            list_jiage.add(new ZhinengEntity(false, "30万元以上"));


            rv_zhineng_pari.setLayoutManager(new LinearLayoutManager(mContext));
            jiageAdapter = new ZhinengHomeAdapter(list_jiage, mContext);
            rv_zhineng_pari.setAdapter(jiageAdapter);
            jiageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < list_jiage.size(); i++) {
                        list_jiage.get(i).setSelect(false);
                    }
                    // Bounds are in the same unit as the labels. Position 1 sends minPrice "8" and
                    // maxPrice "15". Position 3 sends minPrice "30" and an empty maxPrice, leaving
                    // the top open.
                    if (0 == position) {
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
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("price".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    // The chip keeps the upper bound as its value but shows the band's label text.
                    // For position 3 the value is empty and the label still reads the band name.
                    list_shaixuan.add(new FilterItem("price", price, list_jiage.get(position).getContent()));
                    linearLayout9New.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            });
        }
        popPrice.showAsDropDown(line);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results are handled: the brand screen started with request code 10086 and the use
        // screen started with 523. Any other result code, or a null data Intent, changes nothing.
        if (resultCode == 222) {
            if (requestCode == 10086 && data != null) {
                brandOrModel = "" + data.getStringExtra("chexi");
                series = "" + data.getStringExtra("pinpai");
                // Only one brand chip is kept; the old one is removed before the combined brand
                // text is added.
                for (int i = 0; i < list_shaixuan.size(); i++) {
                    if ("brand".equals(list_shaixuan.get(i).getId())) {
                        list_shaixuan.remove(i);
                    }
                }
                // The chip value and label are both the two extras joined without a separator. The
                // two fields are still sent to the server as separate parameters.
                list_shaixuan.add(new FilterItem("brand", brandOrModel + series, brandOrModel + series));

                linearLayout9New.setVisibility(View.VISIBLE);
                shaixuanAdapter.setNewData(list_shaixuan);
                page = 1;
                getlist();
            }
        }else if (resultCode == 332) {
            if (requestCode == 523 && data != null) {
                yongtu = data.getStringExtra("name");
                // The use value is stored as received and shown as its own chip, replacing any
                // earlier use chip.
                for (int i = 0; i < list_shaixuan.size(); i++) {
                    if ("yongtu".equals(list_shaixuan.get(i).getId())) {
                        list_shaixuan.remove(i);
                    }
                }
                list_shaixuan.add(new FilterItem("yongtu", yongtu, yongtu));
                linearLayout9New.setVisibility(View.VISIBLE);
                shaixuanAdapter.setNewData(list_shaixuan);
                page = 1;
                getlist();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_address_newcar:
                // Opening the city picker first closes whichever popup is open, so only one
                // drop-down is active at a time.
                if (popChexing != null) {
                    if (popChexing.isShowing()) popChexing.dismiss();
                }
                if (popPrice != null) {
                    if (popPrice.isShowing()) popPrice.dismiss();
                }
                // The address label is highlighted with the up arrow and the other two labels are
                // reset. If the cities have not loaded yet, the returns below stop here, leaving
                // the label highlighted without a picker.
                tvAddressNewcar.setTextColor(Color.parseColor("#ee9200"));


                tvChexin.setTextColor(Color.parseColor("#333333"));
                tvMore.setTextColor(Color.parseColor("#333333"));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shang_org);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable xia = mContext.getResources().getDrawable(R.mipmap.xia);
                xia.setBounds(0, 0, xia.getMinimumWidth(), xia.getMinimumHeight());
                tvAddressNewcar.setCompoundDrawables(null, null, drawable, null);
                tvChexin.setCompoundDrawables(null, null, xia, null);
                tvMore.setCompoundDrawables(null, null, xia, null);
                if (options1Items==null) return;
                if(options1Items.size()<1) return;
                openCity();

                break;
            // Tapping the type label toggles its popup. If it is showing, it is dismissed, and its
            // dismiss listener restores the label. Otherwise the label is highlighted and
            // createChexing shows it, building it first if it is null.
            case R.id.tv_chexin:
                if (popPrice != null) {
                    if (popPrice.isShowing()) popPrice.dismiss();
                }
                if (popChexing != null) {
                    if (popChexing.isShowing()) {
                        popChexing.dismiss();
                    } else {
                        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.shang_org);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        Drawable xia1 = mContext.getResources().getDrawable(R.mipmap.xia);
                        xia1.setBounds(0, 0, xia1.getMinimumWidth(), xia1.getMinimumHeight());
                        tvChexin.setTextColor(Color.parseColor("#ee9200"));
                        tvMore.setTextColor(Color.parseColor("#333333"));
                        tvChexin.setCompoundDrawables(null, null, drawable1, null);
                        tvMore.setCompoundDrawables(null, null, xia1, null);
                        createChexing();
                    }
                } else {
                    Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.shang_org);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    Drawable xia1 = mContext.getResources().getDrawable(R.mipmap.xia);
                    xia1.setBounds(0, 0, xia1.getMinimumWidth(), xia1.getMinimumHeight());
                    tvChexin.setTextColor(Color.parseColor("#ee9200"));
                    tvMore.setTextColor(Color.parseColor("#333333"));
                    tvChexin.setCompoundDrawables(null, null, drawable1, null);
                    tvMore.setCompoundDrawables(null, null, xia1, null);
                    createChexing();
                }
                break;
            case R.id.tv_pingpai:
                if (popChexing != null) {
                    if (popChexing.isShowing()) popChexing.dismiss();
                }
                if (popPrice != null) {
                    if (popPrice.isShowing()) popPrice.dismiss();
                }
                // The brand choice comes back through onActivityResult under request code 10086.
                Intent intent = new Intent(this, SelectPinpaiActivity.class);
                startActivityForResult(intent, 10086);


                break;
            case R.id.tv_yongtu:
                if (popChexing != null) {
                    if (popChexing.isShowing()) popChexing.dismiss();
                }
                if (popPrice != null) {
                    if (popPrice.isShowing()) popPrice.dismiss();
                }
                // The use choice comes back through onActivityResult under request code 523.
                Intent intent1 = new Intent(this, YongtuActivity.class);
                startActivityForResult(intent1, 523);


                break;
            // Mirror of the type case for the price popup. The type popup is closed first, then
            // the price popup is toggled or built through createPrice.
            case R.id.tv_more:
                if (popChexing != null) {
                    if (popChexing.isShowing()) popChexing.dismiss();
                }
                if (popPrice != null) {
                    if (popPrice.isShowing()) {
                        popPrice.dismiss();
                    } else {
                        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.shang_org);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        Drawable xia1 = mContext.getResources().getDrawable(R.mipmap.xia);
                        xia1.setBounds(0, 0, xia1.getMinimumWidth(), xia1.getMinimumHeight());
                        tvMore.setTextColor(Color.parseColor("#ee9200"));
                        tvChexin.setTextColor(Color.parseColor("#333333"));
                        tvMore.setCompoundDrawables(null, null, drawable1, null);
                        tvChexin.setCompoundDrawables(null, null, xia1, null);
                        createPrice();
                    }
                } else {
                    Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.shang_org);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    Drawable xia1 = mContext.getResources().getDrawable(R.mipmap.xia);
                    xia1.setBounds(0, 0, xia1.getMinimumWidth(), xia1.getMinimumHeight());
                    tvMore.setTextColor(Color.parseColor("#ee9200"));
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                    tvMore.setCompoundDrawables(null, null, drawable1, null);
                    tvChexin.setCompoundDrawables(null, null, xia1, null);
                    createPrice();
                }
                break;
            case R.id.tv_chongzhi_new:
                // Resets all filters except the city and reloads from page 1.
                clear();
                break;
            case R.id.imgv_back_newcar:
                finish();
                break;
            case R.id.tv_search_car:
                startActivity(new Intent(this,SearchCarActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any popup still showing is dismissed as the activity ends, so it does not outlive the
        // activity's window.
        if (popChexing != null) {
            if (popChexing.isShowing()) popChexing.dismiss();
        }
        if (popPrice != null) {
            if (popPrice.isShowing()) popPrice.dismiss();
        }
    }
}
