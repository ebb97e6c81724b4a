/*
 * Shows a paged list of fuel stations near the user, and lets the user filter it by sort tab,
 * fuel/gas product, region and a search term. Every filter change funnels into getLocationData,
 * which takes one location fix and then calls loadData. loadData sends the current filter fields
 * and coordinates with a station-list request and merges the result into the adapter. A separate
 * oil-card query sets mIsHasOilCard, and that flag together with mSlOilCardData decides where
 * tapping a station leads. initView must run before initCreate, because initCreate calls into the
 * refuel-place popup that initView creates.
 */
package com.weltedor.driver_new_android.oil.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.oil.adapter.PetrolStationsListAdapter;
import com.weltedor.driver_new_android.oil.bean.GetGasOrderListDataBean;
import com.weltedor.driver_new_android.oil.bean.OilCardDataBean;
import com.weltedor.driver_new_android.oil.bean.StationListDataBean;
import com.weltedor.driver_new_android.oil.bean.StationListItemDataBean;
import com.weltedor.driver_new_android.oil.pop.OilFilterPopupWindow;
import com.weltedor.driver_new_android.oil.pop.RefuelPlaceFilterPop;
import com.weltedor.driver_new_android.oil.request.GetOilListRequest;
import com.weltedor.driver_new_android.oil.request.GetStationListRequest;
import com.weltedor.location.LocationClient;
import com.weltedor.location.listener.OnLocationClientListener;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.ClearEditText;

import java.util.List;

/**
 * 油站列表页
 */
public class PetrolStationsListActivity extends NormalActivity {
    /**
     * Location client shared by every load; it is released in onDestroy.
     */
    LocationClient mLocationClient;
    private RecyclerView mRvPetrolStationList;
    private ShapeTextView mTvOptionsRoutePlan;
    private ClearEditText mEtSearchPetrolStationText;
    private TextView mTvOptionsDistanceItem, mTvOptionsPriceItem, mTvOptionsOilNumberItem, mTvOptionsRefuelPlaceItem;
    private ConstraintLayout mClTopArea;

    private PetrolStationsListAdapter mPetrolStationsListAdapter;
    private OilFilterPopupWindow mOilFilterPopupWindow;
    private RefuelPlaceFilterPop mRefuelPlaceFilterPop;
    private String mSearchInfo;
    /**
     * Last coordinates used, sent with each list request and passed on to the station detail and
     * route pages.
     */
    double mLatitude, mLongitude;
    /**
     * Set only by getAvailableOilCard; true when the card query returned at least one card for the
     * current fuel kind.
     */
    private boolean mIsHasOilCard;

    /**
     * Card chosen before entering the page; it is cleared when the fuel kind changes or a
     * payment-result event arrives.
     */
    private OilCardDataBean mSlOilCardData;
    private boolean mIsFilterGas = false;
    /**
     * Product code sent with the list request; initCreate switches it to "4001" when gas filtering
     * applies, and the filter popup can replace it.
     */
    private String mProCode = "2001";
    /**
     * Empty strings mean no region limit; the place popup sets them, and selecting "全国" resets
     * them.
     */
    private String mProvinceCode = "", mCityCode = "", mAreaCode = "";
    /**
     * 0 is the distance tab and 1 is the price tab; loadData maps them to request values 3 and 1.
     */
    private int mTabSelected = 0;
    /**
     * Holds the page number the server last reported, so a load-more request asks for mPage + 1.
     */
    private int mPage = 1;

    /**
     * Opens the list with a preselected card, whose oil type then decides diesel or gas filtering
     * in initCreate.
     */
    public static void start(BaseActivity baseActivity, OilCardDataBean slOilCardData) {
        Intent intent = new Intent(baseActivity, PetrolStationsListActivity.class);
        intent.putExtra("selectedOilCardInfo", slOilCardData);
        baseActivity.startActivity(intent);
    }

    /**
     * 按能源类型打开油站列表（0 柴油，1 LNG，2 CNG，3 充电），同油卡的规则：非 0 筛选气站
     */
    public static void start(BaseActivity baseActivity, int oilType) {
        Intent intent = new Intent(baseActivity, PetrolStationsListActivity.class);
        intent.putExtra("oilType", oilType);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_petrol_stations_list;
    }

