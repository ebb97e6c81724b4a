/*
 * Shows used trucks for sale as a paged list that the user can narrow by city, ordering, model,
 * price band, brand text and a panel of extra criteria. Each filter is kept in a String field, and
 * every change writes its field, sets page back to 1 and calls getlist, which posts all the fields
 * and then replaces or extends the rows in mAdapter. Filters other than ordering and city are also
 * shown as FilterItem chips in list_shaixuan; tapping a chip clears its field and fetches again.
 * The four dropdowns are PopupWindows that are built on first open and then reused, and each tab
 * closes the others before toggling its own. City data is loaded once by getcitys into two
 * parallel lists that feed a two-level picker.
 */
package com.weltedor.driver_new_android.shops.UserdCar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ZhinengHomeAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.bean.FilterItem;
import com.weltedor.driver_new_android.bean.CityListResponse;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.old.shops.adapter.BuyCarAdapter;
import com.weltedor.driver_new_android.old.shops.UserdCar.BuyCarBean;
import com.weltedor.driver_new_android.old.shops.NewCar.YongtuBean;
import com.weltedor.driver_new_android.shops.adapter.ShaixuanAdapter;
import com.weltedor.driver_new_android.shops.iviews.PickerItem;
import com.weltedor.driver_new_android.shops.iviews.PopWindow;
import com.weltedor.driver_new_android.shops.iviews.SeekBarPressure;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import top.defaults.view.PickerView;

/**
 * Activity that is also the click listener for the seven header views registered in onCreate;
 * onClick dispatches on the view id, and the popups, pickers and requests all write the same
 * filter fields that getlist reads.
 */
