/*
 * Shows a paged list of used trucks loaded from the server and lets the user narrow it with header
 * tabs, dropdown popups, bottom picker dialogs, a region dialog, a brand screen and a search box.
 * Each filter is held in a String field. getlist copies all of these fields into one request map,
 * and each filter change sets page back to 1 before calling it. Chips for active filters are kept
 * in selecteds and drawn by ChoosedAdapter in a three-column grid; removing a chip clears its
 * field and reloads. The single pop field tracks the open dropdown, whose dismissal restores the
 * tab arrows and colours.
 */
package com.weltedor.driver_new_android.views.UserdCar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ljy.devring.DevRing;
import com.ljy.devring.http.support.observer.CommonObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.net.Service;
import com.weltedor.driver_new_android.utils.Divisions;
import com.weltedor.driver_new_android.utils.StringUtils;
import com.weltedor.driver_new_android.views.Contents;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.UserdCar.ListCarBean;
import com.weltedor.driver_new_android.old.shops.adapter.ShopOldCarAdapter;
import com.weltedor.driver_new_android.shops.UserdCar.OldCarDetailActivity;
import com.weltedor.driver_new_android.shops.iviews.PickerItem;
import com.weltedor.driver_new_android.views.iviews.MoreView;
import com.weltedor.driver_new_android.views.iviews.PaixuView;
import com.weltedor.driver_new_android.shops.iviews.PopWindow;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.defaults.view.Division;
import top.defaults.view.DivisionPickerView;
import top.defaults.view.PickerView;

/**
 * Serves as row-click listener for the truck adapter and as item-click and clear listener for
 * MoreView, so the more-filters popup can call back into this activity to open pickers and wipe
 * filters.
 */
public class IWantBuyCarActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, MoreView.OnitemClickListener, MoreView.OnClearClickListener {

    private static final int MAX = 6;