    @Override
    protected void initView() {
        setPageTitle("油站列表");

        initPetrolStationsListArea();
        mOilFilterPopupWindow = new OilFilterPopupWindow(getContext(), getLoadingDialog());
        mOilFilterPopupWindow.addOnShowListener(basePopupWindow -> changeOptionStyle(mTvOptionsOilNumberItem, true));
        mOilFilterPopupWindow.addOnDismissListener(basePopupWindow -> changeOptionStyle(mTvOptionsOilNumberItem, false));
        // Receives the popup's product code, display label and gas flag, then reloads from page 1
        // with the full-screen loader.
        mOilFilterPopupWindow.setOilFilterSelectedCallBack((proCode, oilNumber, isFilterGas) -> {
            // 如果前后的选则不同，则需要重新获取油卡信息
            if (mIsFilterGas != isFilterGas) {
                // Dropping the card makes onResume and the item click treat the user as having no
                // chosen card, which matches the new fuel kind.
                mSlOilCardData = null;
                getAvailableOilCard(isFilterGas);
            }

            mIsFilterGas = isFilterGas;
            mProCode = proCode;

            mTvOptionsOilNumberItem.setText(oilNumber);
            getLocationData(0);
        });
        // The title shows the most specific name available; for example, a province and city with
        // an empty county name shows the city name.
        mRefuelPlaceFilterPop = new RefuelPlaceFilterPop(getContext(), (provinceName, provinceId, cityName, cityId, countyName, countyId) -> {
            String title = provinceName;
            if ("全国".equals(provinceName)) {
                mProvinceCode = "";
                mCityCode = "";
                mAreaCode = "";
                title = "全国";
            } else {
                mProvinceCode = provinceId;
                mCityCode = cityId;
                mAreaCode = countyId;
                if (!DataUtils.isNullString(countyName))
                    title = countyName;
                else if (!DataUtils.isNullString(cityName))
                    title = cityName;
            }
            mTvOptionsRefuelPlaceItem.setText(title);
            getLocationData(0);
        });
        mRefuelPlaceFilterPop.addOnShowListener(basePopupWindow -> changeOptionStyle(mTvOptionsRefuelPlaceItem, true));
        mRefuelPlaceFilterPop.addOnDismissListener(basePopupWindow -> changeOptionStyle(mTvOptionsRefuelPlaceItem, false));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // getInt("oilType") gives 0 when the card path was used, so only one of the two start
        // overloads decides the fuel kind.
        mLocationClient = LocationClient.getInstance(getContext());
        mSlOilCardData = getParcelable("selectedOilCardInfo");
        String oilNumber = "0#柴油";

        // Example: start(activity, 2) gives mIsFilterGas true, mProCode "4001" and label "LNG",
        // while a card with oil type 0 keeps "2001" and "0#柴油".
        if (mSlOilCardData != null || getInt("oilType") != 0) {
            mIsFilterGas = (mSlOilCardData != null ? mSlOilCardData.getOilType() : getInt("oilType")) != 0;
            mProCode = mIsFilterGas ? "4001" : "2001";
            oilNumber = mIsFilterGas ? "LNG" : oilNumber;
        }
        // Selects the distance tab and triggers the first location fix and page-1 load.
        changeTab(0);

        mTvOptionsOilNumberItem.setText(oilNumber);

        // Loads region data into the place popup ahead of its first display.
        mRefuelPlaceFilterPop.getPcaData(getCurrentActivity(), null);
    }

