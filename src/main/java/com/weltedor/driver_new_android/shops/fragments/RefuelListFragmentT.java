/*
 * Shows a paged list of fuel stations and a fuel-card recharge panel. initView wires the views,
 * adapters and listeners and starts the first loads. initData starts location tracking and
 * prefetches the fuel grades. The station list is fetched by loadData from the shared fields sku,
 * keyword, order, lat, lng and mPageNum, and mLoadSeq drops replies that arrive after a newer
 * first-page load. The recharge flow must run in this order: a card tap calls getpayPre, which
 * opens a popup; the popup calls pay, pay calls chongzhi for the password, and chongzhi calls
 * gopay. getMoney then refills the card amounts.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.activity.ModifyPayCodeActivity;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.OilBalanceBean;
import com.weltedor.driver_new_android.bean.PayPreBean;
import com.weltedor.driver_new_android.bean.PayResultBean;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.driver_new_android.util.InputFilterFactory;
import com.weltedor.driver_new_android.common.OrderApi;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.customViews.RefuelListDialogModel;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.model.BrandBean;
import com.weltedor.driver_new_android.old.model.base.BaseBean;
import com.weltedor.driver_new_android.utils.JsonUtils;
import com.weltedor.driver_new_android.map.MapManager;
import com.weltedor.driver_new_android.map.MapRouteUtils;
import com.weltedor.driver_new_android.model.refule.RefuleListBean;
import com.weltedor.driver_new_android.model.refule.SkuBean;
import com.weltedor.driver_new_android.shops.activitys.RefuelDetailActivity;
import com.weltedor.driver_new_android.shops.activitys.RefuelLocationSeachActivity;
import com.weltedor.driver_new_android.shops.adapter.RefuelListAdapter;
import com.weltedor.driver_new_android.views.fragments.base.BaseFragment;
import com.weltedor.tools.widget.layout.CustomNestedScrollView;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.driver_new_android.util.SpUtils;
import com.weltedor.tools.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONObject;

public class RefuelListFragmentT extends BaseFragment implements TextWatcher, BaseQuickAdapter.OnItemClickListener {

    /**
     * Each sort button has a twin with the _1 suffix. onViewClicked recolors both copies together
     * so they always show the same selection.
     */
    @BindView(R.id.bun3)
    TextView bun3;
    @BindView(R.id.bun3_1)
    TextView bun3_1;
    @BindView(R.id.bun4)
    TextView bun4;
    @BindView(R.id.bun4_1)
    TextView bun4_1;
    /**
     * Made INVISIBLE whenever the small scroll title is shown, and VISIBLE again when the large
     * header returns.
     */
    @BindView(R.id.imgv_back_jiaqi)
    ImageView imgvBack;
    /**
     * The scroll callback shows this compact bar in place of llJiaqiTop once the scroll position
     * reaches lineQi's top.
     */
    @BindView(R.id.ll_scrollview_small_title)
    RelativeLayout llSVSmallTitle;
    @BindView(R.id.swipRefresh)
    TwinklingRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.refuel_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_search)
    EditText mSearchEdit;
    @BindView(R.id.refuel_list_search_edt_clear)
    ImageView mIvSearchEditClear;
    /**
     * Its top edge, in scroll-view coordinates, is the scrollY threshold at which the scroll
     * callback swaps the two headers.
     */
    @BindView(R.id.line_qi)
    View lineQi;
    @BindView(R.id.scrollView_scrollview)
    CustomNestedScrollView scrollView;
    /**
     * Hidden when the stored "openInsurance" flag equals "1"; shown for any other value.
     */
    @BindView(R.id.ll_jiaqi)
    LinearLayout llJiaqi;
    @BindView(R.id.ll_jiaqi_1)
    LinearLayout llJiaqiTop;
    @BindView(R.id.tv_title_jiaqi)
    TextView tvtitle;
    @BindView(R.id.rv_jiaqi)
    RecyclerView rvJiaqi;
    @BindView(R.id.tab_jiaqi)
    TabLayout tabLayout;
    @BindView(R.id.tv_yue_month)
    TextView tvyueMonth;
    /**
     * Holds the grade, route and path dialogs. onActivityResult feeds the chosen route start and
     * end points back into it.
     */
    private RefuelListDialogModel mDialogModel;
    /**
     * Sent as the 1-based "page" parameter. It is reset to 1 for every fresh query, incremented by
     * load-more, and given back by a failed load-more.
     */
    private int mPageNum = 1;
    /**
     * Incremented only when a page-1 load starts; load-more requests reuse the current value. A
     * reply whose captured seq no longer matches is ignored. For example, if load A (seq 5) is
     * still in flight when the grade changes and load B gets seq 6, A's late reply finds 5 != 6
     * and is dropped.
     */
    private int mLoadSeq;
    private RefuelListAdapter mAdapter;
    private MapManager mapManager;
    /**
     * Sent as "oilType" by getMoney and as "gasType" by getpayPre. Tab 0 sets it to 2 and tab 1
     * sets it to 1; tab 2 leaves it unchanged.
     */
    private int type = 2;//油卡类型 1: 柴油卡；2: 天然气卡
    /**
     * Sent to the station list as "cityOrStation"; only search() assigns it.
     */
    private String keyword = "";
    /**
     * Null until OrderApi.loadSkuList first succeeds. After that, every grade dialog reuses this
     * list without a network call.
     */
    private List<SkuBean> skuBeans;
    /**
     * The selected grade label. loadData translates it into the numeric oilType code the list
     * request needs.
     */
    private String sku = "0#";
    /**
     * lat and lng stay empty strings until a successful location fix stores them. They are sent to
     * the list request exactly as they are.
     */
    private String lng = "";
    private String lat = "";
    /**
     * Set to "1" or "3" by the sort buttons. A location callback reloads the list only while it is
     * "3".
     */
    private String order = "3";
    /**
     * Accumulates the records of every loaded page and is cleared only when page 1 arrives. The
     * scroll callback also reads its size.
     */
    private List<RefuleListBean> list = new ArrayList<>();//加油站列表
    /**
     * Blocking progress dialog shown while gopay runs. gopay's callbacks and onDestroy cancel it.
     */
    private ProgressDialog progressBar;
    /**
     * Blocking progress dialog shown while pay runs; pay's callbacks and onDestroy cancel it.
     */
    private ProgressDialog progressPay;
    /**
     * Given to MoneyAdapter when it is built. getMoney refills this same list in place and then
     * calls notifyDataSetChanged rather than assigning a new list.
     */
    private List<OilCardBean.OilCard> list_money = new ArrayList<>();
    private MoneyAdapter moneyAdapter;
    /**
     * The payment-password dialog built by chongzhi. It is dismissed on successful payment and in
     * onDestroy.
     */
    private Dialog dialog_code;
    /**
     * The confirmation popup built by getpayPre. Its dismiss listener calls getMoney, so every way
     * of closing it refreshes the card amounts.
     */
    private PopupWindow popupWindow;

    @Override
    protected int initLayout() {
        return R.layout.fragment_refuel_list1;
    }

    /**
     * Builds all listeners and adapters, then starts the first station, monthly-quota and
     * card-amount requests. The first list load uses whatever lat and lng hold at that moment,
     * which is empty strings when no fix has arrived yet.
     */
    @Override
    protected void initView() {

        //是否显示 加气
        if ("1".equals(SpUtils.getString("openInsurance"))) {
            // The gas recharge section is hidden only when the flag is exactly "1"; any other
            // stored value shows it.
            llJiaqi.setVisibility(View.GONE);
        }else{
            llJiaqi.setVisibility(View.VISIBLE);
        }
        // Built with the host activity, which the dialogs need for their windows.
        mDialogModel = new RefuelListDialogModel(mActivity);
        mDialogModel.setOnFilterListener(new RefuelListDialogModel.OnFilterListener() {
            @Override
            public void onPathStartListener() {
                // Request code 101 marks the route start and 102 the route end. onActivityResult
                // uses these codes to decide which point receives the returned Tip.
                Intent intent = new Intent(getActivity(), RefuelLocationSeachActivity.class);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onPathEndListener() {
                Intent intent = new Intent(getActivity(), RefuelLocationSeachActivity.class);
                startActivityForResult(intent, 102);
            }

            @Override
            public void onPathSkuListener(TextView sku) {
                // Seeds the dialog with the grade currently shown in the route dialog. The choice
                // is written back only to that TextView, not to the fragment's sku, so picking a
                // route grade leaves the station list filter unchanged.
                loadAndShowSkuList(true, sku.getText().toString(), new RefuelListDialogModel.OnBrandLinstener() {
                    @Override
                    public void onSelect(BrandBean propValue) {
                        String value = propValue.value;
                        sku.setText(value);
                    }
                });
            }

            @Override
            public void onPathSearch(Tip start, Tip end, String skuName) {
                // Each missing point or an empty grade shows its own toast and stops before any
                // route is started.
                try {
                    if (start.getPoint() == null) {

                        ToastUtil.showError(MyApplication.getAppContext(), "请重新选择起始地");
                        return;
                    }
                    if (end.getPoint() == null) {
                        ToastUtil.showError(MyApplication.getAppContext(), "请重新选择目的地");
                        return;
                    }
                    if (TextUtils.isEmpty(skuName)) {
                        ToastUtil.showError(MyApplication.getAppContext(), "请重新选择油品");
                        return;
                    }
                } catch (Exception e) {
                }

                // NaviLatLng takes latitude first, so each Tip point is unpacked in latitude,
                // longitude order.
                NaviLatLng startPoint = new NaviLatLng(start.getPoint().getLatitude(), start.getPoint().getLongitude());
                NaviLatLng endPoint = new NaviLatLng(end.getPoint().getLatitude(), end.getPoint().getLongitude());
                MapRouteUtils.startRestRoute(getActivity(), skuName, startPoint, endPoint);
            }
        });

        mSearchEdit.addTextChangedListener(this);
        mSearchEdit.setFilters(new InputFilter[]{InputFilterFactory.create(mContext, "输入格式为中文+英文大小写", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+"), new InputFilter.LengthFilter(16)});
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            @SingleClick
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only for the IME search action with non-blank text, and it then
                // returns false so default handling continues. Every other action, and any blank
                // search, returns true: the event is consumed and nothing happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText().toString().trim())) {

                    //数据加载
                    hideKeyboard();
                    String words = v.getText().toString().trim();
                    search(words);
                    return false;
                }

                return true;
            }
        });

        mAdapter = new RefuelListAdapter();
        // Row taps go to this fragment's onItemClick, which opens the station detail screen.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Only a tap on the distance view starts navigation. The device position and the
                // station's lat and lng strings are parsed to doubles for a single route, and with
                // no fix a toast asks for location to be turned on.
                if (i == R.id.item_refuel_list_distance) {
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                        RefuleListBean item = mAdapter.getData().get(position);
                        NaviLatLng startPoint = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        NaviLatLng endPoint = new NaviLatLng(Double.parseDouble(item.lat), Double.parseDouble(item.lng));
                        MapRouteUtils.startSingleRoute(mContext, startPoint, endPoint);
                    } else {
                        ToastUtil.showError(MyApplication.getAppContext(), "请打开定位");
                    }
                }
            }
        });
        // The first list load runs before the RecyclerView gets its layout manager; the adapter
        // already exists, so the results can land in it.
        loadData();

        // The list never scrolls itself and nested scrolling is off, so the outer
        // CustomNestedScrollView does all scrolling. That is why its scrollY alone drives the
        // header swap below.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh restarts from page 1 and load-more asks for the next page. Both also
        // refresh the card amounts.
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPageNum = 1;

                loadData();
                getMoney();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPageNum++;
                loadData();
                getMoney();
            }
        });
        // Load-more fires on its own when the bottom is reached, without an extra pull.
        mSwipeRefreshLayout.setAutoLoadMore(true);

        scrollView.setOnScrollCallBackListener(new CustomNestedScrollView.OnScrollCallBackListener() {
            @Override
            public void onScroll(int scrollY) {
                // Past the threshold the compact bar replaces the large header. Above it, a list
                // shorter than 5 stations still keeps the compact bar. For example, scrollY 0 with
                // 3 stations shows llSVSmallTitle and hides llJiaqiTop, while scrollY 0 with 8
                // stations shows the large header.
                if (scrollY >= lineQi.getTop()) {
                    llSVSmallTitle.setVisibility(View.VISIBLE);

                    llJiaqiTop.setVisibility(View.GONE);
                      imgvBack.setVisibility(View.INVISIBLE);
                       tvtitle.setVisibility(View.INVISIBLE);

                } else {
                    if (list.size() < 5){
                        llSVSmallTitle.setVisibility(View.VISIBLE);
                        llJiaqiTop.setVisibility(View.GONE);
                        imgvBack.setVisibility(View.INVISIBLE);
                        tvtitle.setVisibility(View.INVISIBLE);
                    }else {
                        llJiaqiTop.setVisibility(View.VISIBLE);
                        llSVSmallTitle.setVisibility(View.GONE);
                        imgvBack.setVisibility(View.VISIBLE);
                        tvtitle.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // Card amounts are laid out three per row.
        rvJiaqi.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        moneyAdapter = new MoneyAdapter(getActivity(), list_money);
        rvJiaqi.setAdapter(moneyAdapter);

        // The tab order fixes the positions onTabSelect relies on: 0 is natural gas, 1 is diesel,
        // 2 is the monthly available quota.
        tabLayout.addTab(tabLayout.newTab().setText("天然气"));

        tabLayout.addTab(tabLayout.newTab().setText("柴油"));
        tabLayout.addTab(tabLayout.newTab().setText("当月可用额度"));

        // Selected before the listener is attached, so no onTabSelect runs here. type keeps its
        // initial value 2, which matches tab 0.
        tabLayout.getTabAt(0).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Re-tapping the current tab refetches its data in the same way as selecting it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            private void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        tvyueMonth.setVisibility(View.GONE);
                        rvJiaqi.setVisibility(View.VISIBLE);
                        type = 2;
                        getMoney();
                        break;
                    case 1:
                        tvyueMonth.setVisibility(View.GONE);
                        rvJiaqi.setVisibility(View.VISIBLE);
                        type = 1;
                        getMoney();
                        break;
                    case 2:
                        tvyueMonth.setVisibility(View.VISIBLE);
                        rvJiaqi.setVisibility(View.GONE);
                        // The quota tab hides the card grid and shows the text line; type keeps
                        // the value of the last card tab.
                        getMonth();
                        break;
                    default:
                        break;
                }
            }
        });
        // Both are fetched at start-up, so the card grid and the quota text are filled before any
        // tab change.
        getMonth();
        getMoney();
        moneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Cards whose getZs() is 0 cannot be recharged and only show a toast. Otherwise
                // getOilCard is sent as the amount, and getSubsidyAmount is shown beside it in the
                // popup.
                if (list_money.get(postion).getZs() != 0) {
                    getpayPre("" + list_money.get(postion).getOilCard(), "" + list_money.get(postion).getSubsidyAmount());
                } else {
                    ToastUtil.showError(getActivity(), "您未运输该金额额度的运单，故无法使用充值功能");
                }
            }
        });
    }


    //隐藏键盘
    private void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (mActivity.getCurrentFocus() == null) return;
        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive()) {
            manager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initData() {
        // Created lazily because exitMap sets the field to null. The location callback then
        // supplies lat and lng and may reload the list.
        if (mapManager == null) {
            //初始化 定位 地图管理器
            mapManager = MapManager.getNewInstance();
        }
        mapManager.initPer(getActivity());
        mapManager.startLocation(mapLocationListener);

        //加载油品类型
        loadAndShowSkuList(false, sku, null);
    }

    @OnClick({R.id.refuel_list_back, R.id.refuel_list_search_but, R.id.refuel_list_search_edt_clear, R.id.bun1, R.id.bun2, R.id.bun3, R.id.bun4, R.id.bun1_1, R.id.bun2_1, R.id.bun3_1, R.id.bun4_1, R.id.imgv_back_jiaqi})
    @SingleClick
    public void onViewClicked(View view) {

        // The grade button opens the grade dialog with onBrandLinstener, which changes the list
        // filter. The route button opens the route dialog. The two sort buttons set order to "1"
        // or "3", recolor both twin pairs and reload from page 1.
        switch (view.getId()) {
            case R.id.bun1:
            case R.id.bun1_1:
                loadAndShowSkuList(true, sku, onBrandLinstener);

                break;
            case R.id.bun2:
            case R.id.bun2_1:
                mDialogModel.showPathDialog();
                break;
            case R.id.bun3:
            case R.id.bun3_1:
                bun3.setTextColor(Color.parseColor("#ee9200"));
                bun3_1.setTextColor(Color.parseColor("#ee9200"));
                bun4.setTextColor(Color.parseColor("#808080"));
                bun4_1.setTextColor(Color.parseColor("#808080"));
                order = "1";
                mPageNum = 1;
                loadData();
                break;
            case R.id.bun4:
            case R.id.bun4_1:
                bun4.setTextColor(Color.parseColor("#ee9200"));
                bun4_1.setTextColor(Color.parseColor("#ee9200"));
                bun3.setTextColor(Color.parseColor("#808080"));
                bun3_1.setTextColor(Color.parseColor("#808080"));
                order = "3";
                mPageNum = 1;
                loadData();
                break;
            case R.id.refuel_list_back:
            case R.id.imgv_back_jiaqi:
                // Both back buttons close the host activity, not just this fragment.
                mActivity.finish();
                break;
            case R.id.refuel_list_search_but:
                // Unlike the IME path, the button also searches with empty text, which clears
                // keyword and reloads without a filter.
                search(mSearchEdit.getText().toString().trim());
                break;
            case R.id.refuel_list_search_edt_clear:
                // Only the text is cleared. keyword and the list stay as they were until the next
                // search.
                mSearchEdit.setText("");
                break;
        }
    }

    /**
     * The grade dialog callback for the list itself. It stores the chosen value in sku and reloads
     * from page 1, so loadData maps the new grade to its code.
     */
    private RefuelListDialogModel.OnBrandLinstener onBrandLinstener = new RefuelListDialogModel.OnBrandLinstener() {
        @Override
        public void onSelect(BrandBean propValue) {
            sku = propValue.value;
            mPageNum = 1;
            loadData();
        }
    };

    /**
     * Stores the term, shows the clear icon only for a non-empty term and restarts from page 1.
     */
    private void search(String words) {

        keyword = words;
        if (keyword.isEmpty()) {
            mIvSearchEditClear.setVisibility(View.GONE);
        } else {
            mIvSearchEditClear.setVisibility(View.VISIBLE);
        }
        mPageNum = 1;
        loadData();
    }

    /**
     * 加载油品数据，当前没添加本地存储
     */
    private void loadAndShowSkuList(boolean isShow, String skuName, RefuelListDialogModel.OnBrandLinstener linstener) {


        // With a cached list, a call with isShow false does nothing and a call with isShow true
        // opens the dialog at once. Without a cache, a successful fetch is always stored, but the
        // dialog and the error toast appear only when isShow is true.
        if (skuBeans != null) {
            if (!isShow) return;
            mDialogModel.showTypeDialog(skuBeans, skuName, linstener);
        } else {

            OrderApi.loadSkuList(new OrderApi.ApiCallback<List<SkuBean>>() {
                @Override
                public void onSuccess(List<SkuBean> s) {
                    skuBeans = s;
                    if (isShow) {
                        mDialogModel.showTypeDialog(skuBeans, skuName, linstener);
                    }
                }

                @Override
                public void onError(String err) {
                    if (isShow) {
                        ToastUtil.showError(getActivity(), err);
                    }
                }
            });
        }
    }

    /**
     * The fragment is registered as the search box's TextWatcher, but all three callbacks are
     * empty, so typing alone never triggers a load.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * The error view's retry action reloads from page 1.
     */
    @Override
    public void onErrorChildClick(View view) {
        super.onErrorChildClick(view);
        mPageNum = 1;
        loadData();
    }

    /**
     * The empty view's retry action also reloads from page 1.
     */
    @Override
    public void onEmptyChildClick(View view) {
        super.onEmptyChildClick(view);
        mPageNum = 1;
        loadData();
    }

    /**
     * 加载油站列表
     */
    private void loadData() {
        // Maps the grade label to the code the server expects. "0#", "-10#" and "-20#" have their
        // own codes, and any other label, such as a grade added later, falls to "4001". For
        // example, sku "-10#" sends "2007".
        String oilType = "4001";
        if ("0#".equals(sku)) {
            oilType = "2001";
        } else if ("-10#".equals(sku)) {
            oilType = "2007";
        } else if ("-20#".equals(sku)) {
            oilType = "2009";
        } else {
            oilType = "4001";
        }
        // A page-1 load takes a new sequence number, while a load-more keeps the current one. With
        // mLoadSeq at 4, a refresh sends seq 5 and a following load-more also carries 5.
        final int seq = mPageNum == 1 ? ++mLoadSeq : mLoadSeq;
        // Asks for 20 rows per page within a fixed "distance" of 1000000, sorted by order, around
        // lat and lng.
        OkHttpUtils.post()
                .url("https://api.example:8183/fr-shopping/zhaoYou/getStationList")
                .addParams("cityOrStation", keyword)
                .addParams("sku", oilType)
                .addParams("lng", lng)
                .addParams("lat", lat)
                .addParams("distance", "1000000")
                .addParams("page", "" + mPageNum)
                .addParams("rows", "20")
                .addParams("order", order)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more gives its page back so the next load-more asks for it
                        // again.
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                        try {
                            ToastUtil.showError(getActivity(), getString(R.string.wangluoyichang));
                        } catch (Exception err) {
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefreshing();
                            mSwipeRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stale replies are dropped before they can touch the refresh state or the
                        // list.
                        if (seq != mLoadSeq) {
                            return;
                        }
                        // Both the refresh and the load-more animations are closed, since either
                        // kind of load may have produced this reply.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefreshing();
                            mSwipeRefreshLayout.finishLoadmore();
                        }
                        try {
                            // Only code 0 is read for the "records" array inside data. Page 1
                            // replaces the list and later pages append to it, and then the whole
                            // accumulated list is handed back to the adapter.
                            BaseBean apiResponse = JsonUtils.getObject(response, BaseBean.class);
                            if (apiResponse.code == 0) {
                                //数据解析：
                                //解析到不同对象
                                List<RefuleListBean> itemBeans = JsonUtils.getArray(apiResponse.data, "records", RefuleListBean.class);
                                //数据合并、替换
                                if (mPageNum == 1) {
                                    list.clear();
                                }
                                list.addAll(itemBeans);
                                mAdapter.setNewData(list);

                            } else {
                                // A non-zero code shows the server message and leaves the current
                                // list in place.
                                ToastUtil.showError(getActivity(), "" + apiResponse.message);

                            }
                        } catch (Exception e) {
                            // Parse failures are only printed; the list keeps its previous
                            // contents.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stops updates, destroys the manager and sets the field to null so initData builds a new one.
     * It is called from onDetach, onDestroyView and onDestroy, and the null check makes the
     * repeated calls no-ops.
     */
    private void exitMap() {
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
            mapManager.onDestroy();
            mapManager = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location search results are routed by request code to the route start or end point. A
        // return from the GPS settings screen instead restarts location if the manager still
        // exists.
        if (resultCode == RefuelLocationSeachActivity.RESULT_CODE_LOCATION) {
            Tip tip = data.getParcelableExtra("locationdata");
            if (requestCode == 101) {
                mDialogModel.setPathStart(tip);
            } else if (requestCode == 102) {
                mDialogModel.setPathEnd(tip);
            }
        } else if (requestCode == MapManager.GPS_REQUEST_CODE) {
            if (mapManager != null) {
                mapManager.startLocation(mapLocationListener);
            }
        }

    }

    @Override
    @SingleClick
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the station's oil type, id and the whole bean to the detail screen.
        RefuleListBean bean = mAdapter.getData().get(position);
        startActivity(new Intent(mContext, RefuelDetailActivity.class)
                .putExtra("oilType", bean.oilType)
                .putExtra("stationdataid", bean.stationId)
                .putExtra("bean",bean)
        );
    }

    private AMapLocationListener mapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 means a valid fix, which is stored as strings in lat and lng.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    /**
                     * 成功
                     */
                    lat = "" + aMapLocation.getLatitude();
                    lng = "" + aMapLocation.getLongitude();
                    aMapLocation.getAdCode();           //获取区域编码
                    aMapLocation.getAoiName();          //获取当前定位点的AOI信息
                    // The list reloads only while sorting by order "3", and updates stop after the
                    // first callback. Each startLocation therefore produces at most one reload.
                    if (order.equals("3")) {
                        mPageNum = 1;
                        loadData();
                    }
                    mapManager.stopLocation(mapLocationListener);

                } else {
                    // On failure, updates still stop and the "3" ordering still reloads, using the
                    // last stored lat and lng, which are empty if there was never a fix.
                    mapManager.stopLocation(mapLocationListener);
                    if (order.equals("3")) {
                        mPageNum = 1;
                        loadData();
                    }
                }
            }
        }
    };


    /**
     * Location updates stop while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapManager != null) {
            mapManager.stopLocation(mapLocationListener);
        }
    }

    /**
     * Location restarts on return, and the card amounts are refetched to pick up any change made
     * elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapManager != null) {
            mapManager.startLocation(mapLocationListener);
        }
        getMoney();
    }

    @Override
    public void onDetach() {
        exitMap();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The popup is closed before its anchor view goes away. Its dismiss listener then issues
        // one more getMoney request.
        if(popupWindow!=null&&popupWindow.isShowing())
            popupWindow.dismiss();
        exitMap();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        exitMap();
        // Any dialog still showing is closed so it does not outlive the fragment.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.cancel();
        }
        if (progressPay != null && progressPay.isShowing()) {
            progressPay.cancel();
        }
        if (dialog_code != null && dialog_code.isShowing()) {
            dialog_code.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Posts the card type and the stored user id, and replaces list_money with the returned cards.
     * The last card with a non-zero getZs() is found, and every entry sharing its oilCard gets
     * setMax(true). For example, with cards 100 (zs 1), 200 (zs 2) and 500 (zs 0), only 200 is
     * marked.
     */
    private void getMoney() {
        OkHttpUtils
                .post()
                .url("https://api.example:8183/fr-shopping/sOilSetting/getOilCard")
                .addParams("oilType", "" + type)
                .addParams("userId", "" + SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.hideLoading();
                        // Fragment.getString throws IllegalStateException once the fragment is
                        // detached. The try keeps a late network error from crashing the callback.
                        try {
                            ToastUtil.showError(getActivity(), "" + getString(R.string.wangluoyichang));
                        } catch (Exception err) {
                        }
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {


                                OilCardBean user = new Gson().fromJson(response, OilCardBean.class);

                                // The same list object is cleared and refilled with newly parsed
                                // cards, so earlier setMax marks do not carry over.
                                list_money.clear();
                                list_money.addAll(user.getData());
                                if (list_money.size() > 0) {
                                    List<OilCardBean.OilCard> cards = new ArrayList<>();
                                    for (int i = 0; i < list_money.size(); i++) {
                                        if (user.getData().get(i).getZs() != 0) {
                                            cards.add(list_money.get(i));
                                        }
                                    }
                                    if (cards.size() > 0) {
                                        for (int j = 0; j < list_money.size(); j++) {
                                            if (cards.get(cards.size() - 1).getOilCard().equals(list_money.get(j).getOilCard())) {
                                                list_money.get(j).setMax(true);
                                            }
                                        }
                                    }
                                }
                                moneyAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showError(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    }


                });
    }

    /**
     * Quotes a recharge of money for the current type. When both the outer code and the result
     * code are 0, it opens a full-screen bottom popup showing the amount, the subsidy amount and
     * the remaining balance. The remaining balance goes through BigDecimal.toPlainString so it
     * never shows in exponent notation.
     */
    private void getpayPre(String money, String oldmoney) {

        OkHttpUtils
                .post()
                .url("https://api.example:8183/fr-shopping/sOilPay/selectOilPay")
                .addParams("gasType", "" + type)
                .addParams("amount", money)
                .addParams("userId", "" + SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.hideLoading();
                        ToastUtil.showError(getActivity(), "" + getString(R.string.wangluoyichang));
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                PayPreBean user = new Gson().fromJson(response, PayPreBean.class);
                                if (user.getResult().getCode() == 0) {
                                    // MATCH_PARENT in both directions makes the popup cover the
                                    // whole window, and showAtLocation anchors it at the bottom of
                                    // rvJiaqi's window.
                                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    //设置弹出窗口的内容
                                    View view = getLayoutInflater().inflate(R.layout.pop_money, null);
                                    popupWindow.setContentView(view);
                                    RelativeLayout tv_close = (RelativeLayout) view.findViewById(R.id.rl_money_pop);
                                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money_pop);
                                    TextView tv_money_old = (TextView) view.findViewById(R.id.tv_money_old_pop);
                                    TextView tv_money_yue = (TextView) view.findViewById(R.id.tv_money_yue);
                                    Button bt_pay_money = (Button) view.findViewById(R.id.bt_pay_money);
                                    tv_money.setText("￥" + money);
                                    tv_money_old.setText( "（" + oldmoney + "元）");
                                    tv_money_yue.setText("（剩余：￥"+new BigDecimal(user.getResult().getPayAmount()).toPlainString()+"）");
                                    //显示窗口
                                    popupWindow.setAnimationStyle(R.style.AnimUp);
                                    popupWindow.showAtLocation(rvJiaqi, Gravity.BOTTOM, 0, 0);

                                    tv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow.dismiss();
                                        }
                                    });
                                    bt_pay_money.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The pay button reuses the orderId from this quote
                                            // reply together with the quoted amount.
                                            pay("" + user.getResult().getOrderId(), money);
                                        }
                                    });
                                   popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                     getMoney();
                                    }
                                  });

                                } else if (400 == user.getResult().getCode()) {
                                    ToastUtil.showError(getActivity(), "" + user.getResult().getMessage());
                                } else {
                                    ToastUtil.showError(getActivity(), "" + user.getResult().getMessage());
                                }
                            } else {

                                ToastUtil.showError(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the payment-password dialog for a pending bill; touching outside does not close it.
     * Closing it or choosing the reset link dismisses it, and the link opens
     * ModifyPayCodeActivity. A completed password closes the dialog, shows a non-cancelable
     * progress dialog and calls gopay with the password, bill id and order id.
     */
    private void chongzhi(final String bkid, final String orderid) {

        String contentStr = "请输入支付密码";
        dialog_code = new Dialog(getActivity(), R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_code, null);
        dialog_code.setContentView(view);
        dialog_code.setCanceledOnTouchOutside(false);
        ImageView imgv_close_code = (ImageView) view.findViewById(R.id.imgv_close_code);
        TextView tv_title_tixian = (TextView) view.findViewById(R.id.tv_title_tixian);
        TextView tv_chongzhi_pay = (TextView) view.findViewById(R.id.tv_chongzhi_pay_code);
        final PasswordInputEdt edt_code = (PasswordInputEdt) view.findViewById(R.id.edt_code_dialog);

        tv_title_tixian.setText(contentStr);
        tv_chongzhi_pay.setText("忘了支付密码？点击重置（与提现密码一致）");

        imgv_close_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_code.clearFocus();
                edt_code.closeKeybord();
                dialog_code.dismiss();
            }
        });

        tv_chongzhi_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_code.clearFocus();
                edt_code.closeKeybord();
                dialog_code.dismiss();
                startActivity(new Intent(getActivity(), ModifyPayCodeActivity.class));
            }
        });

        edt_code.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String pwd) {
                //输入完成
                edt_code.clearFocus();
                edt_code.closeKeybord();
                dialog_code.dismiss();
                progressBar = ProgressDialog.show(getActivity(), "", "支付中，请稍候...", true);
                progressBar.setCancelable(false);
                progressBar.setCanceledOnTouchOutside(false);
                gopay(pwd, bkid, orderid);
            }
        });
        dialog_code.show();

    }

    /**
     * Applies for the recharge of the quoted order while a non-cancelable progress dialog is
     * shown. Here the result code is compared as the string "0". Status "S" continues to the
     * password dialog with the bill id; any other status closes the popup and shows resultMsg.
     */
    private void pay(String orderid, String money) {

        progressPay = ProgressDialog.show(getActivity(), "", "请求中，请稍候...", true);
        progressPay.setCancelable(false);
        progressPay.setCanceledOnTouchOutside(false);

        OkHttpUtils
                .post()
                .url("https://api.example:8183/fr-shopping/sOilPay/applyPayFuelCard")
                .addParams("userId", "" + SpUtils.getString("caruserid"))
                .addParams("orderId", orderid)
                .addParams("amount", money)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressPay != null && progressPay.isShowing()) {
                            progressPay.cancel();
                        }
                        ToastUtil.showError(getActivity(), "" + getString(R.string.wangluoyichang));
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        if (progressPay != null && progressPay.isShowing()) {
                            progressPay.cancel();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {

                                PayResultBean result = new Gson().fromJson(response, PayResultBean.class);
                                if ("0".equals(result.getResult().getCode())) {
                                    if ("S".equals(result.getResult().getStatus())) {
                                        chongzhi("" + result.getResult().getBkPayBillId(), orderid);
                                    } else {
                                        if(popupWindow!=null){
                                        if(popupWindow.isShowing())
                                        popupWindow.dismiss();}
                                        ToastUtil.showSuccess(getActivity(), "" + result.getResult().getResultMsg());
                                    }
                                } else {
                                    // A non-zero result code closes the popup, which also
                                    // refreshes the card amounts, and shows the error message. A
                                    // non-zero outer code leaves the popup open.
                                    if(popupWindow!=null){
                                        if(popupWindow.isShowing())
                                            popupWindow.dismiss();}
                                    ToastUtil.showError(getActivity(), "" + result.getResult().getMessage());
                                }

                            } else {

                                ToastUtil.showError(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Confirms payment of the bill with the password. The progressBar dialog is cancelled on every
     * reply path, including a parse failure. On success, the password dialog and the popup are
     * closed and getMoney is called; the popup's dismiss listener calls it again.
     */
    private void gopay(String password, String bkPayBillId, String orderid) {

        OkHttpUtils
                .post()
                .url("https://api.example:8183/fr-shopping/sOilPay/confirmPayFuelCard")
                .addParams("userId", "" + SpUtils.getString("caruserid"))
                .addParams("bkPayBillId", bkPayBillId)
                .addParams("passWord", password)
                .addParams("orderId", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                        ToastUtil.showError(getActivity(), "" + getString(R.string.wangluoyichang));
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {

                                if (progressBar != null && progressBar.isShowing()) {
                                    progressBar.cancel();
                                }
                                PayResultBean result = new Gson().fromJson(response, PayResultBean.class);
                                if ("0".equals(result.getResult().getCode())) {
                                    if ("S".equals(result.getResult().getStatus())) {
                                        if (dialog_code != null && dialog_code.isShowing()) {
                                            dialog_code.dismiss();
                                        }
                                        if(popupWindow!=null&&popupWindow.isShowing())
                                            popupWindow.dismiss();
                                        ToastUtil.showSuccess(getActivity(), "支付成功");
                                        getMoney();
                                    } else {
                                        if(popupWindow!=null&&popupWindow.isShowing())
                                            popupWindow.dismiss();
                                        ToastUtil.showSuccess(getActivity(), "" + result.getResult().getResultMsg());
                                    }
                                } else {
                                    if(popupWindow!=null&&popupWindow.isShowing())
                                        popupWindow.dismiss();
                                    ToastUtil.showError(getActivity(), "" + result.getResult().getMessage());
                                }

                            } else {
                                if (progressBar != null && progressBar.isShowing()) {
                                    progressBar.cancel();
                                }

                                ToastUtil.showError(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed only closes the progress dialog, and
                            // no toast is shown.
                            if (progressBar != null && progressBar.isShowing()) {
                                progressBar.cancel();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the monthly available quota for the stored user id and writes it into tvyueMonth.
     * That text is visible only on tab 2.
     */
    private void getMonth() {

        OkHttpUtils
                .post()
                .url("https://api.example:8183/fr-shopping/sOilPay/getOilAvailableAmount")
                .addParams("userId", "" + SpUtils.getString("caruserid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.hideLoading();
                        try {
                            ToastUtil.showError(getActivity(), "" + getString(R.string.wangluoyichang));
                        } catch (Exception err) {
                        }
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        MyApplication.hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {


                                OilBalanceBean user = new Gson().fromJson(response, OilBalanceBean.class);


                                tvyueMonth.setText("当月可用额度：" + user.getResult().getAvailableAmount() + "元");


                            } else {
                                ToastUtil.showError(getActivity(), "" + jsonObject.getString("message"));
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    }


                });
    }

}
