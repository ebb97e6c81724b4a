/*
 * Shows a paged list of used cars for sale and lets the user narrow it by region, sort order,
 * vehicle type, brand, price band and a panel of extra options. Every filter is held in a string
 * field of the activity. Each picker, dropdown or chip tap updates those fields, usually adds or
 * replaces a removable chip in list_shaixuan, resets page to 1 and calls getlist, which posts all
 * filters together and fills the list. The extra-options panel stages slider and mileage values in
 * temp_ fields and commits them only when its confirm button is pressed. Dropdowns are built on
 * first open, cached in their fields and rebuilt after clear or a chip tap drops them, and the
 * region picker needs getcitys to have filled the province and city lists first.
 */
package com.weltedor.driver_new_android.old.shops.UserdCar;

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
import android.view.WindowManager;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.ZhinengHomeAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CityListBean;
import com.weltedor.driver_new_android.bean.NengyuanEntity;
import com.weltedor.driver_new_android.bean.ZhinengEntity;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.BuyCarAdapter;
import com.weltedor.driver_new_android.old.shops.adapter.ShaixuanAdapter;
import com.weltedor.driver_new_android.old.shops.iviews.Item;
import com.weltedor.driver_new_android.old.shops.iviews.PopWindow;
import com.weltedor.driver_new_android.old.shops.iviews.SeekBarPressure;
import com.weltedor.driver_new_android.old.url.Contents;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.tools.widget.pickerview.PickerViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import top.defaults.view.PickerView;

/**
 * @ Describe  我要买车
 */