    /**
     * Runs on every resume while no card is held, so mIsHasOilCard reflects cards added on other
     * screens before the next station tap.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //noinspection ConstantConditions
        if (mSlOilCardData == null) {
            // 初始化就获取一次油卡信息
            getAvailableOilCard(mIsFilterGas);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the page is destroyed before initCreate assigned the client.
        if (mLocationClient != null)
            mLocationClient.release();
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout rightButtonLayout) {
        // The route-plan button is stored so onClick can recognise it by reference.
        int buttonPadding = WindowUtils.dp2px(getContext(), 15);
        mTvOptionsRoutePlan = createTextButton(buttonPadding, buttonPadding, this);
        mTvOptionsRoutePlan.setText("线路规划");
        mTvOptionsRoutePlan.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_white));
        addButton(rightButtonLayout, mTvOptionsRoutePlan, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    protected void initContentTopLayout(FrameLayout topHeaderLayout) {
        View mTopView = LayoutInflater.from(getContext()).inflate(R.layout.layout_petrol_stations_list_top_area, topHeaderLayout);
        mClTopArea = mTopView.findViewById(R.id.cl_top_area);

        mEtSearchPetrolStationText = mTopView.findViewById(R.id.et_search_petrol_station_text);
        mTvOptionsDistanceItem = mTopView.findViewById(R.id.tv_options_distance_item);
        mTvOptionsPriceItem = mTopView.findViewById(R.id.tv_options_price_item);
        mTvOptionsOilNumberItem = mTopView.findViewById(R.id.tv_options_oil_number_item);
        mTvOptionsRefuelPlaceItem = mTopView.findViewById(R.id.tv_options_refuel_place_item);

        setOnClickListener(mTvOptionsDistanceItem, mTvOptionsPriceItem, mTvOptionsOilNumberItem, mTvOptionsRefuelPlaceItem);

        // Each text change, including clearing the field, reloads page 1; an empty search sends
        // the empty string as the search term.
        mEtSearchPetrolStationText.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mSearchInfo = s.toString().trim();
                getLocationData(0);
            }
        });
        // Returning true consumes every editor action, so the IME does not also handle it; only a
        // non-empty search action reloads.
        mEtSearchPetrolStationText.setOnEditorActionListener((v, actionId, event) -> {
            String searchInfo = v.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !DataUtils.isNullString(searchInfo)) {
                hideKeyboard(mEtSearchPetrolStationText);
                getLocationData(0);
            }
            return true;
        });
    }

    private void initPetrolStationsListArea() {

        mRvPetrolStationList = findViewById(R.id.rv_petrol_station_list);
        mRvPetrolStationList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPetrolStationsListAdapter = new PetrolStationsListAdapter();
        mRvPetrolStationList.setAdapter(mPetrolStationsListAdapter);

        // Tapping a station picks between three paths: use the held card, make the user pick a
        // card first, or open the detail page without a card.
        mPetrolStationsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String stationId = mPetrolStationsListAdapter.getData().get(position).getStationId();

            if (mSlOilCardData != null) {
                PetrolStationDetailActivity.start(getCurrentActivity(), stationId, mLatitude, mLongitude, mSlOilCardData);
            } else if (mIsHasOilCard) {
                ToastUtils.show(Mode.TIPS, "请先选择一张油卡");
                OilCardManagerActivity.start(getCurrentActivity(), false, mIsFilterGas ? 1 : 0, (resultCode, intent) -> {
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        OilCardDataBean oilCardDataBean = intent.getParcelableExtra("selectedOilCardInfo");
                        PetrolStationDetailActivity.start(getCurrentActivity(), stationId, mLatitude, mLongitude, oilCardDataBean);
                    }
                });
            } else {
                // Passes the gas flag and "1" instead of a card when the user has no card for this
                // fuel kind.
                PetrolStationDetailActivity.start(getCurrentActivity(), stationId, mLatitude, mLongitude, mIsFilterGas, "1");
            }
        });

        // Pull-to-refresh re-locates without the full-screen loader, and load more skips location.
        setOnRefreshListener(refreshLayout -> getLocationData(1));
        setOnLoadMoreListener(refreshLayout -> getLocationData(2));
        // Load more starts only from an explicit pull, never automatically at the end of the list.
        setEnableAutoLoadMore(false);
    }

    /**
     * The parameter shadows the field, so callers can query for the new fuel kind before
     * mIsFilterGas is updated; a failure leaves mIsHasOilCard unchanged.
     */
    private void getAvailableOilCard(boolean mIsFilterGas) {
        GetOilListRequest getOilListRequest = new GetOilListRequest(getActivity(), mIsFilterGas ? 1 : 0, 1);
        getOilListRequest.setPages(1);

        NetUtils.getInstance().startRequest(getOilListRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                GetGasOrderListDataBean gasOrderListDataBean = GsonUtils.format(data, GetGasOrderListDataBean.class);
                // Any card at all counts, with no check on its state.
                mIsHasOilCard = gasOrderListDataBean.getData().size() > 0;
            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });
    }

    /**
     * loadType 0 shows the root loader and loads page 1 with loader handling, 1 is a
     * pull-to-refresh of page 1, and 2 or more is load-more, which reuses the stored coordinates.
     */
    private void getLocationData(int loadType) {
        if (loadType > 1) {
            // loadMore
            loadData(mPage + 1, false);
        } else {
            if (loadType == 0)
                showRootLoading();

            // The listener is replaced on each call, so only the latest request's callbacks
            // trigger loadData.
            mLocationClient.setOnLocationClientListener(new OnLocationClientListener() {
                @Override
                public void locationResult(int resultCode, double latitude, double longitude) {
                    // A successful fix (code 0) resets the timer that controls how often the
                    // permission explanation dialog appears.
                    if (resultCode == 0) {
                        AppConfigData.resetLocPermissionShowTime();
                    }
                    mLatitude = latitude;
                    mLongitude = longitude;

                    loadData(1, loadType == 0);
                }

                @Override
                public void showPermissionTips(LocationClient locationClient) {
                    // The explanation dialog is shown only when AppConfigData allows it; otherwise
                    // location is retried with false as its argument, avoiding another prompt
                    // loop.
                    if (AppConfigData.isShowLocPermissionTips()) {
                        postDelayed(() -> new CommonDialog.Builder(getContext())
                                .setTitle("权限申请")
                                .setContent("我们需要使用位置信息来查找您附近的加油（加气）站，请在接下来的页面中进行授权")
                                .setCancelBtnText("暂不")
                                .setConfirmBtnText("前往授权")
                                .setListener(new CommonDialog.OnListener() {
                                    @Override
                                    public void onConfirm() {
                                        mLocationClient.requestLocationPermission(getCurrentActivity());
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Declining the dialog falls back to the saved coordinates
                                        // and still loads the list through locationResult.
                                        double latitude = AppConfigData.getLatitude();
                                        double longitude = AppConfigData.getLongitude();
                                        locationResult(LocationClient.CODE_FAILURE, latitude, longitude);
                                    }
                                })
                                .setCancelable(false)
                                .show(), 600);
                    } else {
                        mLocationClient.startOnceLocation(false);
                    }
                }

                @Override
                public void locationPermissionSuccess(LocationClient locationClient) {
                    mLocationClient.startOnceLocation(false);
                }
            });
            // The true argument lets the client go through the permission path, which reaches
            // showPermissionTips when needed.
            mLocationClient.startOnceLocation(true);
        }
    }

    /**
     * 获取数据
     *
     * @param page         请求的页码
     * @param isUseLoading 是否已加载中状态更新UI
     */
    final void loadData(int page, boolean isUseLoading) {
        // Sends the sort value (1 for the price tab, 3 for the distance tab), fixed value 1, the
        // product code, the page and the search term.
        GetStationListRequest getStationListRequest = new GetStationListRequest(getActivity(), mTabSelected > 0 ? 1 : 3, 1,
                mProCode, page, mSearchInfo);
        getStationListRequest.setLatLon(mLatitude, mLongitude)
                .setProvinceCode(mProvinceCode)
                .setCityCode(mCityCode)
                .setAreaCode(mAreaCode);

        NetUtils.getInstance().startRequest(getStationListRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                StationListDataBean stationListDataBean = GsonUtils.format(data, StationListDataBean.class);
                // Branches below use the page number the server returns, not the requested page.
                mPage = stationListDataBean.getCurrent();
                List<StationListItemDataBean> mDataList = stationListDataBean.getData();
                // Page 1 replaces the list and scrolls to the top, and the no-more-data flag is
                // reset so load more works again after a new filter.
                if (mPage == 1) {
                    mPetrolStationsListAdapter.setNewData(mDataList, mIsFilterGas);
                    mRvPetrolStationList.scrollToPosition(0);
                    resetNoMoreData();
                } else {
                    mPetrolStationsListAdapter.addData(mDataList);
                }

                // 每页 20 条，不足一页说明没有更多数据
                if (isUseLoading) {
                    // Example: 7 stations on the first page show the list and mark no more data; 0
                    // stations show the empty-result tip with a retry button.
                    if (mPetrolStationsListAdapter.getData().size() > 0) {
                        showRootComplete();
                        if (mDataList.size() < 20) {
                            finishRefreshWithNoMoreData();
                        }
                    } else {
                        showRootTips("附近暂无支持油站~", "重新获取", layout -> getLocationData(0));
                    }
                } else {
                    // For page 1, 20 items finish the refresh normally; for a later page with 12
                    // items, the footer reports no more data.
                    if (mPage == 1) {
                        if (mDataList.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }
                    } else {
                        if (mDataList.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishLoadMoreSuccess();
                        }
                    }

                    // The tip replaces the list area only when nothing is loaded at all.
                    if (mPetrolStationsListAdapter.getData().size() == 0) {
                        showRootTips("附近暂无支持油站~", "重新获取", layout -> getLocationData(0));
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (isUseLoading) {
                    showRootTips(msg, "重试", layout -> getLocationData(0));
                } else {
                    // Uses the requested page here, because a failed response gives no current
                    // page.
                    if (page == 1) {
                        finishRefreshFailure();
                    } else {
                        finishLoadMoreFailure();
                    }
                    // Keeps already loaded stations visible when a refresh or load more fails, and
                    // shows the retry tip only when the list is empty.
                    if (mPetrolStationsListAdapter.getData().size() <= 0) {
                        showRootTips(msg, "重试", layout -> getLocationData(0));
                    }
                }
            }
        });
    }

    /**
     * 改变选中样式
     *
     * @param button      需要改变样式的控件
     * @param isSelectedTop true表示选中
     */
    private void changeOptionStyle(TextView button, boolean isSelectedTop) {
        // Draws an up or down arrow on the right and a 20×4 dp bar below; the bar is drawn in both
        // states.
        Drawable topDrawable = OtherUtils.formatDrawable(getContext(), R.mipmap.icon_option_bottom);
        Drawable bottomDrawable = OtherUtils.formatDrawable(getContext(), R.drawable.drawable_tab_bottom_selected_style);
        if (isSelectedTop) {
            topDrawable = OtherUtils.formatDrawable(getContext(), R.mipmap.icon_option_top);
        }
        if (topDrawable != null && bottomDrawable != null) {
            // 这一步必须要做,否则不会显示.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            // setCompoundDrawables uses each drawable's existing bounds, so both must be set first
            // or they do not render.
            bottomDrawable.setBounds(0, 0, WindowUtils.dp2px(getContext(), 20), WindowUtils.dp2px(getContext(), 4));
            button.setCompoundDrawables(null, null, topDrawable, bottomDrawable);
        }
    }

    /**
     * Keeps the two sort buttons mutually selected and always reloads with the full-screen loader.
     */
    private void changeTab(int position) {
        mTabSelected = position;
        if (position > 0) {
            mTvOptionsDistanceItem.setSelected(false);
            mTvOptionsPriceItem.setSelected(true);
        } else {
            mTvOptionsDistanceItem.setSelected(true);
            mTvOptionsPriceItem.setSelected(false);
        }
        getLocationData(0);
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        // After a payment result, the held card is cleared so onResume queries cards again, and
        // page 1 is reloaded with the current coordinates without a new location fix.
        if (event.getEventType() == EventConfig.UPDATE_OIL_PAY_RESULT) {
            mSlOilCardData = null;
            showRootLoading();
            loadData(1, true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvOptionsRoutePlan) {
            // Passes the current product code, the label text shown and the gas flag to route
            // planning.
            PetrolStationRoutePlanActivity.start(getCurrentActivity(), mProCode, mTvOptionsOilNumberItem.getText().toString(), mIsFilterGas);
        } else if (v == mTvOptionsDistanceItem) {
            // Tapping the already selected tab does nothing, which avoids a redundant reload.
            if (mTabSelected != 0)
                changeTab(0);
        } else if (v == mTvOptionsPriceItem) {
            if (mTabSelected != 1)
                changeTab(1);
        } else if (v == mTvOptionsOilNumberItem) {
            mOilFilterPopupWindow.showOilFilterPopup(mClTopArea, mProCode, mIsFilterGas);
        } else if (v == mTvOptionsRefuelPlaceItem) {
            mRefuelPlaceFilterPop.showPop(getCurrentActivity(), mClTopArea);
        }
    }
}