public class BuyCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows collected across pages: cleared when page 1 arrives and appended to for later pages.
     * Item clicks read list.get(position), so this has to stay the same data the adapter shows,
     * which is why every response hands this same list to setNewData.
     */
    private List<BuyCarBean.ResultBean.DataBean> list = new ArrayList<>();
    /**
     * Page number sent as pageIndex, starting at 1. Any filter change or pull-to-refresh sets it
     * to 1, load-more adds one, and a failed or non-zero reply for a later page takes one back off
     * so the next load-more asks for the same page.
     */
    private int page = 1;
    private TextView tvAddress;
    private EditText etShearch;
    private RecyclerView rvBuyCar;
    private TwinklingRefreshLayout swipe;
    private BuyCarAdapter mAdapter;


    private TextView tvPaixu, tvChexin, tvPingpai, tvJiage, tvMore, tvChongzhi;
    /**
     * Filter values posted by getlist exactly as they are, so an empty string means no filter for
     * that parameter. orderBy starts at "0", the position of the first ordering row; price holds a
     * band number from "1" to "5", mileage one from "1" to "4", and the box and power bounds hold
     * whole numbers derived from the sliders.
     */
    private String city = "", model = "", price = "", driveForm = "", motor = "", oiltype = "", emission = "", mileage = "", minPower = "", maxPower = "", minBoxSize = "", maxBoxSize = "", brandOrModel = "", orderBy = "0";
    private LinearLayout llshaixuan;
    private RecyclerView rvShaixuan;
    private ShaixuanAdapter shaixuanAdapter;
    /**
     * Dropdowns for ordering, model, price and the extra-criteria panel; each stays null until its
     * create method first runs, and it is set back to null so that the next open builds it fresh.
     */
    private PopupWindow popPaixu, popChexing, popJiage, popMore;
    private ZhinengHomeAdapter zhinengAdapter, cheixingAdapter, jiageAdapter;
    /**
     * Item source for the bottom picker dialog, shared by getBase and getLicheng, each of which
     * refills it before showing its dialog.
     */
    private List<PickerItem> list_pz = new ArrayList<>();
    /**
     * Chips for the active filters, keyed by the id strings "price", "model", "brand",
     * "driveForm", "motor", "oiltype", "emission", "mileage", "box" and "power"; the chip click
     * handler maps each id back to the fields it has to clear.
     */
    private List<FilterItem> list_shaixuan = new ArrayList<>();
    private List<ZhinengEntity> list_paixu = new ArrayList<>();
    private List<ZhinengEntity> list_chexing = new ArrayList<>();
    private List<ZhinengEntity> list_jiage = new ArrayList<>();
    /**
     * Views inside the extra-criteria panel; they are null until createMore first inflates it,
     * which is why the chip handler checks each one before touching it.
     */
    private TextView tvQudong, tvFadongji, tvRanliao, tvPaifang, tvLicheng, tvMalis, tvChangdu;
    /**
     * Staging values from the panel's mileage picker and sliders; they are copied into mileage and
     * the box and power bounds only when the panel's confirm button is tapped.
     */
    private String temp_licheng = "", temp_minBoxSize = "", temp_maxBoxSize = "", temp_minPower = "", temp_maxPower = "";
    /**
     * Range sliders in the panel: chechang's listener stages the box length bounds and mali's
     * stages the power bounds.
     */
    private SeekBarPressure chechang, mali;
    /**
     * Anchor view under which all four dropdowns are shown.
     */
    private View lineBuy;
    /**
     * Provinces for the city picker; index 0 is the nationwide entry that initJsonData inserts
     * ahead of the server data.
     */
    private ArrayList<CityListResponse.Province> options1Items = new ArrayList<>();
    /**
     * City lists, one per province, in the same order as options1Items, so options2Items.get(i)
     * belongs to options1Items.get(i).
     */
    private ArrayList<ArrayList<CityListResponse.Province.City>> options2Items = new ArrayList<>();
    /**
     * Scratch list used while building options2Items; each province gets a new instance, so the
     * lists already added are never shared.
     */
    private ArrayList<CityListResponse.Province.City> cityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lineBuy = findViewById(R.id.line_shaixuan_buy);
        tvAddress = findViewById(R.id.tv_address);
        etShearch = findViewById(R.id.et_shearch);
        rvBuyCar = findViewById(R.id.contentView);
        tvPaixu = findViewById(R.id.tv_paixu);
        tvChexin = findViewById(R.id.tv_chexin);
        tvPingpai = findViewById(R.id.tv_pingpai);
        tvJiage = findViewById(R.id.tv_jiage);
        tvMore = findViewById(R.id.tv_more);
        llshaixuan = findViewById(R.id.linearLayout9);
        rvShaixuan = findViewById(R.id.selected);
        tvChongzhi = findViewById(R.id.tv_chongzhi);
        shaixuanAdapter = new ShaixuanAdapter();
        swipe = findViewById(R.id.swipe);
        mAdapter = new BuyCarAdapter();
        // Chips are laid out in a three-column grid.
        rvShaixuan.setLayoutManager(new GridLayoutManager(this, 3));
        rvBuyCar.setLayoutManager(new LinearLayoutManager(this));
        rvShaixuan.setAdapter(shaixuanAdapter);
        rvBuyCar.setAdapter(mAdapter);
        // With auto load-more, reaching the bottom of the list triggers onLoadMore without a pull
        // gesture.
        swipe.setAutoLoadMore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from the first page; onResponse then clears list
                // before adding rows.
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Asks for the next page; getlist's error paths take page back by one if this
                // request fails.
                page += 1;
                getlist();
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped row's car id as a string extra and
                // fromMy false; position indexes into list, which holds exactly the adapter's
                // rows.
                startActivity(new Intent(BuyCarActivity.this, OldCarDetailActivity.class).putExtra("id", list.get(position).getCarId() + "").putExtra("fromMy", false));
            }
        });

        //筛选开始
        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the field behind the tapped chip and resets any panel view that would
                // otherwise put the value back. For example, the panel's confirm step reads
                // driveForm from tvQudong, so that text is emptied along with the field.
                if ("price".equals(list_shaixuan.get(position).getId())) {
                    price = "";
                    // Dropping the price popup makes createJiage build a new one next time, so no
                    // row is shown as selected for the band that was just removed.
                    if (null != popJiage) {
                        popJiage = null;
                    }

                } else if ("model".equals(list_shaixuan.get(position).getId())) {
                    model = "";
                    // Same as for price: the model popup is rebuilt with no row selected on its
                    // next open.
                    if (null != popChexing) {
                        popChexing = null;
                    }

                } else if ("brand".equals(list_shaixuan.get(position).getId())) {
                    // The search box is emptied too, because the search action reads brandOrModel
                    // back from its text.
                    brandOrModel = "";
                    etShearch.setText("");
                    etShearch.clearFocus();
                } else if ("driveForm".equals(list_shaixuan.get(position).getId())) {
                    driveForm = "";
                    if (null != tvQudong) {
                        tvQudong.setText("");
                    }

                } else if ("motor".equals(list_shaixuan.get(position).getId())) {
                    motor = "";
                    if (null != tvFadongji) {
                        tvFadongji.setText("");
                    }

                } else if ("oiltype".equals(list_shaixuan.get(position).getId())) {
                    oiltype = "";
                    if (null != tvRanliao) {
                        tvRanliao.setText("");
                    }

                } else if ("emission".equals(list_shaixuan.get(position).getId())) {
                    emission = "";
                    if (null != tvPaifang) {
                        tvPaifang.setText("");
                    }

                } else if ("mileage".equals(list_shaixuan.get(position).getId())) {
                    mileage = "";
                    // temp_licheng is cleared as well, because the panel's confirm step copies it
                    // into mileage; emptying tvLicheng also keeps that step from adding the
                    // mileage chip again.
                    temp_licheng = "";
                    if (null != tvLicheng) {
                        tvLicheng.setText("");
                    }

                } else if ("box".equals(list_shaixuan.get(position).getId())) {
                    minBoxSize = "";
                    maxBoxSize = "";
                    if (null != tvChangdu) {
                        tvChangdu.setText("");
                    }

                    // Returns the box slider to its full span of 0 to 100, the position its
                    // listener shows as an empty label.
                    if (null != chechang) {
                        chechang.setProgressHigh(100);
                        chechang.setProgressLow(0);
                    }
                } else if ("power".equals(list_shaixuan.get(position).getId())) {
                    minPower = "";
                    maxPower = "";
                    if (null != tvMalis) {
                        tvMalis.setText("");
                    }

                    // Returns the power slider to its full span of 0 to 100.
                    if (null != mali) {
                        mali.setProgressHigh(100);
                        mali.setProgressLow(0);
                    }
                }

                // The chip is removed only after the branches above, because they read its id at
                // this position first.
                list_shaixuan.remove(position);
                shaixuanAdapter.notifyDataSetChanged();
                // The chip row is hidden once the last chip is gone.
                if (list_shaixuan.size() == 0) {
                    llshaixuan.setVisibility(View.GONE);
                }

                // Fetches the first page again without the removed filter.
                page = 1;
                getlist();
            }
        });
        //筛选结束

        getlist();

        // Loads city data for the picker; until it arrives, the address tab only changes its
        // highlight and opens nothing.
        getcitys();

        tvAddress.setOnClickListener(this);
        tvPaixu.setOnClickListener(this);
        tvChexin.setOnClickListener(this);
        tvPingpai.setOnClickListener(this);
        tvJiage.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvChongzhi.setOnClickListener(this);

        etShearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Focusing the search box closes whichever dropdown is open.
                if (hasFocus) {
                    if (null != popPaixu && popPaixu.isShowing()) {
                        popPaixu.dismiss();
                    }
                    if (null != popChexing && popChexing.isShowing()) {
                        popChexing.dismiss();
                    }
                    if (null != popJiage && popJiage.isShowing()) {
                        popJiage.dismiss();
                    }
                    if (null != popMore && popMore.isShowing()) {
                        popMore.dismiss();
                    }
                }

            }
        });

        etShearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH is the keyboard's search key. Any other action
                // returns false, leaving the key to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(BuyCarActivity.this, etShearch);
                    etShearch.clearFocus();
                    // The trimmed text becomes the brand filter, so submitting an empty box clears
                    // it.
                    brandOrModel = etShearch.getText().toString().trim();
                    // Drops the previous brand chip before adding the new one, so the chip row
                    // shows only the latest brand.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("brand".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    // A chip is added only for non-empty text; with no text, the row is hidden if
                    // no other chip remains.
                    if (!TextUtils.isEmpty(brandOrModel)) {
                        list_shaixuan.add(new FilterItem("brand", brandOrModel, brandOrModel));
                        llshaixuan.setVisibility(View.VISIBLE);
                    } else if (list_shaixuan.size() == 0) {
                        llshaixuan.setVisibility(View.GONE);
                    }
                    // Passes the same chip list back to the adapter so the grid redraws from it.
                    shaixuanAdapter.setNewData(list_shaixuan);

                    page = 1;
                    getlist();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 222 && requestCode == 10086 && data != null) {
            // Prefixing with "" means a missing extra becomes the text "null" rather than a null
            // reference.
            brandOrModel = "" + data.getStringExtra("pinpaiName");
            // The brand is put into the search box so that a later search action keeps the same
            // value.
            etShearch.setText(brandOrModel);
            etShearch.clearFocus();
            // Replaces any existing brand chip, the same way the search action does.
            for (int i = 0; i < list_shaixuan.size(); i++) {
                if ("brand".equals(list_shaixuan.get(i).getId())) {
                    list_shaixuan.remove(i);
                }
            }
            list_shaixuan.add(new FilterItem("brand", brandOrModel, brandOrModel));
            llshaixuan.setVisibility(View.VISIBLE);
            shaixuanAdapter.setNewData(list_shaixuan);
            // A new brand restarts paging from the first page.
            page = 1;
            getlist();
        }
    }

    /**
     * Highlights one header tab: the chosen tab gets orange text and the up arrow, and every other
     * tab gets grey text and the down arrow. i is 0 for address, 1 for ordering, 2 for model and 4
     * for price; any other value, such as the 5 that onClick passes, highlights the more tab. No
     * value highlights tvPingpai.
     */
    private void qiehuan(int i) {
        // setCompoundDrawables draws a drawable using its current bounds, so the bounds are set to
        // the drawable's intrinsic minimum size before use; the same two instances are shared by
        // all six views.
        Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.shang_org);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        Drawable nav_dowm = mContext.getResources().getDrawable(R.mipmap.xia);
        nav_dowm.setBounds(0, 0, nav_dowm.getMinimumWidth(), nav_dowm.getMinimumHeight());
        if (0 == i) {
            tvAddress.setTextColor(Color.parseColor("#ee9200"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));

            tvAddress.setCompoundDrawables(null, null, nav_up, null);
            tvPaixu.setCompoundDrawables(null, null, nav_dowm, null);
            tvChexin.setCompoundDrawables(null, null, nav_dowm, null);
            tvPingpai.setCompoundDrawables(null, null, nav_dowm, null);
            tvJiage.setCompoundDrawables(null, null, nav_dowm, null);
            tvMore.setCompoundDrawables(null, null, nav_dowm, null);
        } else if (1 == i) {
            tvPaixu.setTextColor(Color.parseColor("#ee9200"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));

            tvAddress.setCompoundDrawables(null, null, nav_dowm, null);
            tvPaixu.setCompoundDrawables(null, null, nav_up, null);
            tvChexin.setCompoundDrawables(null, null, nav_dowm, null);
            tvPingpai.setCompoundDrawables(null, null, nav_dowm, null);
            tvJiage.setCompoundDrawables(null, null, nav_dowm, null);
            tvMore.setCompoundDrawables(null, null, nav_dowm, null);

        } else if (2 == i) {
            tvChexin.setTextColor(Color.parseColor("#ee9200"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));

            tvAddress.setCompoundDrawables(null, null, nav_dowm, null);
            tvChexin.setCompoundDrawables(null, null, nav_up, null);
            tvPaixu.setCompoundDrawables(null, null, nav_dowm, null);
            tvPingpai.setCompoundDrawables(null, null, nav_dowm, null);
            tvJiage.setCompoundDrawables(null, null, nav_dowm, null);
            tvMore.setCompoundDrawables(null, null, nav_dowm, null);
        } else if (4 == i) {
            tvJiage.setTextColor(Color.parseColor("#ee9200"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));

            tvAddress.setCompoundDrawables(null, null, nav_dowm, null);
            tvJiage.setCompoundDrawables(null, null, nav_up, null);
            tvChexin.setCompoundDrawables(null, null, nav_dowm, null);
            tvPingpai.setCompoundDrawables(null, null, nav_dowm, null);
            tvPaixu.setCompoundDrawables(null, null, nav_dowm, null);
            tvMore.setCompoundDrawables(null, null, nav_dowm, null);
        } else {
            tvMore.setTextColor(Color.parseColor("#ee9200"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));

            tvAddress.setCompoundDrawables(null, null, nav_dowm, null);
            tvMore.setCompoundDrawables(null, null, nav_up, null);
            tvChexin.setCompoundDrawables(null, null, nav_dowm, null);
            tvPingpai.setCompoundDrawables(null, null, nav_dowm, null);
            tvJiage.setCompoundDrawables(null, null, nav_dowm, null);
            tvPaixu.setCompoundDrawables(null, null, nav_dowm, null);
        }

    }

    /**
     * Posts one page request carrying every filter field, 10 rows per page. A reply with code 0
     * replaces the rows when page is 1 and appends them otherwise; a non-zero code or a network
     * error takes page back by one when it is above 1. Both paths stop the refresh and load-more
     * indicators.
     */
    private void getlist() {
        OkHttpUtils.post()
                .url("https://app.example:8183/fr-shopping/sSecondhandCar/getUserCarList")
                .addParams("pageIndex", page + "")
                .addParams("limit", "10")
                .addParams("orderByType", orderBy)
                .addParams("model", model)
                .addParams("brand", brandOrModel)
                .addParams("driveForm", driveForm)
                .addParams("motorBrand", motor)
                .addParams("oilType", oiltype)
                .addParams("emission", emission)
                .addParams("mileage", mileage)
                .addParams("maxPower", maxPower)
                .addParams("minPower", minPower)
                .addParams("maxBoxLength", maxBoxSize)
                .addParams("minBoxLength", minBoxSize)
                .addParams("cityId", city)
                .addParams("priceType", price)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Takes back the load-more increment so that the next load-more asks for the same
                // page again.
                ToastUtil.showRes(BuyCarActivity.this, R.string.wangluoyichang);
                if (page > 1) {
                    page -= 1;
                }
                // Both indicators are stopped, because this callback cannot tell whether a refresh
                // or a load-more started the request.
                if (swipe != null) {
                    swipe.finishLoadmore();
                    swipe.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (swipe != null) {
                    swipe.finishLoadmore();
                    swipe.finishRefreshing();
                }
                try {
                    // Any parsing failure, including a reply without a result, is caught below and
                    // leaves list unchanged.
                    BuyCarBean bean = new Gson().fromJson(response, BuyCarBean.class);

                    if (bean.getCode() == 0) {
                        // Page 1 replaces the rows, so a refresh or a filter change never mixes in
                        // old results. For example, after page 1 returns 10 rows and page 2
                        // returns 10 more, list holds 20; a filter change then brings it back to
                        // the new page 1's rows.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(bean.getResult().getData());

                        // The same list instance is handed over every time, keeping the adapter's
                        // rows and list, which item clicks read, identical.
                        mAdapter.setNewData(list);
                    } else {
                        // A refused request for a later page takes page back, the same as a
                        // network error.
                        if (page > 1) {
                            page -= 1;
                        }
                        ToastUtil.show(BuyCarActivity.this, bean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //刷新选择地址的icon的状态
    private void resetAddressArrow(Object options1) {
        // Undoes the highlight that qiehuan(0) applied to the address tab when the picker opened,
        // and drops the search focus.
        Drawable nav_dowm = mContext.getResources().getDrawable(R.mipmap.xia);
        nav_dowm.setBounds(0, 0, nav_dowm.getMinimumWidth(), nav_dowm.getMinimumHeight());
        tvAddress.setCompoundDrawables(null, null, nav_dowm, null);
        tvAddress.setTextColor(Color.parseColor("#333333"));
        etShearch.clearFocus();
    }

    /**
     * 选择地址之后的回调
     *
     * @param options1 省的位置
     * @param options2 市的位置
     * @param options3 区的位置
     */
    private void onCityPicked(int options1, int options2, int options3, View v) {
        // Maps the picker's indexes back to the two parallel lists. Index 0 is the inserted
        // nationwide entry, whose single city is "全部"; both that entry and any city named "全部"
        // send an empty cityId. For example, options1 = 0 shows "全国" and sets city to "". Any
        // other city shows its own name and sends its code.
        String provinceStr = options1Items.get(options1).getProvinceName();//省
        String cityStr = options2Items.get(options1).get(options2).getCityName();//市
        if (provinceStr.equals("全国")) {
            tvAddress.setText("全国");
            city = "";
        } else if (cityStr.equals("全部")) {
            tvAddress.setText(provinceStr);
            city = "";
        } else {
            tvAddress.setText(options2Items.get(options1).get(options2).getCityName());
            city = options2Items.get(options1).get(options2).getCityCodeId();
        }
        // A new city restarts paging from the first page.
        page = 1;
        getlist();
    }

    /**
     * 打开省市选择器
     */
    private void openCity() {
        // A new picker is built on each open; choosing an entry calls onCityPicked, and any
        // dismissal restores the address tab's look.
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(this, (options1, options2, options3, v) -> onCityPicked(options1, options2, options3, v));
        //省市两级联动
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
        pvOptions.setOnDismissListener(options1 -> {
            resetAddressArrow(options1);
        });
    }


    private void initJsonData(CityListResponse bean) {//解析数据
        // Rebuilds the province list from the reply and puts a nationwide entry in front, whose
        // only city has an empty code, so index 0 means no city filter.
        options1Items.clear();
        options1Items.addAll(bean.getData());
        CityListResponse.Province p = new CityListResponse.Province();
        p.setProvinceName("全国");
        p.setProvinceCodeId("");
        List<CityListResponse.Province.City> allCityList = new ArrayList<>();
        // This local city shadows the field of the same name; the city filter field is not changed
        // here.
        CityListResponse.Province.City city = new CityListResponse.Province.City();
        city.setCityName("全部");
        city.setCityCodeId("");
        allCityList.add(city);
        p.setCitys(allCityList);
        options1Items.add(0, p);
        /*添加市*/
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            cityList = new ArrayList<>();//该省的城市列表（第二级）
            if (null != options1Items.get(i).getCitys()
                    && options1Items.get(i).getCitys().size() > 0) {
                for (int c = 0; c < options1Items.get(i).getCitys().size(); c++) {//遍历该省份的所有市
                    // Each picker city is a new object that copies only the code and name from the
                    // server entry.
                    CityListResponse.Province.City pickerCity = new CityListResponse.Province.City();
                    String cityName = options1Items.get(i).getCitys().get(c).getCityName();
                    pickerCity.setCityCodeId(options1Items.get(i).getCitys().get(c).getCityCodeId());
                    pickerCity.setCityName(cityName);
                    cityList.add(pickerCity);
                }
            }
            // One entry per province, empty or not, keeps options2Items.get(i) matched to
            // options1Items.get(i).
            options2Items.add(cityList);
        }
    }

    private void getcitys() {
        // The anonymous subclass's initializer block runs while the object is being constructed,
        // so the parameter it adds is in place before clicent() is called on the new instance. The
        // progress indicator is dismissed on both the error and the success path.
        new ApiRequest("https://driver.app.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissProgress();
                ToastUtil.showRes(BuyCarActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.dismissProgress();
                try {
                    // The code is read with JSONObject first, so a refusal can show the server's
                    // message without mapping the reply to CityListResponse; any parsing exception
                    // is caught below.
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // Only a reply with code 0 reaches initJsonData and fills the picker
                        // lists.
                        CityListResponse bean = new Gson().fromJson(response, CityListResponse.class);
                        //解析城市数据
                        initJsonData(bean);
                    } else {
                        ToastUtil.show(BuyCarActivity.this.mContext, "" + object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            {
                addParam("", "");
            }
        }.clicent();
    }


    /**
     * Clears every filter except city and orderBy, empties the chips and hides their row, and
     * drops all four popups so that each is rebuilt with its default rows on its next open, then
     * fetches page 1. The panel's view fields keep their old references until createMore runs
     * again and reassigns them from the new layout.
     */
    private void clear() {
        model = "";
        price = "";
        driveForm = "";
        motor = "";
        oiltype = "";
        emission = "";
        mileage = "";
        temp_licheng = "";
        temp_minPower = "";
        temp_maxPower = "";
        temp_minBoxSize = "";
        temp_maxBoxSize = "";
        minPower = "";
        maxPower = "";
        minBoxSize = "";
        maxBoxSize = "";
        brandOrModel = "";
        // The search box is emptied because the search action reads the brand filter back from it.
        etShearch.setText("");
        etShearch.clearFocus();
        list_shaixuan.clear();
        shaixuanAdapter.notifyDataSetChanged();
        llshaixuan.setVisibility(View.GONE);
        popMore = null;
        popPaixu = null;
        popChexing = null;
        popJiage = null;
        page = 1;
        getlist();
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(this, etShearch);
        etShearch.clearFocus();
        switch (v.getId()) {

            case R.id.tv_paixu:
                if (null != popChexing && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (null != popJiage && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (null != popMore && popMore.isShowing()) {
                    popMore.dismiss();
                }

                // A second tap on the same tab closes its popup; the popup's dismiss listener then
                // restores the tab's grey look.
                if (null != popPaixu && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                } else {
                    qiehuan(1);
                    createPaixu();
                }
                break;
            case R.id.tv_address:
                if (null != popPaixu && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (null != popChexing && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (null != popJiage && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (null != popMore && popMore.isShowing()) {
                    popMore.dismiss();
                }

                // The tab is highlighted before the data check, so while cities are still loading
                // the tap highlights it and returns without opening the picker.
                qiehuan(0);
                if (null == options1Items) {
                    return;
                }
                // options1Items stays empty until getcitys succeeds and initJsonData fills it.
                if (options1Items.size() < 1) {
                    return;
                }

                openCity();
                break;
            case R.id.tv_chexin:
                if (null != popPaixu && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (null != popJiage && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (null != popMore && popMore.isShowing()) {
                    popMore.dismiss();
                }

                if (null != popChexing && popChexing.isShowing()) {
                    popChexing.dismiss();
                } else {
                    qiehuan(2);
                    createChexing();
                }

                break;

            case R.id.tv_pingpai:
                if (null != popPaixu && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (null != popChexing && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (null != popJiage && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (null != popMore && popMore.isShowing()) {
                    popMore.dismiss();
                }

                // 10086 must match the request code that onActivityResult checks, together with
                // result code 222.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 10086);
                break;
            case R.id.tv_jiage:
                if (null != popPaixu && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (null != popChexing && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (null != popMore && popMore.isShowing()) {
                    popMore.dismiss();
                }

                if (null != popJiage && popJiage.isShowing()) {
                    popJiage.dismiss();
                } else {
                    // 4 is the value qiehuan uses for the price tab.
                    qiehuan(4);
                    createJiage();
                }

                break;
            case R.id.tv_more:
                if (null != popPaixu && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (null != popChexing && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (null != popJiage && popJiage.isShowing()) {
                    popJiage.dismiss();
                }

                if (null != popMore && popMore.isShowing()) {
                    popMore.dismiss();
                } else {
                    // 5 falls through to qiehuan's final branch, which highlights the more tab.
                    qiehuan(5);
                    createMore();
                }

                break;
            case R.id.tv_chongzhi:
                clear();
                break;
        }
    }

    /**
     * Builds the ordering popup on first use and keeps it, so later calls only show it again and
     * the selected row survives between openings until clear() drops the popup. The tapped row's
     * position becomes orderBy directly, from 0 for the first row to 3 for the last; for example,
     * the third row sends orderByType "2". Ordering gets no chip.
     */
    private void createPaixu() {//排序
        if (null == popPaixu) {
            View promptView = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            // The popup fills the screen below the anchor; since outside touches do not close it,
            // its empty area closes it on tap instead.
            popPaixu = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popPaixu.setContentView(promptView);// 设置要显示的view

            popPaixu.setOutsideTouchable(false);//不可点击外部消失弹框

            // Every way of closing the popup (a second tab tap, picking a row, tapping the empty
            // area, or opening another tab) passes through this listener, which greys out only
            // this tab.
            popPaixu.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    Drawable nav_dowm = mContext.getResources().getDrawable(R.mipmap.xia);
                    nav_dowm.setBounds(0, 0, nav_dowm.getMinimumWidth(), nav_dowm.getMinimumHeight());
                    tvPaixu.setCompoundDrawables(null, null, nav_dowm, null);
                    tvPaixu.setTextColor(Color.parseColor("#333333"));
                }

            });

            RecyclerView rvZhinengPop = promptView.findViewById(R.id.rv_zhineng_pop);
            View empty = promptView.findViewById(R.id.empty_zhineng);

            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popPaixu.dismiss();
                }
            });

            list_paixu.clear();
            // The first row starts selected, matching orderBy's initial value of "0".
            list_paixu.add(new ZhinengEntity(true, "智能排序"));
            list_paixu.add(new ZhinengEntity(false, "价格最低"));
            list_paixu.add(new ZhinengEntity(false, "价格最高"));
            list_paixu.add(new ZhinengEntity(false, "里程最少"));
            rvZhinengPop.setLayoutManager(new LinearLayoutManager(mContext));
            zhinengAdapter = new ZhinengHomeAdapter(list_paixu, mContext);
            rvZhinengPop.setAdapter(zhinengAdapter);
            zhinengAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Single selection: every row is cleared and then only the tapped row is
                    // marked.
                    for (int i = 0; i < list_paixu.size(); i++) {
                        list_paixu.get(i).setSelect(false);
                    }

                    // The row position is sent as the order type and no chip is added, so ordering
                    // can only be changed from this popup.
                    orderBy = "" + position + "";
                    list_paixu.get(position).setSelect(true);
                    zhinengAdapter.notifyDataSetChanged();
                    popPaixu.dismiss();
                    page = 1;
                    getlist();
                }
            });
        }
        popPaixu.showAsDropDown(lineBuy);
    }

    /**
     * Builds the model popup on first use and keeps it. Here the tapped row's own text is sent as
     * model and shown as a chip with id "model"; no row starts selected.
     */
    private void createChexing() {//车型
        if (null == popChexing) {
            View promptView = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popChexing = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popChexing.setContentView(promptView);// 设置要显示的view

            popChexing.setOutsideTouchable(false);//不可点击外部消失弹框

            popChexing.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    Drawable nav_dowm = mContext.getResources().getDrawable(R.mipmap.xia);
                    nav_dowm.setBounds(0, 0, nav_dowm.getMinimumWidth(), nav_dowm.getMinimumHeight());
                    tvChexin.setCompoundDrawables(null, null, nav_dowm, null);
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                }

            });

            RecyclerView rvZhinengPop = promptView.findViewById(R.id.rv_zhineng_pop);
            View empty = promptView.findViewById(R.id.empty_zhineng);

            empty.setOnClickListener(new View.OnClickListener() {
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

            rvZhinengPop.setLayoutManager(new LinearLayoutManager(mContext));
            cheixingAdapter = new ZhinengHomeAdapter(list_chexing, mContext);
            rvZhinengPop.setAdapter(cheixingAdapter);
            cheixingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Single selection, as in the ordering popup.
                    for (int i = 0; i < list_chexing.size(); i++) {
                        list_chexing.get(i).setSelect(false);
                    }

                    model = list_chexing.get(position).getContent();
                    list_chexing.get(position).setSelect(true);
                    cheixingAdapter.notifyDataSetChanged();
                    popChexing.dismiss();
                    // Removes any earlier model chip so that only the newest one is shown.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("model".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new FilterItem("model", model, model));
                    llshaixuan.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    // A new model restarts paging from the first page.
                    page = 1;
                    getlist();
                }
            });
        }
        popChexing.showAsDropDown(lineBuy);
    }

    /**
     * Builds the price popup on first use and keeps it. price becomes the 1-based row number, from
     * "1" for the first band to "5" for the last, while the chip shows the row's label; for
     * example, tapping "15-20万元" (position 2) sends priceType "3".
     */
    private void createJiage() {//价格
        if (null == popJiage) {
            View promptView = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popJiage = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popJiage.setContentView(promptView);// 设置要显示的view

            popJiage.setOutsideTouchable(false);//不可点击外部消失弹框

            popJiage.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    Drawable nav_dowm = mContext.getResources().getDrawable(R.mipmap.xia);
                    nav_dowm.setBounds(0, 0, nav_dowm.getMinimumWidth(), nav_dowm.getMinimumHeight());
                    tvJiage.setCompoundDrawables(null, null, nav_dowm, null);
                    tvJiage.setTextColor(Color.parseColor("#333333"));
                }

            });

            RecyclerView rvZhinengPop = promptView.findViewById(R.id.rv_zhineng_pop);
            View empty = promptView.findViewById(R.id.empty_zhineng);

            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popJiage.dismiss();
                }
            });
            list_jiage.clear();
            list_jiage.add(new ZhinengEntity(false, "10万元以下"));
            list_jiage.add(new ZhinengEntity(false, "10-15万元"));
            list_jiage.add(new ZhinengEntity(false, "15-20万元"));
            list_jiage.add(new ZhinengEntity(false, "20-50万元"));
            list_jiage.add(new ZhinengEntity(false, "50万元以上"));

            rvZhinengPop.setLayoutManager(new LinearLayoutManager(mContext));
            jiageAdapter = new ZhinengHomeAdapter(list_jiage, mContext);
            rvZhinengPop.setAdapter(jiageAdapter);
            jiageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    for (int i = 0; i < list_jiage.size(); i++) {
                        list_jiage.get(i).setSelect(false);
                    }

                    // Adding one turns the 0-based position into the band number sent as
                    // priceType.
                    price = "" + (position + 1);
                    list_jiage.get(position).setSelect(true);
                    jiageAdapter.notifyDataSetChanged();
                    popJiage.dismiss();
                    // Replaces any earlier price chip.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("price".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new FilterItem("price", price, list_jiage.get(position).getContent()));
                    llshaixuan.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            });
        }
        popJiage.showAsDropDown(lineBuy);
    }

    /**
     * Builds the extra-criteria panel once. Its pickers and sliders write only to its text views
     * and the temp_ fields; nothing is sent until the confirm button copies them into the filter
     * fields, turns slider extremes into empty bounds, rebuilds the matching chips and fetches
     * page 1. Both the empty area and the panel's reset button close the panel and call clear().
     */
    private void createMore() {//更多

        if (null == popMore) {
            View promptView = getLayoutInflater().inflate(R.layout.moreview, null);
            popMore = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popMore.setContentView(promptView);// 设置要显示的view

            popMore.setOutsideTouchable(false);//不可点击外部消失弹框

            popMore.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {

                    Drawable nav_dowm = mContext.getResources().getDrawable(R.mipmap.xia);
                    nav_dowm.setBounds(0, 0, nav_dowm.getMinimumWidth(), nav_dowm.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, nav_dowm, null);
                    tvMore.setTextColor(Color.parseColor("#333333"));
                }

            });
            LinearLayout liquding = promptView.findViewById(R.id.lin_qudong);
            // The panel's views are kept in fields so that chip removal and getBase can reach them
            // after this method returns.
            tvQudong = promptView.findViewById(R.id.tv_qudong);
            LinearLayout linfadongji = promptView.findViewById(R.id.lin_fadongji);
            tvFadongji = promptView.findViewById(R.id.tv_fadongji);
            LinearLayout linranliao = promptView.findViewById(R.id.lin_ranliao);
            tvRanliao = promptView.findViewById(R.id.tv_ranliao);
            LinearLayout linpaifang = promptView.findViewById(R.id.lin_paifang);
            tvPaifang = promptView.findViewById(R.id.tv_paifang);
            LinearLayout linlicheng = promptView.findViewById(R.id.lin_licheng);
            tvLicheng = promptView.findViewById(R.id.tv_licheng);
            tvMalis = promptView.findViewById(R.id.tv_malis);
            mali = promptView.findViewById(R.id.mali);
            tvChangdu = promptView.findViewById(R.id.tv_changdu);
            chechang = promptView.findViewById(R.id.chechang);
            // This local tvChongzhi is the panel's own reset button and shadows the header field
            // of the same name.
            TextView tvChongzhi = promptView.findViewById(R.id.chongzhi);
            TextView tvOk = promptView.findViewById(R.id.ok);
            View empty = promptView.findViewById(R.id.empty_more);

            // Unlike the other popups, tapping the empty area here also clears every filter, not
            // just the panel.
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popMore.dismiss();
                    clear();
                }
            });

            tvChongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popMore.dismiss();
                    clear();
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Copies the staged values into the real filter fields only now, on confirm.
                    mileage = temp_licheng;
                    minBoxSize = temp_minBoxSize;
                    maxBoxSize = temp_maxBoxSize;
                    minPower = temp_minPower;
                    maxPower = temp_maxPower;
                    // The power slider stages 600 at its top (100 × 6) and 0 at its bottom, so
                    // either extreme means no bound on that side and is sent as empty.
                    if (maxPower.equals("600")) {
                        maxPower = "";
                    }

                    if (minPower.equals("0")) {
                        minPower = "";
                    }

                    // The box slider stages 20 at its top ((100 / 100) × 20) and 0 at its bottom,
                    // so both extremes are sent as empty.
                    if (maxBoxSize.equals("20")) {
                        maxBoxSize = "";
                    }

                    if (minBoxSize.equals("0")) {
                        minBoxSize = "";
                    }

                    // These four filters are read from the views, so a view with no text sends an
                    // empty value.
                    driveForm = tvQudong.getText().toString();
                    motor = tvFadongji.getText().toString();
                    oiltype = tvRanliao.getText().toString();
                    emission = tvPaifang.getText().toString();

                    // mileage is updated from the staged value in any case, but its chip is
                    // replaced only when tvLicheng shows a label.
                    if (!TextUtils.isEmpty(tvLicheng.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("mileage".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new FilterItem("mileage", mileage, tvLicheng.getText().toString()));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }

                    // The box and power chips are always removed and added back only when their
                    // label has text, so moving a slider back to its full span, which empties its
                    // label, drops its chip.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("box".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    if (!TextUtils.isEmpty(tvChangdu.getText().toString())) {
                        // The chip's value is the fixed text "box"; the actual bounds travel in
                        // minBoxSize and maxBoxSize.
                        list_shaixuan.add(new FilterItem("box", "box", tvChangdu.getText().toString()));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("power".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    if (!TextUtils.isEmpty(tvMalis.getText().toString())) {
                        list_shaixuan.add(new FilterItem("power", "power", tvMalis.getText().toString()));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }

                    // Each of these four chips is replaced only when its view has text.
                    if (!TextUtils.isEmpty(tvQudong.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("driveForm".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new FilterItem("driveForm", driveForm, driveForm));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(tvFadongji.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("motor".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new FilterItem("motor", motor, motor));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(tvRanliao.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("oiltype".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new FilterItem("oiltype", oiltype, oiltype));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(tvPaifang.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("emission".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new FilterItem("emission", emission, emission));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    // The chip grid is redrawn and the first page is fetched with the new filters.
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                    // The panel closes after the request has started; the request completes
                    // asynchronously.
                    popMore.dismiss();
                }
            });

            // Each row opens the dictionary picker with a type key, and getBase uses the same key
            // to decide which panel view receives the choice.
            liquding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("driveFormKey");
                }
            });

            linfadongji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("motorKey");
                }
            });

            linranliao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("oilKey");
                }
            });

            linpaifang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("emissionKey");
                }
            });

            linlicheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mileage uses a fixed list of ranges instead of a dictionary request.
                    getLicheng();
                }
            });

            chechang.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBarPressure seekBarPressure, double min, double max) {
                    // Box slider progress from 0 to 100 is scaled to 0 to 20 and rounded by %.0f,
                    // so progress 33 gives "7". For example, min 25 and max 60 stage "5" and "12"
                    // and show "5-12米".
                    temp_minBoxSize = "" + String.format("%.0f", (min / 100) * 20);
                    temp_maxBoxSize = "" + String.format("%.0f", (max / 100) * 20);
                    // The label checks run in order and later ones overwrite earlier ones: at min
                    // 0 and max 100, the first sets "0米以上", the second "20米以下", and the last
                    // empties the text to show the hint.
                    if (max == 100) {
                        tvChangdu.setText(String.format("%.0f", (min / 100) * 20) + "米以上");
                    }

                    if (min == 0) {
                        tvChangdu.setText(String.format("%.0f", (max / 100) * 20) + "米以下");
                    }
                    if (max < 100 && min > 0) {
                        tvChangdu.setText(String.format("%.0f", (min / 100) * 20) + "-" + String.format("%.0f", (max / 100) * 20) + "米");
                    }
                    if (max == 100 && min == 0) {
                        tvChangdu.setHint("不限");
                        tvChangdu.setText("");
                    }
                }

                @Override
                public void onProgressAfter() {
                }

                @Override
                public void onProgressBefore() {

                }
            });

            mali.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBarPressure seekBarPressure, double min, double max) {
                    // Power slider progress is multiplied by 6, so 100 gives 600. For example, min
                    // 50 and max 100 stage "300" and "600" and show "300匹以上"; on confirm, "600"
                    // becomes an empty upper bound.
                    temp_minPower = "" + String.format("%.0f", min * 6);
                    temp_maxPower = "" + String.format("%.0f", max * 6);
                    // The same override order as the box slider applies: full span ends with an
                    // empty label and the hint.
                    if (max == 100) {
                        tvMalis.setText(String.format("%.0f", min * 6) + "匹以上");
                    }

                    if (min == 0) {
                        tvMalis.setText(String.format("%.0f", max * 6) + "匹以下");
                    }
                    if (max < 100 && min > 0) {
                        tvMalis.setText(String.format("%.0f", min * 6) + "-" + String.format("%.0f", max * 6) + "匹");
                    }

                    if (max == 100 && min == 0) {
                        tvMalis.setHint("不限");
                        tvMalis.setText("");
                    }
                }

                @Override
                public void onProgressAfter() {

                }

                @Override
                public void onProgressBefore() {

                }
            });
        }
        popMore.showAsDropDown(lineBuy);
    }

    /**
     * Loads the dictionary entries for the given type key, fills list_pz with their names and
     * opens a bottom picker dialog. Confirming writes the selected name into the panel view
     * matching the type; nothing reaches the list request until the panel's own confirm. A
     * non-zero code shows a generic retry toast, and exceptions are printed.
     */
    private void getBase(String type) {//字典项选择
        OkHttpUtils.post().url("https://app.example:8183/fr-shopping/sDic/selectAllDic")
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    final YongtuBean bean = new Gson().fromJson(response, YongtuBean.class);
                    if (bean.getCode() == 0) {
                        // list_pz is shared with getLicheng, so it is cleared before being
                        // refilled for this dialog.
                        list_pz.clear();
                        for (int i = 0; i < bean.getsDicList().size(); i++) {
                            list_pz.add(new PickerItem(bean.getsDicList().get(i).getName()));
                        }
                        // 创建底部弹窗对象
                        final Dialog dialog = new Dialog(BuyCarActivity.this, R.style.dialog_bottom_full);
                        View view = View.inflate(BuyCarActivity.this, R.layout.pop_picker_selector_bottom, null);
                        dialog.setContentView(view);

                        TextView tvQuxiao, tvOk;
                        final PickerView pickerView;
                        tvQuxiao = view.findViewById(R.id.tv_quxiao);
                        tvOk = view.findViewById(R.id.tv_ok);
                        pickerView = view.findViewById(R.id.pickerView);
                        // The selection callback is left empty; the choice is read only when
                        // confirm is tapped, through getSelectedItem.
                        pickerView.setItems(list_pz, new PickerView.OnItemSelectedListener<PickerItem>() {
                            @Override
                            public void onItemSelected(PickerItem selectItem) {

                            }
                        });


                        // 必须放在 setContent（view）之后
                        final Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.AnimBottom);
                        window.setGravity(Gravity.BOTTOM);
                        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, giving a
                        // full-width dialog as tall as its content.
                        window.setLayout(-1, -2);
                        dialog.show();

                        tvQuxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The type captured from the method argument decides which view
                                // receives the choice; an unrecognised type closes the dialog
                                // without writing anything. getBase is called only from the
                                // panel's rows, so these views are already set.
                                PickerItem item = pickerView.getSelectedItem(PickerItem.class);
                                if ("emissionKey".equals(type)) {
                                    tvPaifang.setText(item.getValue().toString());
                                } else if ("driveFormKey".equals(type)) {
                                    tvQudong.setText(item.getValue().toString());
                                } else if ("motorKey".equals(type)) {
                                    tvFadongji.setText(item.getValue().toString());
                                } else if ("oilKey".equals(type)) {
                                    tvRanliao.setText(item.getValue().toString());
                                }
                                dialog.dismiss();
                            }
                        });

                    } else {
                        ToastUtil.show(mContext, "请稍后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Shows the same bottom picker with four fixed mileage ranges. Confirming shows the chosen
     * label in tvLicheng and stages its 1-based index in temp_licheng, which the panel's confirm
     * copies into mileage.
     */
    private void getLicheng() {//里程选择
        // list_pz is shared with getBase, so it is cleared before the fixed ranges are added.
        list_pz.clear();
        list_pz.add(new PickerItem("10万公里以下"));
        list_pz.add(new PickerItem("10-20万公里"));
        list_pz.add(new PickerItem("20-30万公里"));
        list_pz.add(new PickerItem("30万公里以上"));
        // 创建底部弹窗对象
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        View view = View.inflate(this, R.layout.pop_picker_selector_bottom, null);
        dialog.setContentView(view);

        TextView tvQuxiao, tvOk;
        final PickerView pickerView;
        tvQuxiao = view.findViewById(R.id.tv_quxiao);
        tvOk = view.findViewById(R.id.tv_ok);
        pickerView = view.findViewById(R.id.pickerView);
        pickerView.setItems(list_pz, new PickerView.OnItemSelectedListener<PickerItem>() {
            @Override
            public void onItemSelected(PickerItem selectItem) {

            }
        });


        // 必须放在 setContent（view）之后
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(-1, -2);
        dialog.show();

        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerItem item = pickerView.getSelectedItem(PickerItem.class);
                tvLicheng.setText(item.getValue().toString());
                // The label text selects the code: the first three labels map to "1" to "3", and
                // any other label falls through to "4". For example, "20-30万公里" stages "3".
                if ("10万公里以下".equals(item.getValue().toString())) {
                    temp_licheng = "1";
                } else if ("10-20万公里".equals(item.getValue().toString())) {
                    temp_licheng = "2";
                } else if ("20-30万公里".equals(item.getValue().toString())) {
                    temp_licheng = "3";
                } else {
                    temp_licheng = "4";
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes any dropdown still showing as the activity is destroyed.
        super.onDestroy();
        if (null != popPaixu && popPaixu.isShowing()) {
            popPaixu.dismiss();
        }
        if (null != popChexing && popChexing.isShowing()) {
            popChexing.dismiss();
        }
        if (null != popJiage && popJiage.isShowing()) {
            popJiage.dismiss();
        }
        if (null != popMore && popMore.isShowing()) {
            popMore.dismiss();
        }
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_iwanbuycar;
    }

    @Override
    public String setTitleText() {
        return "我要买车";
    }
}