    /**
     * ButterKnife injects these views in onCreate; they stay null until ButterKnife.bind has run.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.contentView)
    RecyclerView contentView;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_pingpai)
    TextView tvPingpai;
    /**
     * Sort tab; it is the one dropdown tab that the reset button leaves untouched.
     */
    @BindView(R.id.tv_paixu)
    TextView tvPaixu;
    @BindView(R.id.tv_chexin)
    TextView tvChexin;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.shop_home_header_line)
    TextView shopHomeHeaderLine;
    @BindView(R.id.et_shearch)
    EditText etShearch;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Wraps the chip grid. It is set GONE whenever selecteds is empty and VISIBLE otherwise, and
     * that check is repeated after every chip change.
     */
    @BindView(R.id.linearLayout9)
    LinearLayout linearLayout9;
    /**
     * Grid that shows the active-filter chips through choosedAdapter.
     */
    @BindView(R.id.selected)
    RecyclerView selected;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    /**
     * Row adapter for the truck list. It is always given a fresh bean list built by rows() from
     * list, never list itself.
     */
    private ShopOldCarAdapter mAdapter;

    /**
     * Raw JSON rows of every page loaded so far. A page-1 response replaces it and a later page
     * appends to it.
     */
    private List<JSONObject> list = new ArrayList<>();
    /**
     * One-based page number sent to the server. The scroll listener bumps it, any filter change
     * resets it to 1, and a failed later-page request steps it back by one.
     */
    private int page = 1;
    /**
     * Selects which more-filter picker setAddressSelectorPopup builds, 0 to 5 as set by itemclick.
     * It starts at -1, and for that value the picker gets no items.
     */
    private int moretype = -1;

    /**
     * Region ids sent with every request. They start as "1", only the region dialog replaces them,
     * and neither reset path touches them.
     */
    private String province = "1";
    private String limit = "";
    private String city = "1";// 城市id
    /**
     * Filter values in the form the request map carries them. An empty string means no filter but
     * is still put into the map. Most of these also have a chip in selecteds whose type string
     * names the field.
     */
    private String model = "";// 车型
    /**
     * Set only from the brand screen's id extra in onActivityResult.
     */
    private String series = "";// 车系id
    private String price = "";// 价格
    /**
     * driveForm, truckage, oiltype, emission and mileage hold the no value of the Contents entry
     * picked in the bottom picker.
     */
    private String driveForm = "";// 	驱动方式
    private String truckage = "";// 车龄
    /**
     * Unlike the other picker filters, this holds the id value of the chosen motor entry, not its
     * no value.
     */
    private String motor = "";// 电动机key
    private String oiltype = "";// 燃油类型
    private String emission = "";// 	排放
    private String mileage = "";// 里程
    /**
     * The power and box-size bounds arrive together in MoreView's OK map and are cleared in pairs.
     * The more popup pre-fills a range only when both bounds of the pair are non-empty, and it
     * parses them as integers.
     */
    private String minPower = "";// 最小功率
    private String maxPower = "";// 最大功率
    private String minBoxSize = "";// 最小车箱长度
    private String maxBoxSize = "";// 最大车箱长度
    /**
     * Trimmed search text. The text watcher rewrites it and reloads page 1 on every change.
     */
    private String brandOrModel = "";// 品牌或车型名称
    /**
     * Index of the chosen sort option, kept as the integer's string so createpop can parse it back
     * to preselect that option.
     */
    private String orderBy = "0";// 排序类型

    /**
     * Any response page with rows sets this true; an empty page or a non-zero code sets it false.
     * Because a short last page still sets it true, reaching the end costs one more request, which
     * comes back empty and then stops paging.
     */
    private boolean hasMore = false;//是否有更多数据

    /**
     * Dispatches the header taps. A dropdown tab turns red, shows the scaled shang arrow and is
     * disabled until its popup's dismiss listener enables it again, so the same tab cannot open a
     * second popup while one is showing.
     */
    @OnClick({R.id.img_back, R.id.tv_pingpai, R.id.tv_paixu, R.id.tv_chexin, R.id.tv_jiage, R.id.tv_address, R.id.tv_more, R.id.tv_chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_address:
                // The address tab checks the shared pop. While a sort, model, price or more popup
                // is open, a tap only closes that popup, and the region dialog opens on the next
                // tap.
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();

                } else {
                    tvAddress.setTextColor(getResources().getColor(R.color.holo_red_light));
                    // Scales the arrow to 32x32. The bounds use the minimum width for both sides,
                    // so the drawn arrow stays square.
                    Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.shang)).getBitmap();
                    Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片

                    tvAddress.setCompoundDrawables(null, null, drawable, null);
                    showAddress(view);
                }
                break;
            case R.id.tv_paixu:
                tvPaixu.setTextColor(getResources().getColor(R.color.holo_red_light));
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.shang)).getBitmap();
                Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片

                tvPaixu.setCompoundDrawables(null, null, drawable, null);
                tvPaixu.setEnabled(false);
                // Type 1 selects the sort list. createpop anchors the popup to the header line,
                // not to the tapped tab.
                createpop(view, 1);
                break;
            case R.id.tv_chexin:
                tvChexin.setTextColor(getResources().getColor(R.color.holo_red_light));
                Bitmap b2 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.shang)).getBitmap();
                Drawable drawable2 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b2, 32, 32, true));
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumWidth());//设置右边的图片
                tvChexin.setCompoundDrawables(null, null, drawable2, null);
                tvChexin.setEnabled(false);
                // Type 2 is the model list; its choice also adds a model chip.
                createpop(view, 2);
                break;
            case R.id.tv_jiage:
                tvJiage.setTextColor(getResources().getColor(R.color.holo_red_light));
                Bitmap b3 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.shang)).getBitmap();
                Drawable drawable3 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b3, 32, 32, true));
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumWidth());//设置右边的图片
                tvJiage.setCompoundDrawables(null, null, drawable3, null);
                tvJiage.setEnabled(false);
                // Type 3 is the price list; its choice also adds a price chip.
                createpop(view, 3);
                break;
            case R.id.tv_more:
                tvMore.setTextColor(getResources().getColor(R.color.holo_red_light));
                Bitmap b4 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.shang)).getBitmap();
                Drawable drawable4 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b4, 32, 32, true));
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumWidth());//设置右边的图片
                tvMore.setCompoundDrawables(null, null, drawable4, null);
                tvMore.setEnabled(false);
                // The more tab opens the multi-filter popup, whose picker rows lead to itemclick.
                createpopmore();
                break;
            case R.id.tv_pingpai:
                // Brand choice happens on another screen. The current model value is passed along,
                // and the chosen series comes back through onActivityResult.
                startActivityForResult(new Intent(this, ChooseBrandActivity.class).putExtra("modelid", model), 10086);
                break;
            // Reset clears every filter except region, sort order and search text, drops all chips
            // and reloads page 1.
            case R.id.tv_chongzhi:
                model = "";
                series = "";
                price = "";
                driveForm = "";
                truckage = "";
                motor = "";
                oiltype = "";
                emission = "";
                mileage = "";
                minPower = "";
                maxPower = "";
                minBoxSize = "";
                maxBoxSize = "";
                selecteds.clear();
                choosedAdapter.notifyDataSetChanged();
                // selecteds was cleared just above, so this always hides the chip row.
                if (selecteds.size() == 0) {
                    linearLayout9.setVisibility(View.GONE);
                } else {
                    linearLayout9.setVisibility(View.VISIBLE);
                }
                page = 1;
                getlist();
                // Only the brand, model, price and more tabs are restored here; the sort tab keeps
                // whatever look it had.
                Bitmap b5 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                Drawable drawable5 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b5, 32, 32, true));
                drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumWidth());//设置右边的图片
                tvPingpai.setCompoundDrawables(null, null, drawable5, null);
                tvChexin.setCompoundDrawables(null, null, drawable5, null);
                tvJiage.setCompoundDrawables(null, null, drawable5, null);
                tvMore.setCompoundDrawables(null, null, drawable5, null);
                tvPingpai.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvChexin.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvJiage.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvMore.setTextColor(getResources().getColor(R.color.text_gray_color));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // rows() builds the adapter's data from list in the same order, so position indexes list
        // directly. The truck's truckId is passed to the detail screen as a string extra.
        if (adapter instanceof ShopOldCarAdapter) {
            startActivity(new Intent(IWantBuyCarActivity.this, OldCarDetailActivity.class).putExtra("id", list.get(position).getIntValue("truckId") + ""));
        }
    }

    /**
     * Sets up the chip grid, the arrow icons, the truck list with scroll paging, pull-to-refresh
     * and the search watcher, and fires the first page-1 load.
     */
    @Override
    protected void initView() {
        initStatusBarColor(R.color.blue);
        Bitmap b5 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
        Drawable drawable5 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b5, 32, 32, true));
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumWidth());//设置右边的图片
        // The chip adapter receives selecteds itself. Later edits to that list therefore show
        // after notifyDataSetChanged without calling setIi again.
        choosedAdapter = new ChoosedAdapter();
        choosedAdapter.setIi(selecteds);
        if (selecteds.size() == 0) {
            linearLayout9.setVisibility(View.GONE);
        } else {
            linearLayout9.setVisibility(View.VISIBLE);
        }
        // Three columns; setSpanSize lets long chip names take two of them.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return setSpanSize(position, selecteds);
            }
        });
        selected.setLayoutManager(manager);
        selected.setAdapter(choosedAdapter);
        tvPingpai.setCompoundDrawables(null, null, drawable5, null);
        tvPaixu.setCompoundDrawables(null, null, drawable5, null);
        tvChexin.setCompoundDrawables(null, null, drawable5, null);
        tvJiage.setCompoundDrawables(null, null, drawable5, null);
        tvMore.setCompoundDrawables(null, null, drawable5, null);
        mAdapter = new ShopOldCarAdapter("");
        // Stored in the field so onScrolled can read findLastVisibleItemPosition from it.
        this.manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contentView.setLayoutManager(this.manager);
        contentView.setAdapter(mAdapter);
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // position is refreshed in onScrolled below. When scrolling comes to rest while
                // the last adapter row is visible and the previous response had rows, the next
                // page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position + 1 == mAdapter.getItemCount()) {
                    // Without this check the idle-at-bottom state would keep requesting pages
                    // after the server has run out of rows.
                    if (hasMore) {
                        // page is bumped before the request; onError steps it back if the load
                        // fails.
                        page++;
                        getlist();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见item的位置
                position = IWantBuyCarActivity.this.manager.findLastVisibleItemPosition();
            }
        });
        // Starts with an empty list until the first response arrives.
        mAdapter.setNewData(rows());
        mAdapter.setOnItemClickListener(IWantBuyCarActivity.this);
        // Pull-to-refresh reloads from page 1. onResult and onError both stop the spinner.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getlist();
            }
        });
        // First load, using the default region ids and sort order "0".
        getlist();
        etShearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a new page-1 request with the trimmed text as
                // brandOrModel. Blank or whitespace-only text sends an empty keyword.
                String temp = etShearch.getText().toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    brandOrModel = temp;
                } else {
                    brandOrModel = "";
                }
                page = 1;
                getlist();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The list's JSON rows as the used-truck row adapter takes them.
     */
    private List<ListCarBean.ResultBean.DataBean.RecordsBean> rows() {
        // Wraps a copy of list in a fastjson JSONArray and has fastjson map each object onto a row
        // bean, so the adapter never holds list itself.
        return new JSONArray(new ArrayList<Object>(list)).toJavaList(ListCarBean.ResultBean.DataBean.RecordsBean.class);
    }

    /**
     * A chip whose name has six or more characters spans two of the three grid columns; a shorter
     * one spans one. For example, a five-character name gets 1 and a seven-character name gets 2.
     */
    private int setSpanSize(int position, List<Map<String, String>> list) {
        if (list.get(position).get("name").toString().length() >= 6)
            return 2;
        else return 1;
    }

    /**
     * Created in initView. Every path that edits selecteds calls notifyDataSetChanged on it
     * afterwards.
     */
    ChoosedAdapter choosedAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10089 is handled, and the request code is not compared. Results without
        // data or without an id extra are ignored.
        if (resultCode == 10089) {
            if (data != null) {
                if (data.getStringExtra("id") != null) {
                    Log.i("tag", data.getStringExtra("id"));
                    series = data.getStringExtra("id");
                    Map<String, String> map = new HashMap<>();
                    map.put("name", data.getStringExtra("name"));
                    map.put("type", "series");
                    // Any earlier series chip is removed first, so the screen keeps one series
                    // chip at most.
                    del("series");
                    selecteds.add(map);
                    choosedAdapter.notifyDataSetChanged();
                    page = 1;
                    getlist();
                    if (selecteds.size() == 0) {
                        linearLayout9.setVisibility(View.GONE);
                    } else {
                        linearLayout9.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        Log.d("tag", city);
    }

    /**
     * The one dropdown currently tracked. createpop and createpopmore replace it, and it is set to
     * null after a choice or on back press. The address tab and onBackPressed check it before
     * acting.
     */
    PopupWindow pop;

    /**
     * Opens the full-screen dropdown for sort (type 1), model (type 2) or price (type 3) below the
     * header line. The stored choice is parsed as an int to preselect an option. That parse relies
     * on these fields holding only empty text or choosed+"" written by this popup.
     */
    public void createpop(View v, final int type) {
        View view = View.inflate(this, R.layout.pop_select, null);
        pop = new PopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // However the popup closes, this resets the sort, model, price and more tabs to grey with
        // the xia arrow and enables them again.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvMore.setTextColor(getResources().getColor(R.color.text_gray_color));
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
                tvMore.setCompoundDrawables(null, null, drawable, null);
                tvPaixu.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvPaixu.setCompoundDrawables(null, null, drawable, null);
                tvJiage.setCompoundDrawables(null, null, drawable, null);
                tvJiage.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvChexin.setCompoundDrawables(null, null, drawable, null);
                tvChexin.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvMore.setEnabled(true);
                tvChexin.setEnabled(true);
                tvJiage.setEnabled(true);
                tvPaixu.setEnabled(true);
            }
        });

        View popLinView = view.findViewById(R.id.pop_lin);
        View top = view.findViewById(R.id.top);
        PaixuView lin_paixu = (PaixuView) view.findViewById(R.id.lin_paixu);
        // The same PaixuView layout serves all three lists, and its type decides which options it
        // shows and which branch of itemChoose runs.
        lin_paixu.setType(type);
        switch (type) {
            case 1:
                if (StringUtils.isNotEmpty(orderBy)) {
                    lin_paixu.ChoosedByTag(Integer.parseInt(orderBy));
                }
                break;
            case 2:
                if (StringUtils.isNotEmpty(model)) {
                    lin_paixu.ChoosedByTag(Integer.parseInt(model));
                }
                break;
            case 3:
                if (StringUtils.isNotEmpty(price)) {
                    lin_paixu.ChoosedByTag(Integer.parseInt(price));
                }
                break;
        }

        // A choice stores the chosen index in the matching field and restores that tab's look. For
        // model and price it also replaces the chip of that type through del before adding the new
        // chip, so each type keeps a single chip.
        lin_paixu.setItemChooseListener(new PaixuView.ItemChooseListener() {
            @Override
            public void itemChoose(PaixuView paixuView, String selected, int choosed) {
                // Sort order gets no chip; it only changes orderBy.
                if (paixuView.getType() == 1) {
                    orderBy = choosed + "";
                    tvPaixu.setTextColor(getResources().getColor(R.color.text_gray_color));
                    Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                    Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
                    tvPaixu.setCompoundDrawables(null, null, drawable, null);
                } else if (paixuView.getType() == 2) {
                    model = choosed + "";
                    tvChexin.setTextColor(getResources().getColor(R.color.text_gray_color));
                    Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                    Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
                    tvChexin.setCompoundDrawables(null, null, drawable, null);
                    Map<String, String> map = new HashMap<>();
                    map.put("name", selected);
                    map.put("type", "model");
                    del("model");
                    selecteds.add(map);
                    choosedAdapter.notifyDataSetChanged();
                } else if (paixuView.getType() == 3) {
                    price = choosed + "";
                    tvJiage.setTextColor(getResources().getColor(R.color.text_gray_color));
                    Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                    Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
                    tvJiage.setCompoundDrawables(null, null, drawable, null);
                    Map<String, String> map = new HashMap<>();
                    map.put("name", selected);
                    map.put("type", "price");
                    del("price");
                    selecteds.add(map);
                    choosedAdapter.notifyDataSetChanged();
                }
                if (selecteds.size() == 0) {
                    linearLayout9.setVisibility(View.GONE);
                } else {
                    linearLayout9.setVisibility(View.VISIBLE);
                }
                // Every choice reloads from page 1 and closes the popup. dismiss runs the listener
                // above, which re-enables the tabs, before pop is set to null.
                page = 1;
                getlist();
                pop.dismiss();
                pop = null;
            }
        });

        // Taps on the popup's backdrop areas close it, which also runs the dismiss listener.
        popLinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        //设置PopupWindow是否能响应点击事件
        pop.setTouchable(true);
        // 设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        int height = linearLayout3.getLayoutParams().height;
        // 以下拉的方式显示
        pop.showAsDropDown(shopHomeHeaderLine);
    }

    /**
     * Chips for active filters, each a map with a display name and a type. The type ties a chip to
     * its field or fields when the chip is removed or replaced.
     */
    List<Map<String, String>> selecteds = new ArrayList<>();

    /**
     * Removes the first chip of the given type and returns at once, so the for-each loop never
     * advances after the list has changed. The visibility update below runs only when no chip
     * matched, so callers update linearLayout9 themselves after a removal.
     */
    public void del(String type) {
        for (Map<String, String> map : selecteds) {
            if (map.get("type").equals(type)) {
                selecteds.remove(map);
                return;
            }
        }
        if (selecteds.size() == 0) {
            linearLayout9.setVisibility(View.GONE);
        } else {
            linearLayout9.setVisibility(View.VISIBLE);
        }
    }

    /**
     * MoreView of the current more popup. The picker dialog writes its choice into it whenever it
     * is not null.
     */
    MoreView moreView;
    /**
     * Layout manager of the truck list, shared with the scroll listener.
     */
    LinearLayoutManager manager;
    /**
     * Last visible row, refreshed on every scroll and compared with the item count when scrolling
     * stops.
     */
    int position = 0;

    /**
     * Opens the more-filters dropdown, wires its OK, item and clear callbacks to this activity,
     * and pre-fills it from the current fields. Unlike createpop, this popup is focusable, and its
     * dismiss listener enables only the more tab again.
     */
    public void createpopmore() {
        View view = View.inflate(this, R.layout.pop_more, null);
        pop = new PopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvMore.setTextColor(getResources().getColor(R.color.text_gray_color));
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
                tvMore.setCompoundDrawables(null, null, drawable, null);
                tvPaixu.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvPaixu.setCompoundDrawables(null, null, drawable, null);
                tvJiage.setCompoundDrawables(null, null, drawable, null);
                tvJiage.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvChexin.setCompoundDrawables(null, null, drawable, null);
                tvChexin.setTextColor(getResources().getColor(R.color.text_gray_color));
                tvMore.setEnabled(true);
            }
        });

        View popLinView = view.findViewById(R.id.pop_lin);
        View top = view.findViewById(R.id.top);
        // The more layout reuses the lin_paixu id for its MoreView.
        moreView = (MoreView) view.findViewById(R.id.lin_paixu);
        moreView.setOnOkClickListener(new MoreView.OnOkClickListener() {
            @Override
            public void OkClick(Map<String, String> data) {
                if (data != null) {
                    minPower = data.get("minPower");
                    maxPower = data.get("maxPower");
                    minBoxSize = data.get("minBoxSize");
                    maxBoxSize = data.get("maxBoxSize");
                    // A length chip is added only when the text is non-empty and differs from the
                    // literal compared here. When it equals that literal, any BoxSize chip already
                    // present stays as it was.
                    if (StringUtils.isNotEmpty(moreView.getchangdu())) {
                        if (!moreView.getchangdu().equals("不限")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("name", moreView.getchangdu());
                            map.put("type", "BoxSize");
                            del("BoxSize");
                            selecteds.add(map);
                        }
                    }
                    // The power-range text follows the same rule and produces a Power chip.
                    if (StringUtils.isNotEmpty(moreView.getmili())) {
                        if (!moreView.getmili().equals("不限")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("name", moreView.getmili());
                            map.put("type", "Power");
                            del("Power");
                            selecteds.add(map);
                        }
                    }
                    // getdata slots 0 to 5 match itemclick's types: driveForm, truckage, oiltype,
                    // emission, mileage and motor.
                    if (StringUtils.isNotEmpty(moreView.getdata(0))) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", moreView.getdata(0));
                        map.put("type", "driveForm");
                        del("driveForm");
                        selecteds.add(map);
                    }
                    if (StringUtils.isNotEmpty(moreView.getdata(1))) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", moreView.getdata(1));
                        map.put("type", "truckage");
                        del("truckage");
                        selecteds.add(map);
                    }
                    if (StringUtils.isNotEmpty(moreView.getdata(2))) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", moreView.getdata(2));
                        map.put("type", "oiltype");
                        del("oiltype");
                        selecteds.add(map);
                    }
                    if (StringUtils.isNotEmpty(moreView.getdata(3))) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", moreView.getdata(3));
                        map.put("type", "emission");
                        del("emission");
                        selecteds.add(map);
                    }
                    if (StringUtils.isNotEmpty(moreView.getdata(4))) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", moreView.getdata(4));
                        map.put("type", "mileage");
                        del("mileage");
                        selecteds.add(map);
                    }
                    if (StringUtils.isNotEmpty(moreView.getdata(5))) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", moreView.getdata(5));
                        map.put("type", "motor");
                        del("motor");
                        selecteds.add(map);
                    }
                    // One notify covers every chip added in this callback.
                    choosedAdapter.notifyDataSetChanged();
                }
                // This runs even when data is null, so OK always reloads page 1 and closes the
                // popup.
                if (selecteds.size() == 0) {
                    linearLayout9.setVisibility(View.GONE);
                } else {
                    linearLayout9.setVisibility(View.VISIBLE);
                }
                page = 1;
                getlist();
                tvMore.setTextColor(getResources().getColor(R.color.text_gray_color));
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
                tvMore.setCompoundDrawables(null, null, drawable, null);
                // dismiss triggers the listener above before pop is set to null.
                pop.dismiss();
                pop = null;
            }
        });
        // Both bounds must be present before the range is handed back to MoreView as integers.
        if (StringUtils.isNotEmpty(minPower) && (StringUtils.isNotEmpty(maxPower))) {
            moreView.setmali(Integer.parseInt(minPower.equals("") ? "0" : minPower), Integer.parseInt(maxPower.equals("") ? "0" : maxPower));
        }
        if (StringUtils.isNotEmpty(minBoxSize) && (StringUtils.isNotEmpty(maxBoxSize))) {
            moreView.setchechang(Integer.parseInt(minBoxSize.equals("") ? "0" : minBoxSize), Integer.parseInt(maxBoxSize.equals("") ? "0" : maxBoxSize));
        }
        // Turns each stored code back into its display name by scanning the matching Contents list
        // for an equal no value. The loops do not stop early, so when two entries share a code the
        // last match is shown.
        if (StringUtils.isNotEmpty(driveForm)) {
            for (JSONObject obj : Contents.getDriveForms()) {
                if (driveForm.equals(obj.getString("no"))) {
                    moreView.setdata(0, obj.getString("name"));
                }
            }
        }
        if (StringUtils.isNotEmpty(truckage)) {
            for (JSONObject obj : Contents.getTruckage()) {
                if (truckage.equals(obj.getString("no"))) {
                    moreView.setdata(1, obj.getString("name"));
                }
            }
        }
        if (StringUtils.isNotEmpty(oiltype)) {
            for (JSONObject obj : Contents.getOiltypes()) {
                if (oiltype.equals(obj.getString("no"))) {
                    moreView.setdata(2, obj.getString("name"));
                }
            }
        }
        if (StringUtils.isNotEmpty(emission)) {
            for (JSONObject obj : Contents.getEmissions()) {
                if (emission.equals(obj.getString("no"))) {
                    moreView.setdata(3, obj.getString("name"));
                }
            }
        }
        if (StringUtils.isNotEmpty(mileage)) {
            for (JSONObject obj : Contents.getMileage()) {
                if (mileage.equals(obj.getString("no"))) {
                    moreView.setdata(4, obj.getString("name"));
                }
            }
        }
        // Motor is matched against id, mirroring how setAddressSelectorPopup stores it.
        if (StringUtils.isNotEmpty(motor)) {
            for (JSONObject obj : Contents.getMotorKey()) {
                if (motor.equals(obj.getString("id"))) {
                    moreView.setdata(5, obj.getString("name"));
                }
            }
        }
        // Row taps in the popup reach itemclick, and its clear button reaches ClearClick.
        moreView.setOnitemClickListener(this);
        moreView.setOnClearClickListener(this);
        popLinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        //设置PopupWindow是否能响应点击事件
        pop.setTouchable(true);
        //设置PopupWindow获得焦点
        pop.setFocusable(true);
        // 设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        // 以下拉的方式显示
        pop.showAsDropDown(shopHomeHeaderLine);
    }

    /**
     * Types "0" to "5" choose which list the bottom picker shows. Any other type is ignored and no
     * picker opens.
     */
    @Override
    public void itemclick(Map<String, String> data) {
        switch (data.get("type")) {
            case "0":
                moretype = 0;
                setAddressSelectorPopup(tvMore);
                break;
            case "1":
                moretype = 1;
                setAddressSelectorPopup(tvMore);
                break;
            case "2":
                moretype = 2;
                setAddressSelectorPopup(tvMore);
                break;
            case "3":
                moretype = 3;
                setAddressSelectorPopup(tvMore);
                break;
            case "4":
                moretype = 4;
                setAddressSelectorPopup(tvMore);
                break;
            case "5":
                moretype = 5;
                setAddressSelectorPopup(tvMore);
                break;
        }
    }

    /**
     * Shows a bottom dialog whose picker lists the name of each entry in the Contents list picked
     * by moretype. The stored filter changes only when OK is pressed.
     */
    private void setAddressSelectorPopup(View parent) {

        View contentView = View.inflate(this, R.layout.pop_picker_selector_bottom, null);
        TextView tv_quxiao = (TextView) contentView.findViewById(R.id.tv_quxiao);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        final PickerView pickerView = (PickerView) contentView.findViewById(R.id.pickerView);
        // name is reset each time a picker opens.
        name = "";
        switch (moretype) {
            case 0:
                List<PickerItem> list = new ArrayList<>();
                for (int i = 0; i < Contents.getDriveForms().size(); i++) {
                    list.add(new PickerItem(Contents.getDriveForms().get(i).getString("name")));
                }
                pickerView.setItems(list, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(final PickerItem data) {

                    }
                });
                break;
            case 1:
                List<PickerItem> list2 = new ArrayList<>();
                for (int i = 0; i < Contents.getTruckage().size(); i++) {
                    list2.add(new PickerItem(Contents.getTruckage().get(i).getString("name")));
                }
                pickerView.setItems(list2, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(final PickerItem data) {

                    }
                });
                break;
            case 2:
                List<PickerItem> list3 = new ArrayList<>();
                for (int i = 0; i < Contents.getOiltypes().size(); i++) {
                    list3.add(new PickerItem(Contents.getOiltypes().get(i).getString("name")));
                }
                pickerView.setItems(list3, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(final PickerItem data) {
                    }
                });
                break;
            case 3:
                List<PickerItem> list4 = new ArrayList<>();
                for (int i = 0; i < Contents.getEmissions().size(); i++) {
                    list4.add(new PickerItem(Contents.getEmissions().get(i).getString("name")));
                }
                pickerView.setItems(list4, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(final PickerItem data) {

                    }
                });
                break;
            case 4:
                List<PickerItem> list5 = new ArrayList<>();
                for (int i = 0; i < Contents.getMileage().size(); i++) {
                    list5.add(new PickerItem(Contents.getMileage().get(i).getString("name")));
                }
                pickerView.setItems(list5, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(final PickerItem data) {

                    }
                });
                break;
            case 5:
                List<PickerItem> list6 = new ArrayList<>();
                // An empty motor list leaves the picker without items and skips filling it.
                if (Contents.getMotorKey().isEmpty()) break;
                for (int i = 0; i < Contents.getMotorKey().size(); i++) {
                    list6.add(new PickerItem(Contents.getMotorKey().get(i).getString("name")));
                }
                pickerView.setItems(list6, new PickerView.OnItemSelectedListener<PickerItem>() {
                    @Override
                    public void onItemSelected(final PickerItem data) {
                    }
                });
                break;
        }
        // Bottom-styled dialog that slides up from the bottom and spans the full width. Both
        // buttons share the one listener below.
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(contentView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // On OK, the selected text goes into the matching MoreView slot and is
                    // converted back to a code by name. If two entries share a name, the last one
                    // wins because the loops do not stop early. Cancel skips to dismiss.
                    case R.id.tv_ok:
                        switch (moretype) {
                            case 0:
                                // The picker's current row is read only at confirm time; the empty
                                // selection callbacks above do nothing.
                                PickerItem item = pickerView.getSelectedItem(PickerItem.class);
                                if (moreView != null) {
                                    moreView.setdata(0, item.getText().toString());
                                }
                                for (JSONObject obj : Contents.getDriveForms()) {
                                    if (item.getText().equals(obj.getString("name"))) {
                                        driveForm = obj.getString("no");
                                    }
                                }
                                break;
                            case 1:
                                PickerItem item2 = pickerView.getSelectedItem(PickerItem.class);
                                if (moreView != null) {
                                    moreView.setdata(1, item2.getText().toString());
                                }
                                for (JSONObject obj : Contents.getTruckage()) {
                                    if (item2.getText().equals(obj.getString("name"))) {
                                        truckage = obj.getString("no");
                                    }
                                }
                                break;
                            case 2:
                                PickerItem item3 = pickerView.getSelectedItem(PickerItem.class);
                                if (moreView != null) {
                                    moreView.setdata(2, item3.getText().toString());
                                }
                                for (JSONObject obj : Contents.getOiltypes()) {
                                    if (item3.getText().equals(obj.getString("name"))) {
                                        oiltype = obj.getString("no");
                                    }
                                }
                                break;
                            case 3:
                                PickerItem item4 = pickerView.getSelectedItem(PickerItem.class);
                                if (moreView != null) {
                                    moreView.setdata(3, item4.getText().toString());
                                }
                                for (JSONObject obj : Contents.getEmissions()) {
                                    if (item4.getText().equals(obj.getString("name"))) {
                                        emission = obj.getString("no");
                                    }
                                }
                                break;
                            case 4:
                                PickerItem item5 = pickerView.getSelectedItem(PickerItem.class);
                                if (moreView != null) {
                                    moreView.setdata(4, item5.getText().toString());
                                }
                                for (JSONObject obj : Contents.getMileage()) {
                                    if (item5.getText().equals(obj.getString("name"))) {
                                        mileage = obj.getString("no");
                                    }
                                }
                                break;
                            case 5:
                                PickerItem item6 = pickerView.getSelectedItem(PickerItem.class);
                                if (moreView != null) {
                                    moreView.setdata(5, item6.getText().toString());
                                }
                                for (JSONObject obj : Contents.getMotorKey()) {
                                    if (item6.getText().equals(obj.getString("name"))) {
                                        // Motor stores the entry's id; the other five cases store
                                        // no.
                                        motor = obj.getString("id");
                                    }
                                }
                                break;

                        }

                        break;

                }
                dialog.dismiss();
            }
        };
        tv_quxiao.setOnClickListener(listener);
        tvOk.setOnClickListener(listener);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.AnimBottom);//动画从底部向上
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /**
     * Cleared whenever a picker or region dialog opens.
     */
    String name = "";

    /**
     * Shows the Divisions region picker in a bottom dialog that touches outside it cannot cancel.
     * OK stores the selected city's parentId as province and its id as city, shows its name on the
     * tab and reloads page 1.
     */
    private void showAddress(View parent) {
        View contentView = View.inflate(this, R.layout.pop_address_selector_bottom, null);
        TextView tv_quxiao = (TextView) contentView.findViewById(R.id.tv_quxiao);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        final DivisionPickerView pickerView = (DivisionPickerView) contentView.findViewById(R.id.divisionPicker);
        name = "";
        pickerView.setDivisions(Divisions.get(this));
        pickerView.setType(1);
        pickerView.setOnSelectedDateChangedListener(new DivisionPickerView.OnSelectedDivisionChangedListener() {
            @Override
            public void onSelectedDivisionChanged(Division division) {

            }
        });
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(contentView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ok:
                        // Only the city column's selection is read. The province is taken from
                        // that city's parentId, so the two ids always match.
                        Divisions.DivisionModel model = pickerView.getCityPicker().getSelectedItem(Divisions.DivisionModel.class);
                        tvAddress.setText(model.getName());
                        province = "" + model.parentId;
                        city = "" + model.id;
                        page = 1;
                        getlist();
                        break;

                }
                // Both OK and cancel close the dialog and restore the address tab to grey with the
                // xia arrow.
                dialog.dismiss();
                tvAddress.setTextColor(getResources().getColor(R.color.text_gray_color));
                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片

                tvAddress.setCompoundDrawables(null, null, drawable, null);
            }
        };
        tv_quxiao.setOnClickListener(listener);
        tvOk.setOnClickListener(listener);
        dialog.setCanceledOnTouchOutside(false);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.AnimBottom);//动画从底部向上
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Sends page, a fixed limit of 20 and every filter field in one map; empty filters go out as
     * empty strings. Callers set page first: 1 for a new query, or one more than the last page to
     * get the next chunk.
     */
    private void getlist() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "20");
        map.put("province", province);
        map.put("city", city);
        map.put("model", model);
        map.put("series", series);
        map.put("price", price);
        map.put("driveForm", driveForm);
        map.put("truckage", truckage);
        map.put("motor", motor);
        map.put("oiltype", oiltype);
        map.put("emission", emission);
        map.put("mileage", mileage);
        map.put("minPower", minPower);
        map.put("maxPower", maxPower);
        map.put("minBoxSize", minBoxSize);
        map.put("maxBoxSize", maxBoxSize);
        map.put("brandOrModel", brandOrModel);
        map.put("orderBy", orderBy);
        Observable<JSONObject> observable = DevRing.httpManager().getService(Service.class).getoldcatlist(map);
        DevRing.httpManager().commonRequest(observable, new CommonObserver<JSONObject>() {

            @Override
            public void onResult(JSONObject s) {
                swipe.setRefreshing(false);
                // Code 0 means success. Any other code shows the server's message and stops
                // further paging.
                if (s.getIntValue("code") == 0) {
                    // An empty or missing data object ends paging. On page 1 it also clears the
                    // rows, so a filter with no results empties the screen; on a later page the
                    // rows already shown stay.
                    if (s.get("data") == null || s.get("data") == null || s.getJSONObject("data").getJSONArray("list").size() <= 0) {
                        hasMore = false;
                        if (page == 1) {
                            list.clear();
                            mAdapter.setNewData(rows());
                        }
                    } else {
                        hasMore = true;
                        if (page == 1) {
                            // Page 1 replaces list with the new rows, and later pages append. For
                            // example, after pages 1 and 2 with 20 rows each, list holds 40 and
                            // the adapter receives all 40 again.
                            list = s.getJSONObject("data").getJSONArray("list").toJavaList(JSONObject.class);
                        } else {
                            list.addAll(s.getJSONObject("data").getJSONArray("list").toJavaList(JSONObject.class));
                        }
                        mAdapter.setNewData(rows());
                    }
                } else {
                    hasMore = false;
                    // The toast shows the response's message field as sent.
                    Toast.makeText(IWantBuyCarActivity.this, s.getString("message"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                swipe.setRefreshing(false);
                // A failed later page steps page back, so the next scroll to the end asks for the
                // same page again. hasMore keeps its value.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(IWantBuyCarActivity.this, R.string.wangluoyichang, Toast.LENGTH_SHORT).show();
            }
        }, (LifecycleTransformer) null);
    }

    /**
     * Back first closes an open dropdown and restores the tab arrows; the dismiss listener also
     * re-enables the tabs. Only when no popup is showing does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
            tvMore.setTextColor(getResources().getColor(R.color.text_gray_color));
            Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
            Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
            tvMore.setCompoundDrawables(null, null, drawable, null);
            tvPaixu.setTextColor(getResources().getColor(R.color.text_gray_color));
            tvPaixu.setCompoundDrawables(null, null, drawable, null);
            tvJiage.setCompoundDrawables(null, null, drawable, null);
            tvJiage.setTextColor(getResources().getColor(R.color.text_gray_color));
            tvChexin.setCompoundDrawables(null, null, drawable, null);
            tvChexin.setTextColor(getResources().getColor(R.color.text_gray_color));
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Holds one chip's label and its delete icon.
     */
    class ChoosedViewHolder extends RecyclerView.ViewHolder {
        TextView tv_eeee;
        ImageView img_del;

        public ChoosedViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_eeee = (TextView) itemView.findViewById(R.id.tv_eeeeee);
            img_del = (ImageView) itemView.findViewById(R.id.img_del);
        }
    }

    /**
     * Draws selecteds as chips. After setIi, its items list is that same list, so edits made in
     * the activity and in the delete handler act on one list.
     */
    class ChoosedAdapter extends RecyclerView.Adapter<ChoosedViewHolder> {
        List<Map<String, String>> items = new ArrayList<>();

        public void setIi(List<Map<String, String>> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ChoosedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChoosedViewHolder(getLayoutInflater().inflate(R.layout.item_choosed, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChoosedViewHolder holder, final int position) {
            // The map is captured final so the delete handler removes exactly this chip, even if
            // positions shift before the tap.
            final Map<String, String> map = items.get(position);
            holder.tv_eeee.setText(map.get("name").toString());
            // Clears the field or fields behind the chip's type; Power and BoxSize clear both
            // bounds. For series, model and price it also restores the brand, model or price tab.
            // Then it reloads page 1 and removes the chip. The request reads the fields, not the
            // chips, so reloading before the removal sends the same query.
            holder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (map.get("type").toString()) {
                        case "Power":
                            minPower = "";
                            maxPower = "";
                            break;
                        case "BoxSize":
                            minBoxSize = "";
                            maxBoxSize = "";
                            break;
                        case "mileage":
                            mileage = "";
                            break;
                        case "emission":
                            emission = "";
                            break;
                        case "oiltype":
                            oiltype = "";
                            break;
                        case "truckage":
                            truckage = "";
                            break;
                        case "driveForm":
                            driveForm = "";
                            break;
                        case "price":
                            price = "";
                            Bitmap b5 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                            Drawable drawable5 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b5, 32, 32, true));
                            drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumWidth());//设置右边的图片
                            tvJiage.setCompoundDrawables(null, null, drawable5, null);
                            tvJiage.setTextColor(getResources().getColor(R.color.text_gray_color));
                            break;
                        case "series":
                            series = "";
                            Bitmap b6 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                            Drawable drawable6 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b6, 32, 32, true));
                            drawable6.setBounds(0, 0, drawable6.getMinimumWidth(), drawable6.getMinimumWidth());//设置右边的图片
                            tvPingpai.setCompoundDrawables(null, null, drawable6, null);
                            tvPingpai.setTextColor(getResources().getColor(R.color.text_gray_color));
                            break;
                        case "model":
                            model = "";
                            Bitmap b7 = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
                            Drawable drawable7 = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b7, 32, 32, true));
                            drawable7.setBounds(0, 0, drawable7.getMinimumWidth(), drawable7.getMinimumWidth());//设置右边的图片
                            tvChexin.setCompoundDrawables(null, null, drawable7, null);
                            tvChexin.setTextColor(getResources().getColor(R.color.text_gray_color));
                            break;
                        case "motor":
                            motor = "";
                            break;
                    }
                    page = 1;
                    getlist();
                    // Removes by identity of the captured map, then redraws all chips.
                    selecteds.remove(map);
                    notifyDataSetChanged();
                    if (selecteds.size() == 0) {
                        linearLayout9.setVisibility(View.GONE);
                    } else {
                        linearLayout9.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when setIi was given null.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * The more popup's clear button wipes only the more filters and their chips; model, series,
     * price, sort, region and search stay as they are. One del per type suffices because each type
     * holds one chip at most. Unlike other filter changes, this does not reload the list.
     */
    @Override
    public void ClearClick() {
        motor = "";
        mileage = "";
        emission = "";
        oiltype = "";
        truckage = "";
        driveForm = "";
        minPower = "";
        maxPower = "";
        minBoxSize = "";
        maxBoxSize = "";
        del("motor");
        del("mileage");
        del("emission");
        del("oiltype");
        del("truckage");
        del("driveForm");
        del("Power");
        del("BoxSize");
        choosedAdapter.notifyDataSetChanged();
        if (selecteds.size() == 0) {
            linearLayout9.setVisibility(View.GONE);
        } else {
            linearLayout9.setVisibility(View.VISIBLE);
        }
        Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.mipmap.xia)).getBitmap();
        Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b, 32, 32, true));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());//设置右边的图片
        tvMore.setCompoundDrawables(null, null, drawable, null);
        tvMore.setTextColor(getResources().getColor(R.color.text_gray_color));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Layout id handed to the base activity for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_iwanbuycar_other;
    }
}