public class BuyCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The search field doubles as the brand filter: its trimmed text becomes brandOrModel on the
     * IME search action, and a brand chosen in the brand screen is written back into it.
     */
    private EditText etShearch;
    /**
     * rvShaixuan shows the active filter chips in a three-column grid; rvBuyCar shows the car
     * results one per row.
     */
    private RecyclerView rvBuyCar, rvShaixuan;
    private BuyCarAdapter mAdapter;
    private ShaixuanAdapter shaixuanAdapter;
    private LinearLayout llshaixuan;
    /**
     * Backing list for mAdapter. getlist clears it on page 1 and appends on later pages, and the
     * same list is handed to the adapter with setNewData, so the positions given to the adapter's
     * click listener index this list directly.
     */
    private List<BuyCarBean.ResultBean.DataBean> list = new ArrayList<>();
    /**
     * 1-based page index sent as pageIndex. Refresh and every filter change reset it to 1,
     * load-more increments it, and a failed load rolls it back by one.
     */
    private int page = 1;
    /**
     * City code id sent as cityId; it stays empty when the nationwide entry or a province's 全部
     * entry is chosen.
     */
    private String city = "";
    /**
     * Vehicle type filter, holding the chosen row's label text itself rather than a code.
     */
    private String model = "";
    /**
     * Each dropdown is created on its first open and reused after that; setting one of these
     * fields to null makes the next open rebuild it with default row selections.
     */
    private PopupWindow popMore, popPaixu;
    private PopupWindow popChexing, popJiage;
    //省份集合
    private ArrayList<CityListBean.DataBean> options1Items = new ArrayList<>();
    //城市集合
    private ArrayList<ArrayList<CityListBean.DataBean.CitysBean>> options2Items = new ArrayList<>();
    /**
     * Scratch list reused by initJsonData; each province gets a fresh instance, which is then
     * stored in options2Items.
     */
    private ArrayList<CityListBean.DataBean.CitysBean> cityList;
    /**
     * Price band code from "1" to "5", taken as the price dropdown position plus one; empty means
     * no price filter.
     */
    private String price = "";
    /**
     * driveForm, motor, oiltype and emission are copied from the picker labels in the
     * extra-options panel when its confirm button is pressed, so each holds the option name as
     * shown.
     */
    private String driveForm = "";
    private String motor = "";
    private String oiltype = "";
    private String emission = "";
    /**
     * Mileage band code "1" to "4", copied from temp_licheng on confirm.
     */
    private String mileage = "";
    /**
     * Committed power bounds; an empty string leaves that side of the range open, which is what a
     * slider end at its limit turns into.
     */
    private String minPower = "";
    private String maxPower = "";
    /**
     * The six tab labels across the filter bar, plus the reset label that calls clear.
     */
    private TextView tvAddress, tvPaixu, tvChexin, tvPingpai, tvJiage, tvMore, tvChongzhi;
    private TwinklingRefreshLayout swipe;
    /**
     * Labels inside the extra-options panel. They stay null until createMore first inflates the
     * panel, which is why the chip handler checks them before use.
     */
    private TextView tvQudong, tvFadongji, tvRanliao, tvPaifang, tvLicheng, tvMalis, tvChangdu;
    /**
     * Committed box length bounds in metres, with the same empty-means-open rule as the power
     * bounds.
     */
    private String maxBoxSize = "";
    private String brandOrModel = "";
    private String minBoxSize = "";
    /**
     * Range sliders for power (mali) and box length (chechang) in the extra-options panel; null
     * until the panel is first built.
     */
    private SeekBarPressure mali, chechang;
    /**
     * Sort type sent as orderByType, equal to the sort dropdown position; the starting "0" matches
     * the first row, which createPaixu marks as selected.
     */
    private String orderBy = "0";
    /**
     * Staging values written by the mileage picker and the two range sliders. They reach the
     * request fields only when the extra-options confirm button copies them, and clear empties
     * them.
     */
    private String temp_licheng = "";
    private String temp_minBoxSize = "";
    private String temp_maxBoxSize = "";
    private String temp_minPower = "";
    private String temp_maxPower = "";
    /**
     * Shared item list for the bottom picker dialogs; getLicheng and getBase each clear and refill
     * it before showing a picker.
     */
    private List<Item> list_pz = new ArrayList<>();
    /**
     * Active filter chips. Each entry's id names the filter it stands for ("price", "model",
     * "brand", "mileage", "box", "power" and the four picker filters), and the chip click handler
     * switches on that id to know what to reset.
     */
    private List<NengyuanEntity> list_shaixuan = new ArrayList<>();
    /**
     * Rows of the sort, vehicle type and price dropdowns; each row carries its own selected flag,
     * which the row click handlers keep to a single selected row.
     */
    private List<ZhinengEntity> list_paixu = new ArrayList<>();
    private List<ZhinengEntity> list_chexing = new ArrayList<>();
    private List<ZhinengEntity> list_jiage = new ArrayList<>();
    private ZhinengHomeAdapter zhinengAdapter, cheixingAdapter, jiageAdapter;
    /**
     * Anchor under the tab bar; every dropdown is shown as a drop-down of this view.
     */
    private View lineBuy;

    /**
     * Binds the views, wires pull-to-refresh, list and chip clicks, tab clicks and the search
     * field, then starts the first list load and the city fetch. The lookups rely on the content
     * view being in place once super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lineBuy = (View) findViewById(R.id.line_shaixuan_buy);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        etShearch = (EditText) findViewById(R.id.et_shearch);
        tvPaixu = (TextView) findViewById(R.id.tv_paixu);
        tvChexin = (TextView) findViewById(R.id.tv_chexin);
        tvPingpai = (TextView) findViewById(R.id.tv_pingpai);
        tvJiage = (TextView) findViewById(R.id.tv_jiage);
        tvMore = (TextView) findViewById(R.id.tv_more);
        llshaixuan = (LinearLayout) findViewById(R.id.linearLayout9);
        rvShaixuan = (RecyclerView) findViewById(R.id.selected);
        tvChongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        swipe = (TwinklingRefreshLayout) findViewById(R.id.swipe);
        rvBuyCar = (RecyclerView) findViewById(R.id.contentView);
        shaixuanAdapter = new ShaixuanAdapter();
        mAdapter = new BuyCarAdapter();
        rvShaixuan.setLayoutManager(new GridLayoutManager(this, 3));
        rvBuyCar.setLayoutManager(new LinearLayoutManager(this));
        rvShaixuan.setAdapter(shaixuanAdapter);
        rvBuyCar.setAdapter(mAdapter);
        // With auto load-more on, reaching the bottom of the list fires onLoadMore, which asks for
        // the next page; getlist appends that page to list.
        swipe.setAutoLoadMore(true);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down refresh restarts from page 1, so getlist replaces the list instead
                // of appending.
                page = 1;
                getlist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getlist();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The car id is sent as a string extra, with fromMy passed as false for cars
                // opened from this listing.
                startActivity(new Intent(BuyCarActivity.this, OldCarDetailActivity.class)
                        .putExtra("id", "" + list.get(position).getCarId())
                        .putExtra("fromMy", false)
                );
            }
        });
        shaixuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip undoes only that filter. The chip's id picks which fields and
                // widgets to reset, and widgets are null-checked because the extra-options panel
                // may never have been opened.
                if ("price".equals(list_shaixuan.get(position).getId())) {
                    price = "";
                    // Dropping the cached price dropdown makes createJiage rebuild it on the next
                    // open, so no band shows as selected any more.
                    if (popJiage != null) {
                        popJiage = null;
                    }
                } else if ("model".equals(list_shaixuan.get(position).getId())) {
                    model = "";
                    // Same for the vehicle type dropdown, so its old row selection disappears with
                    // the filter.
                    if (popChexing != null) {
                        popChexing = null;
                    }
                } else if ("brand".equals(list_shaixuan.get(position).getId())) {
                    // Clearing the search text keeps the field in step with the removed brand
                    // filter.
                    brandOrModel = "";
                    etShearch.setText("");
                    etShearch.clearFocus();
                } else if ("driveForm".equals(list_shaixuan.get(position).getId())) {
                    driveForm = "";
                    if (tvQudong != null) {
                        tvQudong.setText("");
                    }
                } else if ("motor".equals(list_shaixuan.get(position).getId())) {
                    motor = "";
                    if (tvFadongji != null) {
                        tvFadongji.setText("");
                    }
                } else if ("oiltype".equals(list_shaixuan.get(position).getId())) {
                    oiltype = "";
                    if (tvRanliao != null) {
                        tvRanliao.setText("");
                    }
                } else if ("emission".equals(list_shaixuan.get(position).getId())) {
                    emission = "";
                    if (tvPaifang != null) {
                        tvPaifang.setText("");
                    }
                } else if ("mileage".equals(list_shaixuan.get(position).getId())) {
                    mileage = "";
                    // The staged value is cleared too, otherwise the next confirm in the panel
                    // would copy the old band back into mileage.
                    temp_licheng = "";
                    if (tvLicheng != null) {
                        tvLicheng.setText("");
                    }
                } else if ("box".equals(list_shaixuan.get(position).getId())) {
                    minBoxSize = "";
                    maxBoxSize = "";
                    if (tvChangdu != null) {
                        tvChangdu.setText("");
                    }
                    // The slider is put back to its full 0..100 range so it matches the cleared
                    // box bounds.
                    if (chechang != null) {
                        chechang.setProgressHigh(100);
                        chechang.setProgressLow(0);
                    }
                } else if ("power".equals(list_shaixuan.get(position).getId())) {
                    minPower = "";
                    maxPower = "";
                    if (tvMalis != null) {
                        tvMalis.setText("");
                    }
                    // The power slider is restored to its full range in the same way.
                    if (mali != null) {
                        mali.setProgressHigh(100);
                        mali.setProgressLow(0);
                    }
                }
                // The chip is removed only after the checks, so position still names the tapped
                // chip while its id is read.
                list_shaixuan.remove(position);
                shaixuanAdapter.notifyDataSetChanged();
                // The chip row is hidden once its last chip goes.
                if (list_shaixuan.size() == 0) {
                    llshaixuan.setVisibility(View.GONE);
                }
                // Every chip removal reloads from page 1 with the remaining filters.
                page = 1;
                getlist();
            }
        });
        // The first load runs with every filter empty; the city list is fetched at the same time
        // so the region picker has data by the time it is opened.
        getlist();
        getcitys();
        tvAddress.setOnClickListener(this);
        tvPaixu.setOnClickListener(this);
        tvChexin.setOnClickListener(this);
        tvPingpai.setOnClickListener(this);
        tvJiage.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvChongzhi.setOnClickListener(this);
        // When the search field gains focus, any open dropdown is closed so none stays open while
        // the user types.
        etShearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (popPaixu != null && popPaixu.isShowing()) {
                        popPaixu.dismiss();
                    }
                    if (popChexing != null && popChexing.isShowing()) {
                        popChexing.dismiss();
                    }
                    if (popJiage != null && popJiage.isShowing()) {
                        popJiage.dismiss();
                    }
                    if (popMore != null && popMore.isShowing()) {
                        popMore.dismiss();
                    }
                }
            }
        });
        etShearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HiddenUtils.hideOneInputMethod(BuyCarActivity.this, etShearch);
                    etShearch.clearFocus();
                    // Trimmed, so a query of only spaces counts as blank.
                    brandOrModel = etShearch.getText().toString().trim();
                    // A blank search sends no brand but still reloads from page 1.
                    // The chip list keeps at most one entry per filter id. Any existing brand
                    // chip is removed before the new one is added.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("brand".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    if (!TextUtils.isEmpty(brandOrModel)) {
                        list_shaixuan.add(new NengyuanEntity("brand", brandOrModel, brandOrModel));
                        llshaixuan.setVisibility(View.VISIBLE);
                    } else if (list_shaixuan.size() == 0) {
                        llshaixuan.setVisibility(View.GONE);
                    }
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every tab first hides the keyboard and drops focus from the search field.
        HiddenUtils.hideOneInputMethod(this, etShearch);
        etShearch.clearFocus();
        // Each tab closes the other dropdowns first so at most one is open; tapping the tab whose
        // dropdown is already showing only closes it. qiehuan then highlights the tab by index.
        switch (v.getId()) {
            //所在地区
            case R.id.tv_address:
                if (popPaixu != null && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popJiage != null && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                }
                qiehuan(0);
                // The region picker needs the province list that getcitys fills. After
                // initJsonData the list always holds at least the 全国 entry, so an empty list means
                // the reply has not arrived, and then only the tab highlight changes.
                if (options1Items == null) {
                    return;
                }
                if (options1Items.size() < 1) {
                    return;
                }
                openCity();
                break;
            //排序
            case R.id.tv_paixu:
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popJiage != null && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                }
                // The return here ends the method just as the break in the other cases does.
                if (popPaixu != null && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                    return;
                } else {
                    qiehuan(1);
                    createPaixu();
                }
                break;
            //车型
            case R.id.tv_chexin:
                if (popPaixu != null && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (popJiage != null && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                }
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                } else {
                    qiehuan(2);
                    createChexing();
                }
                break;
            //品牌
            case R.id.tv_pingpai:
                if (popPaixu != null && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popJiage != null && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                }
                // The brand is picked in another screen; its result comes back in
                // onActivityResult, matched by request code 10086.
                startActivityForResult(new Intent(this, SelectPinpaiActivity.class), 10086);
                break;
            //价格
            case R.id.tv_jiage:
                if (popPaixu != null && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                }
                if (popJiage != null && popJiage.isShowing()) {
                    popJiage.dismiss();
                } else {
                    // Index 4 highlights the price tab; index 3 is not used because the brand tab
                    // opens a screen and is never highlighted.
                    qiehuan(4);
                    createJiage();
                }
                break;
            case R.id.tv_more:
                if (popPaixu != null && popPaixu.isShowing()) {
                    popPaixu.dismiss();
                }
                if (popChexing != null && popChexing.isShowing()) {
                    popChexing.dismiss();
                }
                if (popJiage != null && popJiage.isShowing()) {
                    popJiage.dismiss();
                }
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                } else {
                    // Any index other than 0, 1, 2 and 4 highlights the more tab in qiehuan; 5 is
                    // the value used here.
                    qiehuan(5);
                    createMore();
                }
                break;
            //重置
            case R.id.tv_chongzhi:
                // Resets every filter at once; see clear for what is kept.
                clear();
                break;
        }
    }

    /**
     * Builds the extra-options panel once, caches it in popMore and shows it under lineBuy on each
     * call. Its labels and sliders are stored in fields so the chip handler and the confirm button
     * can read and reset them.
     */
    private void createMore() {
        if (popMore == null) {
            View view = getLayoutInflater().inflate(R.layout.moreview, null);
            popMore = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popMore.setContentView(view);
            popMore.setOutsideTouchable(false);
            // On dismiss the more tab goes back to the grey text and down arrow that qiehuan gives
            // to inactive tabs.
            popMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                    // setCompoundDrawables uses the drawable's current bounds, so they are set to
                    // its size first or the arrow would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                    tvMore.setTextColor(Color.parseColor("#333333"));
                }
            });
            LinearLayout linQudong = view.findViewById(R.id.lin_qudong);
            tvQudong = view.findViewById(R.id.tv_qudong);
            LinearLayout fadongji = view.findViewById(R.id.lin_fadongji);
            tvFadongji = view.findViewById(R.id.tv_fadongji);
            LinearLayout ranliao = view.findViewById(R.id.lin_ranliao);
            tvRanliao = view.findViewById(R.id.tv_ranliao);
            LinearLayout paifang = view.findViewById(R.id.lin_paifang);
            tvPaifang = view.findViewById(R.id.tv_paifang);
            LinearLayout licheng = view.findViewById(R.id.lin_licheng);
            tvLicheng = view.findViewById(R.id.tv_licheng);
            tvMalis = view.findViewById(R.id.tv_malis);
            mali = view.findViewById(R.id.mali);
            tvChangdu = view.findViewById(R.id.tv_changdu);
            chechang = view.findViewById(R.id.chechang);
            TextView chongzhi = view.findViewById(R.id.chongzhi);
            TextView shanwang = view.findViewById(R.id.ok);
            View emptyMore = view.findViewById(R.id.empty_more);
            // Both the empty area and the panel's reset button close the panel and run clear,
            // which wipes every filter, not only the ones in this panel.
            emptyMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popMore.dismiss();
                    clear();
                }
            });
            chongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popMore.dismiss();
                    clear();
                }
            });
            shanwang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commits the staged values. A slider end at its limit becomes an empty string
                    // so that side is left open: power at 0..100 gives "0" and "600" and box
                    // length gives "0" and "20", all cleared. A power slider at 10..50 commits
                    // minPower "60" and maxPower "300". A slider never moved leaves both bounds
                    // empty.
                    mileage = temp_licheng;
                    minBoxSize = temp_minBoxSize;
                    maxBoxSize = temp_maxBoxSize;
                    minPower = temp_minPower;
                    maxPower = temp_maxPower;
                    if (maxPower.equals("600")) {
                        maxPower = "";
                    }
                    if (minPower.equals("0")) {
                        minPower = "";
                    }
                    if (maxBoxSize.equals("20")) {
                        maxBoxSize = "";
                    }
                    if (minBoxSize.equals("0")) {
                        minBoxSize = "";
                    }
                    // Picker choices are read back from the labels that getBase's dialogs wrote
                    // into; an untouched picker gives "", which turns that filter off.
                    driveForm = tvQudong.getText().toString();
                    motor = tvFadongji.getText().toString();
                    oiltype = tvRanliao.getText().toString();
                    emission = tvPaifang.getText().toString();
                    // The mileage chip is replaced only when a band is shown; an empty label
                    // leaves any earlier mileage chip as it was.
                    if (!TextUtils.isEmpty(tvLicheng.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("mileage".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new NengyuanEntity("mileage", mileage, tvLicheng.getText().toString()));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    // Box and power chips are always removed first and re-added only when the
                    // slider label has text, so moving a slider back to its full range drops its
                    // chip.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("box".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    if (!TextUtils.isEmpty(tvChangdu.getText().toString())) {
                        // The chip's value is the literal "box"; the chip handler matches it by id
                        // and clears both box bounds.
                        list_shaixuan.add(new NengyuanEntity("box", "box", tvChangdu.getText().toString()));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("power".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    if (!TextUtils.isEmpty(tvMalis.getText().toString())) {
                        // The power chip likewise carries "power" as its value and the slider
                        // label as its text.
                        list_shaixuan.add(new NengyuanEntity("power", "power", tvMalis.getText().toString()));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    // Each of the four picker filters replaces its chip only when a value is
                    // chosen, keeping one chip per filter id.
                    if (!TextUtils.isEmpty(tvQudong.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("driveForm".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new NengyuanEntity("driveForm", driveForm, driveForm));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(tvFadongji.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("motor".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new NengyuanEntity("motor", motor, motor));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(tvRanliao.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("oiltype".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new NengyuanEntity("oiltype", oiltype, oiltype));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(tvPaifang.getText().toString())) {
                        for (int i = 0; i < list_shaixuan.size(); i++) {
                            if ("emission".equals(list_shaixuan.get(i).getId())) {
                                list_shaixuan.remove(i);
                            }
                        }
                        list_shaixuan.add(new NengyuanEntity("emission", emission, emission));
                        llshaixuan.setVisibility(View.VISIBLE);
                    }
                    // The chip list is refreshed, the results reload from page 1 and the panel
                    // closes, which fires its dismiss listener and resets the tab look.
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                    popMore.dismiss();
                }
            });
            // Each picker row fetches its options from the server under its own type key; getBase
            // shows the picker when the reply arrives.
            linQudong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("driveFormKey");
                }
            });
            fadongji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("motorKey");
                }
            });
            ranliao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("oilKey");
                }
            });
            paifang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBase("emissionKey");
                }
            });
            licheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mileage bands are fixed in the app, so this row opens its picker at once
                    // without a request.
                    getLicheng();
                }
            });
            // Slider positions run 0..100 and map to 0..20 metres as position / 100 * 20. With low
            // 25 and high 75 the values are 5 and 15, stored as "5" and "15", and the label reads
            // 5-15 with the 米 suffix. %.0f rounds, so a low end of 33 gives 6.6 and "7".
            chechang.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBarPressure seekBar, double Progress, double progressHigh) {
                    double min = Progress / 100 * 20;
                    double max = progressHigh / 100 * 20;

                    temp_minBoxSize = "" + String.format("%.0f", min);
                    temp_maxBoxSize = "" + String.format("%.0f", max);

                    // The checks run in order and later ones overwrite the label. A high end at
                    // 100 leaves the top open (米以上 suffix), a low end at 0 leaves the bottom open
                    // (米以下 suffix); when both hold, the last check clears the text and shows the
                    // 不限 hint, and the empty label later makes the confirm button drop the box
                    // chip.
                    if (progressHigh == 100) {
                        tvChangdu.setText(String.format("%.0f", min) + "米以上");
                    }
                    if (Progress == 0) {
                        tvChangdu.setText(String.format("%.0f", max) + "米以下");
                    }
                    if (progressHigh < 100 && Progress > 0) {
                        tvChangdu.setText(String.format("%.0f", min) + "-" + String.format("%.0f", max) + "米");
                    }
                    if (progressHigh == 100 && Progress == 0) {
                        tvChangdu.setHint("不限");
                        tvChangdu.setText("");
                    }
                }

                @Override
                public void onProgressBefore() {
                }

                @Override
                public void onProgressAfter() {
                }
            });
            // The power slider maps 0..100 to 0..600 by multiplying by 6: low 10 and high 50 give
            // "60" and "300" and a 60-300 label with the 匹 suffix. Its label rules follow the box
            // slider exactly.
            mali.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBarPressure seekBar, double Progress, double progressHigh) {
                    double min = Progress * 6;
                    double max = progressHigh * 6;
                    temp_minPower = "" + String.format("%.0f", min);
                    temp_maxPower = "" + String.format("%.0f", max);
                    if (progressHigh == 100) {
                        tvMalis.setText(String.format("%.0f", min) + "匹以上");
                    }
                    if (Progress == 0) {
                        tvMalis.setText(String.format("%.0f", max) + "匹以下");
                    }
                    if (progressHigh < 100 && Progress > 0) {
                        tvMalis.setText(String.format("%.0f", min) + "-" + String.format("%.0f", max) + "匹");
                    }
                    if (progressHigh == 100 && Progress == 0) {
                        tvMalis.setHint("不限");
                        tvMalis.setText("");
                    }
                }

                @Override
                public void onProgressBefore() {
                }

                @Override
                public void onProgressAfter() {
                }
            });
        }
        // Shown on every call, whether the panel was just built or reused.
        popMore.showAsDropDown(lineBuy);
    }

    /**
     * Dismisses any dropdown still showing so no popup window stays attached once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popPaixu != null && popPaixu.isShowing()) {
            popPaixu.dismiss();
        }
        if (popChexing != null && popChexing.isShowing()) {
            popChexing.dismiss();
        }
        if (popJiage != null && popJiage.isShowing()) {
            popJiage.dismiss();
        }
        if (popMore != null && popMore.isShowing()) {
            popMore.dismiss();
        }
    }

    /**
     * Opens a bottom dialog with the four fixed mileage bands. Confirm writes the band label into
     * tvLicheng and its code into temp_licheng; the filter only reaches the request when the
     * extra-options confirm button copies it into mileage.
     */
    private void getLicheng() {
        // list_pz is shared with getBase, so it is cleared before the fixed bands go in.
        list_pz.clear();
        list_pz.add(new Item("10万公里以下"));
        list_pz.add(new Item("10-20万公里"));
        list_pz.add(new Item("20-30万公里"));
        list_pz.add(new Item("30万公里以上"));
        View view;
        TextView quxiao;
        TextView queding;
        Dialog dialog;
        PickerView pickerView;
        dialog = new Dialog(this, R.style.dialog_bottom_full);
        view = View.inflate(this, R.layout.pop_picker_selector_bottom, null);
        dialog.setContentView(view);
        quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        queding = (TextView) view.findViewById(R.id.tv_ok);
        pickerView = (PickerView) view.findViewById(R.id.pickerView);
        // The per-item listener does nothing; the choice is read from the picker when confirm is
        // tapped.
        pickerView.setItems(list_pz, new PickerView.OnItemSelectedListener<Item>() {
            @Override
            public void onItemSelected(Item t) {
            }
        });
        Window window = dialog.getWindow();
        // The dialog slides in from the bottom at full width and content height.
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Item item = pickerView.getSelectedItem(Item.class);
                tvLicheng.setText(item.getText().toString());
                // Codes follow the list order, first band "1" up to "4"; the else branch covers
                // the fourth label, so every selection yields a code.
                if ("10万公里以下".equals(item.getText().toString())) {
                    temp_licheng = "1";
                } else if ("10-20万公里".equals(item.getText().toString())) {
                    temp_licheng = "2";
                } else if ("20-30万公里".equals(item.getText().toString())) {
                    temp_licheng = "3";
                } else {
                    temp_licheng = "4";
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the type key to Contents.PEIZHI and, on a code 0 reply, shows the returned names in
     * the same bottom picker used for mileage. The chosen name goes into the panel label that
     * matches the key, which the extra-options confirm button later reads. type is final so the
     * inner listeners can use it.
     */
    private void getBase(final String type) {
        OkHttpUtils.post().url(Contents.PEIZHI)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failure only shows a toast; the label keeps its old value.
                        ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            BaseInfoShopEntity baseInfoEntity = gson.fromJson(response, BaseInfoShopEntity.class);
                            // A non-zero code shows a retry toast instead of a picker. Parse
                            // errors are caught and printed, leaving the panel unchanged.
                            if (baseInfoEntity.getCode() == 0) {
                                list_pz.clear();
                                // The picker rows are the returned names in the order the server
                                // sent them.
                                for (int j = 0; j < baseInfoEntity.getsDicList().size(); j++) {
                                    list_pz.add(new Item(baseInfoEntity.getsDicList().get(j).getName()));
                                }
                                View view;
                                TextView quxiao;
                                TextView queding;
                                Dialog dialog;
                                PickerView pickerView;
                                dialog = new Dialog(BuyCarActivity.this, R.style.dialog_bottom_full);
                                view = View.inflate(BuyCarActivity.this, R.layout.pop_picker_selector_bottom, null);
                                dialog.setContentView(view);
                                quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
                                queding = (TextView) view.findViewById(R.id.tv_ok);
                                pickerView = (PickerView) view.findViewById(R.id.pickerView);
                                pickerView.setItems(list_pz, new PickerView.OnItemSelectedListener<Item>() {
                                    @Override
                                    public void onItemSelected(Item t) {
                                    }
                                });
                                Window window = dialog.getWindow();
                                window.setWindowAnimations(R.style.AnimBottom);
                                window.setGravity(Gravity.BOTTOM);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.show();
                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                queding.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Item item = pickerView.getSelectedItem(Item.class);
                                        // An unknown key updates no label, so its choice is
                                        // dropped.
                                        if ("emissionKey".equals(type)) {
                                            tvPaifang.setText(item.getText().toString());
                                        } else if ("driveFormKey".equals(type)) {
                                            tvQudong.setText(item.getText().toString());
                                        } else if ("motorKey".equals(type)) {
                                            tvFadongji.setText(item.getText().toString());
                                        } else if ("oilKey".equals(type)) {
                                            tvRanliao.setText(item.getText().toString());
                                        }
                                        dialog.dismiss();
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

    /**
     * Resets every filter field, the staged temp values, the search text and the chip row, then
     * reloads page 1. city and orderBy are not touched, so region and sort survive a reset. All
     * four dropdown references are dropped, so each is rebuilt on its next open with default
     * selections and, for the extra-options panel, empty labels.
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
        temp_minBoxSize = "";
        temp_maxBoxSize = "";
        temp_minPower = "";
        temp_maxPower = "";
        minPower = "";
        maxPower = "";
        minBoxSize = "";
        maxBoxSize = "";
        brandOrModel = "";
        etShearch.setText("");
        etShearch.clearFocus();
        list_shaixuan.clear();
        shaixuanAdapter.notifyDataSetChanged();
        llshaixuan.setVisibility(View.GONE);
        // After this the panel's label and slider fields still point at the old panel until
        // createMore builds a new one.
        popMore = null;
        popPaixu = null;
        popChexing = null;
        popJiage = null;
        page = 1;
        getlist();
    }

    /**
     * Builds the price dropdown once from five fixed bands and shows it under lineBuy. Picking a
     * row marks only that row, stores its 1-based position as price, replaces the price chip and
     * reloads page 1; the third row gives price "3" and a chip labelled with that row's text.
     */
    private void createJiage() {
        if (popJiage == null) {
            View viewCity = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popJiage = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popJiage.setContentView(viewCity);
            popJiage.setOutsideTouchable(false);
            popJiage.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvJiage.setCompoundDrawables(null, null, drawable, null);
                    tvJiage.setTextColor(Color.parseColor("#333333"));
                }
            });
            RecyclerView cityRv = viewCity.findViewById(R.id.rv_zhineng_pop);
            View viewZhineng = viewCity.findViewById(R.id.empty_zhineng);
            // Tapping the empty area closes the dropdown without changing the filter.
            viewZhineng.setOnClickListener(new View.OnClickListener() {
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
            cityRv.setLayoutManager(new LinearLayoutManager(mContext));
            jiageAdapter = new ZhinengHomeAdapter(list_jiage, mContext);
            cityRv.setAdapter(jiageAdapter);
            jiageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // All rows are unselected first so exactly one row shows as chosen.
                    for (int i = 0; i < list_jiage.size(); i++) {
                        list_jiage.get(i).setSelect(false);
                    }
                    price = (position + 1) + "";
                    list_jiage.get(position).setSelect(true);
                    jiageAdapter.notifyDataSetChanged();
                    // Dismissing fires the listener that resets the price tab look before the
                    // reload starts.
                    popJiage.dismiss();
                    // Any earlier price chip is removed so the new band replaces it instead of
                    // stacking.
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("price".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new NengyuanEntity("price", price, list_jiage.get(position).getContent()));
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
     * Builds the vehicle type dropdown once from five fixed types and shows it under lineBuy. The
     * picked row's label itself becomes model and the chip text, then the list reloads from page
     * 1.
     */
    private void createChexing() {
        if (popChexing == null) {
            View viewCity = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popChexing = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popChexing.setContentView(viewCity);
            popChexing.setOutsideTouchable(false);
            popChexing.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvChexin.setCompoundDrawables(null, null, drawable, null);
                    tvChexin.setTextColor(Color.parseColor("#333333"));
                }
            });
            RecyclerView cityRv = viewCity.findViewById(R.id.rv_zhineng_pop);
            View viewZhineng = viewCity.findViewById(R.id.empty_zhineng);
            viewZhineng.setOnClickListener(new View.OnClickListener() {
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
            cityRv.setLayoutManager(new LinearLayoutManager(mContext));
            cheixingAdapter = new ZhinengHomeAdapter(list_chexing, mContext);
            cityRv.setAdapter(cheixingAdapter);
            cheixingAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < list_chexing.size(); i++) {
                        list_chexing.get(i).setSelect(false);
                    }
                    // Unlike price, the filter value is the label text, not a position code.
                    model = list_chexing.get(position).getContent();
                    list_chexing.get(position).setSelect(true);
                    cheixingAdapter.notifyDataSetChanged();
                    popChexing.dismiss();
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("model".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    list_shaixuan.add(new NengyuanEntity("model", model, model));
                    llshaixuan.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            });
        }
        popChexing.showAsDropDown(lineBuy);
    }

    /**
     * Builds the sort dropdown once with four fixed orders, the first already selected to match
     * orderBy "0". Picking a row sets orderBy to its position, so the fourth row sends "3"; no
     * chip is added, so sort is changed only here.
     */
    private void createPaixu() {
        if (popPaixu == null) {
            View viewCity = getLayoutInflater().inflate(R.layout.pop_zhineng_homefrag, null);
            popPaixu = new PopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popPaixu.setContentView(viewCity);
            popPaixu.setOutsideTouchable(false);
            popPaixu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPaixu.setCompoundDrawables(null, null, drawable, null);
                    tvPaixu.setTextColor(Color.parseColor("#333333"));
                }
            });
            RecyclerView cityRv = viewCity.findViewById(R.id.rv_zhineng_pop);
            View viewZhineng = viewCity.findViewById(R.id.empty_zhineng);
            viewZhineng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popPaixu.dismiss();
                }
            });
            list_paixu.clear();
            list_paixu.add(new ZhinengEntity(true, "智能排序"));
            list_paixu.add(new ZhinengEntity(false, "价格最低"));
            list_paixu.add(new ZhinengEntity(false, "价格最高"));
            list_paixu.add(new ZhinengEntity(false, "里程最少"));
            cityRv.setLayoutManager(new LinearLayoutManager(mContext));
            zhinengAdapter = new ZhinengHomeAdapter(list_paixu, mContext);
            cityRv.setAdapter(zhinengAdapter);
            zhinengAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < list_paixu.size(); i++) {
                        list_paixu.get(i).setSelect(false);
                    }
                    // The sort dropdown is rebuilt with the first row selected after clear, while
                    // orderBy keeps the last choice.
                    orderBy = position + "";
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
     * Posts the page index, a page size of 10 and every filter field to Contents.BUY_CAR,
     * including the empty ones. Both callbacks end the refresh and load-more animations, whichever
     * one started the load.
     */
    private void getlist() {
        OkHttpUtils.post().url(Contents.BUY_CAR)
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
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtils.showShortToast(BuyCarActivity.this, R.string.wangluoyichang);
                                 // On failure the page counter steps back, so the next load-more
                                 // asks for the same page again; page 1 is never lowered.
                                 if (page > 1) {
                                     page--;
                                 }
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
                                     Gson gson = new Gson();
                                     BuyCarBean carBean = gson.fromJson(response, BuyCarBean.class);
                                     if (carBean.getCode() == 0) {
                                         // Page 1 replaces the list and later pages append to it.
                                         // Parse errors are caught and printed, leaving the list
                                         // as it was.
                                         if (page == 1) {
                                             list.clear();
                                         }
                                         list.addAll(carBean.getResult().getData());
                                         mAdapter.setNewData(list);
                                     } else {
                                         // A non-zero code rolls the page back like a network
                                         // error and shows the server's message.
                                         if (page > 1) {
                                             page--;
                                         }
                                         ToastUtils.showShortToast(BuyCarActivity.this, carBean.getMessage());
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
    }

    /**
     * Takes the brand chosen in the brand screen when it returns result code 222 for request
     * 10086, puts it in the search field, replaces the brand chip and reloads page 1. No data or
     * any other codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //品牌筛选
        if (resultCode == 222) {
            if (requestCode == 10086) {
                if (data != null) {
                    brandOrModel = "" + data.getStringExtra("pinpaiName");
                    etShearch.setText(brandOrModel);
                    etShearch.clearFocus();
                    for (int i = 0; i < list_shaixuan.size(); i++) {
                        if ("brand".equals(list_shaixuan.get(i).getId())) {
                            list_shaixuan.remove(i);
                        }
                    }
                    // Unlike the search action, this path always adds a chip, even when the
                    // returned name is empty.
                    list_shaixuan.add(new NengyuanEntity("brand", brandOrModel, brandOrModel));
                    llshaixuan.setVisibility(View.VISIBLE);
                    shaixuanAdapter.setNewData(list_shaixuan);
                    page = 1;
                    getlist();
                }
            }
        }
    }

    //城市列表
    private void getcitys() {
        // Fetches the province and city list once at start. The code field is checked with
        // JSONObject before Gson parses the same response into CityListBean; a non-zero code shows
        // the server's message. The progress HUD hide call runs on both reply paths.
        HttpUtils httpUtils = new HttpUtils("https://cars.example:8181/fr-rest/resource/getResourse") {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        Gson gson = new Gson();
                        CityListBean cityListBean = gson.fromJson(response, CityListBean.class);
                        // Only a successful reply fills the picker data; until then the region tab
                        // opens nothing.
                        initJsonData(cityListBean);
                    } else {
                        ToastUtils.showShortToast(mContext, "" + object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpUtils.addParam("", "");
        httpUtils.clicent();
    }

    //解析json数据
    private void initJsonData(CityListBean cityListBean) {
        // Copies the server provinces and puts a 全国 entry first, whose only city is a 全部 entry;
        // both carry empty code ids, which openCity turns into an empty city filter. With three
        // provinces from the server the list ends up with four, 全国 at index 0.
        options1Items.clear();
        options1Items.addAll(cityListBean.getData());
        CityListBean.DataBean allProvince = new CityListBean.DataBean();
        allProvince.setProvinceName("全国");
        allProvince.setProvinceCodeId("");
        List<CityListBean.DataBean.CitysBean> citysBeanList = new ArrayList<>();
        CityListBean.DataBean.CitysBean citysBean = new CityListBean.DataBean.CitysBean();
        citysBean.setCityName("全部");
        citysBean.setCityCodeId("");
        citysBeanList.add(citysBean);
        allProvince.setCitys(citysBeanList);
        options1Items.add(0, allProvince);
        // options2Items is built in the same order as options1Items, so index i holds the cities
        // of province i, as setPicker needs. A province with no cities gets an empty list, keeping
        // the two lists aligned.
        for (int i = 0; i < options1Items.size(); i++) {
            //遍历该省份的所有城市
            cityList = new ArrayList<>();
            if (options1Items.get(i).getCitys() != null && options1Items.get(i).getCitys().size() > 0) {
                for (int j = 0; j < options1Items.get(i).getCitys().size(); j++) {
                    // Each city is copied with only its code id and name.
                    CityListBean.DataBean.CitysBean city = new CityListBean.DataBean.CitysBean();
                    String cityName = options1Items.get(i).getCitys().get(j).getCityName();
                    city.setCityCodeId(options1Items.get(i).getCitys().get(j).getCityCodeId());
                    city.setCityName(cityName);
                    cityList.add(city);
                }
            }
            //添加该省所有地区数据
            options2Items.add(cityList);
        }
    }

    //选择地点
    private void openCity() {
        // Shows a two-level province and city picker. The 全国 entry shows that label and clears
        // city; a city named 全部 under another province shows the province name and clears city;
        // otherwise the city name is shown and its code id becomes city. Each choice reloads page
        // 1 and adds no chip.
        OptionsPickerView pvOptions = PickerViewUtils.createOptionsPickerView(
                BuyCarActivity.this,
                (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    String provinceName = options1Items.get(options1).getProvinceName();
                    // options1 and option2 index the parallel lists built by initJsonData, so
                    // option2 is a position within the chosen province's city list.
                    String cityName = options2Items.get(options1).get(option2).getCityName();
                    if (provinceName.equals("全国")) {
                        tvAddress.setText("全国");
                        city = "";
                    } else {
                        if(cityName.equals("全部")){
                            tvAddress.setText(provinceName);
                            city = "";
                        }else {
                            tvAddress.setText(options2Items.get(options1).get(option2).getCityName());
                            city = options2Items.get(options1).get(option2).getCityCodeId();
                        }
                    }
                    page = 1;
                    getlist();
                });
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
        // On dismiss the address tab returns to the inactive look, as the dropdowns' dismiss
        // listeners do for their tabs.
        pvOptions.setOnDismissListener(o -> {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xia);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(null, null, drawable, null);
            tvAddress.setTextColor(Color.parseColor("#333333"));
            etShearch.clearFocus();
        });
    }

    /**
     * Highlights one tab with orange text and the up arrow and gives all the others grey text and
     * the down arrow. Index 0 is the address tab, 1 sort, 2 vehicle type, 4 price, and any other
     * value the more tab; the brand tab has no index here.
     */
    private void qiehuan(int i) {
        // Bounds are set on both arrows because setCompoundDrawables draws with the drawable's
        // current bounds.
        Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.shang_org);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.xia);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        if (i == 0) {
            tvAddress.setTextColor(Color.parseColor("#ee9200"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvAddress.setCompoundDrawables(null, null, drawable1, null);
            tvPaixu.setCompoundDrawables(null, null, drawable2, null);
            tvChexin.setCompoundDrawables(null, null, drawable2, null);
            tvPingpai.setCompoundDrawables(null, null, drawable2, null);
            tvJiage.setCompoundDrawables(null, null, drawable2, null);
            tvMore.setCompoundDrawables(null, null, drawable2, null);
        } else if (1 == i) {
            tvPaixu.setTextColor(Color.parseColor("#ee9200"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));
            tvAddress.setCompoundDrawables(null, null, drawable2, null);
            tvPaixu.setCompoundDrawables(null, null, drawable1, null);
            tvChexin.setCompoundDrawables(null, null, drawable2, null);
            tvPingpai.setCompoundDrawables(null, null, drawable2, null);
            tvJiage.setCompoundDrawables(null, null, drawable2, null);
            tvMore.setCompoundDrawables(null, null, drawable2, null);
        } else if (2 == i) {
            tvChexin.setTextColor(Color.parseColor("#ee9200"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));
            tvAddress.setCompoundDrawables(null, null, drawable2, null);
            tvChexin.setCompoundDrawables(null, null, drawable1, null);
            tvPaixu.setCompoundDrawables(null, null, drawable2, null);
            tvPingpai.setCompoundDrawables(null, null, drawable2, null);
            tvJiage.setCompoundDrawables(null, null, drawable2, null);
            tvMore.setCompoundDrawables(null, null, drawable2, null);
        } else if (4 == i) {
            tvJiage.setTextColor(Color.parseColor("#ee9200"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));
            tvAddress.setCompoundDrawables(null, null, drawable2, null);
            tvJiage.setCompoundDrawables(null, null, drawable1, null);
            tvChexin.setCompoundDrawables(null, null, drawable2, null);
            tvPingpai.setCompoundDrawables(null, null, drawable2, null);
            tvPaixu.setCompoundDrawables(null, null, drawable2, null);
            tvMore.setCompoundDrawables(null, null, drawable2, null);
        } else {
            tvMore.setTextColor(Color.parseColor("#ee9200"));
            tvChexin.setTextColor(Color.parseColor("#333333"));
            tvPingpai.setTextColor(Color.parseColor("#333333"));
            tvJiage.setTextColor(Color.parseColor("#333333"));
            tvPaixu.setTextColor(Color.parseColor("#333333"));
            tvAddress.setTextColor(Color.parseColor("#333333"));
            tvAddress.setCompoundDrawables(null, null, drawable2, null);
            tvMore.setCompoundDrawables(null, null, drawable1, null);
            tvChexin.setCompoundDrawables(null, null, drawable2, null);
            tvPingpai.setCompoundDrawables(null, null, drawable2, null);
            tvJiage.setCompoundDrawables(null, null, drawable2, null);
            tvPaixu.setCompoundDrawables(null, null, drawable2, null);
        }
    }

    /**
     * Supplies the layout resource for this screen to BaseActivity.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_iwanbuycar;
    }

    /**
     * Title text shown for this screen.
     */
    @Override
    public String setTitleText() {
        return "我要买车";
    }

    /**
     * Returning true asks BaseActivity to show the title bar.
     */
    @Override
    public boolean showTitle() {
        return true;
    }
}
