/*
 * Shows a paged list of one fleet's goods sources for the captain id passed to start. It offers
 * two filters: a popup for origin and destination, and a collapsible panel for car length, car
 * type and goods number. Applying a filter, pull-to-refresh, load-more and the refresh event all
 * end in getData. getData builds a SelectFleetGoodsListRequest from the filter fields and replaces
 * or appends adapter rows depending on the page the server reports. Row buttons open the QR dialog
 * or the edit screen, or they store the row's position and id in mNowPosition and mNowFleetGoodsId
 * before a confirm dialog or date picker calls updateSupplyOfGoods, which reads that pair to
 * change the state and patch the row. initView must run before initCreate, because initCreate uses
 * the popup built in initDialog.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CarLengthAndModelFilterListAdapter;
import com.weltedor.driver_new_android.bean.GetTypesDataBean;
import com.weltedor.driver_new_android.fleet.adapter.FleetSupplyListAdapter;
import com.weltedor.driver_new_android.fleet.bean.FleetGoodsListDataBean;
import com.weltedor.driver_new_android.fleet.bean.SelectFleetGoodsListDataBean;
import com.weltedor.driver_new_android.fleet.request.ChangeFleetGoodsStateRequest;
import com.weltedor.driver_new_android.fleet.request.SelectFleetGoodsListRequest;
import com.weltedor.driver_new_android.home.HomeUtils;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.pop.PlaceOfLoadFilterPop;
import com.weltedor.driver_new_android.request.GetTypesRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.dialog.QrCodeDialog;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.widget.pickerview.TimePickerViewBuilder;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.TimeUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.Date;
import java.util.List;

/**
 * 车队货源列表
 */
public class FleetSupplyListActivity extends NormalActivity {

    /**
     * Extra key shared by start, which writes the captain id, and initCreate, which reads it back
     * into mCaptainId.
     */
    private static final String KEY_CAPTAIN_ID = "captainId";

    /**
     * 跳转当前页面方法
     */
    public static void start(BaseActivity baseActivity, String captainId) {
        // The captain id passed here becomes the fleet filter of every list request this screen
        // sends.
        Intent intent = new Intent(baseActivity, FleetSupplyListActivity.class);
        intent.putExtra(KEY_CAPTAIN_ID, captainId);
        baseActivity.startActivity(intent);
    }

    /**
     * The two filter tabs: the first opens the origin/destination popup and shows the chosen
     * route, the second toggles the car info panel; HomeUtils.setArrowsOrientation flips the arrow
     * on each tab.
     */
    private ShapeTextView mTvFilterFirst, mTvFilterSecond;

    /**
     * 状态展示控件
     */
    private StatusLayout mSlStatusLayout;

    /**
     * 车辆信息布局
     */
    private ConstraintLayout mClFilterCarInfoArea;

    /**
     * 货源编号输入框
     */
    private ShapeEditText mEtFilterShipperGoodsId;

    /**
     * 车长选择列表
     */
    private RecyclerView mRvFilterCarLength;

    /**
     * 其他车长布局
     */
    private LinearLayout mLlFilterOtherCarLengthArea;

    /**
     * 其他车长输入框
     */
    private ShapeEditText mEtFilterOtherCarLength;

    /**
     * 车型选择列表
     */
    private RecyclerView mRvFilterCarModel;

    /**
     * 修改有效期弹窗
     */
    private TimePickerView mSetExpirationDateOfSupplyDialog;

    /**
     * 二维码弹窗
     */
    private QrCodeDialog mQrCodeDialog;

    /**
     * Place filter popup; its selection listener writes the six from/to fields and reloads page 1.
     */
    private PlaceOfLoadFilterPop mPlaceOfLoadFilterPop;
    private FleetSupplyListAdapter mFleetSupplyListAdapter;
    /**
     * Two instances of the same adapter class, one for car length and one for car type, each
     * filled by its own GetTypesRequest.
     */
    private CarLengthAndModelFilterListAdapter mCarLengthAdapter;
    private CarLengthAndModelFilterListAdapter mCarTypeAdapter;

    /**
     * 需要车长
     */
    private String mCarLength = "";

    /**
     * 需要车型
     */
    private String mCarType = "";

    /**
     * 货源编号
     */
    private String mShipperGoodsId = "";

    /**
     * 始发地
     */
    private String mFromProvince = "";
    /**
     * The empty strings are sent as they are until the popup picks a place; choosing 全国 resets all
     * three back to empty.
     */
    private String mFromCity = "";
    private String mFromArea = "";
    /**
     * 目的地
     */
    private String mToProvince = "";
    /**
     * Set by the same rules as the origin fields, from the destination half of the popup
     * selection.
     */
    private String mToCity = "";
    private String mToArea = "";

    /**
     * 车队id
     */
    private String mCaptainId = "";

    /**
     * Page last reported by the server in getData's success path, not the page that was requested;
     * load-more asks for mPage + 1.
     */
    private int mPage = 1;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_supply_list;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        // Returns false because initList binds the layout's own SmartRefreshLayout through
        // bindRefreshLayout.
        return false;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initView() {
        setPageTitle("货源列表");
        mTvFilterFirst = findViewById(R.id.tv_filter_first);
        mTvFilterSecond = findViewById(R.id.tv_filter_second);
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        mClFilterCarInfoArea = findViewById(R.id.cl_filter_car_info_area);
        mEtFilterShipperGoodsId = findViewById(R.id.et_filter_shipper_goods_id);
        mRvFilterCarLength = findViewById(R.id.rv_filter_car_length);
        mLlFilterOtherCarLengthArea = findViewById(R.id.ll_filter_other_car_length_area);
        mEtFilterOtherCarLength = findViewById(R.id.et_filter_other_car_length);
        mRvFilterCarModel = findViewById(R.id.rv_filter_car_model);

        // Clicks on these four views are all handled in onClick below.
        setOnClickListener(R.id.tv_filter_first, R.id.tv_filter_second, R.id.btn_filter_clear, R.id.btn_filter_submit);
        // initDialog runs before initList and before initCreate, which calls getPcaData on the
        // popup created there.
        initDialog();
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Reads back the extra that start wrote under the same key.
        mCaptainId = getString(KEY_CAPTAIN_ID);

        // The first load uses the full-screen loading state; after that, the popup's place data
        // and both car option lists are requested.
        getData(1, true);
        mPlaceOfLoadFilterPop.getPcaData(getCurrentActivity(), null);
        getCarLengthList();
        getCarTypeList();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open car info panel and resets its tab arrow instead of leaving; a
        // second press then leaves the screen.
        if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
            mClFilterCarInfoArea.setVisibility(View.GONE);
            HomeUtils.setArrowsOrientation(0, mTvFilterSecond);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // The picker only accepts dates from now up to one year ahead.
        java.util.Calendar star = java.util.Calendar.getInstance();
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.YEAR, 1);

        // Picking a date calls updateSupplyOfGoods with set_up_shelf and that date; the target row
        // comes from mNowPosition and mNowFleetGoodsId, which are set before show.
        mSetExpirationDateOfSupplyDialog = new TimePickerViewBuilder(this, 1005, (date, v) -> updateSupplyOfGoods(set_up_shelf, date))
                .setLayoutRes(R.layout.layout_set_expiration_date_of_supply_dialog, v -> {
                    ShapeLinearLayout llRootLayout = (ShapeLinearLayout) v.findViewById(R.id.ll_root_layout);
                    llRootLayout.getShapeDrawableBuilder()
                            .setRadius(WindowUtils.dp2px(getContext(), 10))
                            .intoBackground();

                    // Cancel only dismisses, so returnData is not triggered and no request is
                    // sent.
                    v.findViewById(R.id.btn_cancel).setOnClickListener(v12 -> mSetExpirationDateOfSupplyDialog.dismiss());
                    ShapeButton btnConfirm = (ShapeButton) v.findViewById(R.id.btn_confirm);
                    btnConfirm.setText("上架");
                    btnConfirm.setOnClickListener(v1 -> {
                        // 点击确定按钮的时候回调返回给上层
                        mSetExpirationDateOfSupplyDialog.returnData();
                        // 同时再把自己内部关闭了
                        mSetExpirationDateOfSupplyDialog.dismiss();
                    });
                })
                .setRangDate(star, end)
                .isDialog(true)
                .build();

        mQrCodeDialog = new QrCodeDialog(getCurrentActivity());

        mPlaceOfLoadFilterPop = new PlaceOfLoadFilterPop(getContext(), false);
        mPlaceOfLoadFilterPop.setOnItemSelectedListener((fromProvince, fromCity, fromArea, toProvince, toCity, toArea) -> {
            StringBuilder sb = new StringBuilder();
            // On the origin side, 全国 shows that label and clears the origin fields instead of
            // storing the name.
            if ("全国".equals(fromProvince)) {
                sb.append("全国");
                mFromProvince = "";
                mFromCity = "";
                mFromArea = "";
            } else {
                mFromProvince = fromProvince;
                mFromCity = fromCity;
                mFromArea = fromArea;

                // The label uses the most specific non-empty level: area, else city, else
                // province. For example, province P with city C and an empty area shows C.
                if (!DataUtils.isNullString(fromArea)) {
                    sb.append(fromArea);
                } else if (!DataUtils.isNullString(fromCity)) {
                    sb.append(fromCity);
                } else {
                    sb.append(fromProvince);
                }
            }

            // The label reads "origin → destination", for example "全国 → C".
            sb.append(" → ");

            if ("全国".equals(toProvince)) {
                sb.append("全国");
                mToProvince = "";
                mToCity = "";
                mToArea = "";
            } else {
                mToProvince = toProvince;
                mToCity = toCity;
                mToArea = toArea;
                if (!DataUtils.isNullString(toArea)) {
                    sb.append(toArea);
                } else if (!DataUtils.isNullString(toCity)) {
                    sb.append(toCity);
                } else {
                    sb.append(toProvince);
                }
            }

            mTvFilterFirst.setText(sb.toString());

            // Any place selection reloads from page 1 with the full-screen loader, replacing rows
            // appended by earlier pages.
            getData(1, true);
        });
        // The arrow flips back whenever the popup closes, including dismissals made in onClick.
        mPlaceOfLoadFilterPop.setOnDismissListener(() -> HomeUtils.setArrowsOrientation(0, mTvFilterFirst));
    }

    private void initList() {
        SmartRefreshLayout srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        bindRefreshLayout(srlRefreshLayout);

        RecyclerView rvSupplyList = findViewById(R.id.rv_supply_list);

        // Automatic load-more is turned off; the load-more listener below runs only from the
        // layout's load-more gesture.
        setEnableAutoLoadMore(false);

        // 设置刷新监听
        setOnRefreshListener(refreshLayout -> getData(1, false));

        // 设置加载更多监听
        setOnLoadMoreListener(refreshLayout -> getData(mPage + 1, false));

        rvSupplyList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSupplyList.setAdapter(mFleetSupplyListAdapter = new FleetSupplyListAdapter());
        // Row child clicks dispatch on the clicked view id; state 0 rows and other rows get
        // different actions from the same two buttons.
        mFleetSupplyListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();

            FleetGoodsListDataBean dataBean = mFleetSupplyListAdapter.getData().get(position);
            int fleetGoodsState = dataBean.getFleetGoodsState();
            if (viewId == R.id.btn_show_qr_code) {
                // 展示二维码
                showQrCode(dataBean);
            } else if (viewId == R.id.btn_modify_shipping_info) {
                // 修改货源信息
                if (fleetGoodsState == 0) {
                    // For state 0, the modify button opens the edit screen for this goods id,
                    // passing true.
                    ConfigFleetGoodsInfoActivity.start(getCurrentActivity(), dataBean.getFleetGoodsId(), true);
                } else {
                    // For other states, the button reuses the date picker to put the goods back on
                    // the shelf; the default date is 90 days from today, inside the picker's
                    // one-year range.
                    mNowPosition = position;
                    mNowFleetGoodsId = dataBean.getFleetGoodsId();
                    // 修改有效期
                    java.util.Calendar instance = java.util.Calendar.getInstance();
                    instance.add(java.util.Calendar.DAY_OF_MONTH, 90);
                    mSetExpirationDateOfSupplyDialog.setDate(instance);
                    mSetExpirationDateOfSupplyDialog.show();
                }
            } else if (viewId == R.id.btn_take_down_shipping_info) {
                // 下架货源
                mNowPosition = position;
                // Position and id are stored before the dialog opens, so the confirm callback can
                // act on this row later.
                mNowFleetGoodsId = dataBean.getFleetGoodsId();
                CommonDialog.Builder builder = new CommonDialog.Builder(getContext())
                        .setTitle("请再次确认")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_confirm_text);
                // State 0 rows are taken down; rows in any other state are deleted. Both happen
                // only after the user confirms.
                if (fleetGoodsState == 0) {
                    builder.setContent("是否确定下架该货源?")
                            .setListener(() -> updateSupplyOfGoods(take_down, null));
                } else {
                    builder.setContent("是否确定删除该货源?")
                            .setListener(() -> updateSupplyOfGoods(delete, null));
                }
                builder.show();
            }
        });

        // Four-column grid with vertical scrolling disabled, so all options lay out inside the
        // panel.
        mRvFilterCarLength.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCarLengthAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterCarLength.setAdapter(mCarLengthAdapter);
        mCarLengthAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetTypesDataBean.DataBean dataBean = mCarLengthAdapter.getData().get(position);
            // 其他车长 toggles. When selectedItem returns true, the free input shows; otherwise the
            // input is cleared and hidden.
            if ("其他车长".equals(dataBean.getText())) {
                if (mCarLengthAdapter.selectedItem(position, true)) {
                    mLlFilterOtherCarLengthArea.setVisibility(View.VISIBLE);
                } else {
                    mEtFilterOtherCarLength.setText("");
                    mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
                }
            } else {
                // 再判断一下 是否有其他车长被选中
                for (int i = 0; i < mCarLengthAdapter.getData().size(); i++) {
                    GetTypesDataBean.DataBean bean = mCarLengthAdapter.getData().get(i);
                    if ("其他车长".equals(bean.getText()) && bean.isSelected()) {
                        bean.setSelected(false);
                        mCarLengthAdapter.notifyItemChanged(i);
                        mEtFilterOtherCarLength.setText("");
                        mLlFilterOtherCarLengthArea.setVisibility(View.GONE);
                    }
                }
                mCarLengthAdapter.selectedItem(position, false);
            }
        });

        mRvFilterCarModel.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCarTypeAdapter = new CarLengthAndModelFilterListAdapter();
        mRvFilterCarModel.setAdapter(mCarTypeAdapter);
        mCarTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Car type has no special option, so a click only goes to selectedItem.
            mCarTypeAdapter.selectedItem(position, false);
        });
    }

    /**
     * page is the page to request. isShowLoading true drives the full-screen status overlay (first
     * load, filter apply, retry, event); false means a refresh or load-more gesture whose spinner
     * must be finished.
     */
    private void getData(final int page, final boolean isShowLoading) {
        if (isShowLoading) {
            mSlStatusLayout.setHint("")
                    .setOnRetryListener(null)
                    .show(StatusLayout.LOADING);
        }
        // Every filter comes from the fields, so it reflects the last popup selection and the last
        // submit, not the panel's current widgets.
        SelectFleetGoodsListRequest request = new SelectFleetGoodsListRequest(getActivity(), mCaptainId, page);
        request.setFromProvince(mFromProvince)
                .setFromCity(mFromCity)
                .setFromArea(mFromArea)
                .setToProvince(mToProvince)
                .setToCity(mToCity)
                .setToArea(mToArea)
                .setNeedCarLength(mCarLength)
                .setNeedCarModel(mCarType)
                .setShipperGoodsId(mShipperGoodsId);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                SelectFleetGoodsListDataBean b = GsonUtils.format(data, SelectFleetGoodsListDataBean.class);
                SelectFleetGoodsListDataBean.DataBean dataBean = b.getData();
                // The server's current page decides between replace and append: page 1 replaces
                // the list, any other page appends to it.
                mPage = dataBean.getCurrent();    // 接口返回的当前页数
                List<FleetGoodsListDataBean> records = dataBean.getRecords();
                if (mPage == 1) {
                    mFleetSupplyListAdapter.setNewData(records);
                } else {
                    mFleetSupplyListAdapter.addData(records);
                }
                if (isShowLoading) {
                    if (mFleetSupplyListAdapter.getData().size() > 0) {
                        mSlStatusLayout.hide();
                        // A page shorter than 20 records is treated as the last. For example, 12
                        // records sets the no-more state, while exactly 20 keeps load-more
                        // available.
                        if (records.size() < 20) {
                            // 设置没有更多数据状态
                            finishRefreshWithNoMoreData();
                        } else {
                            resetNoMoreData();
                        }
                    } else {
                        // An empty result shows a hint with a 刷新 button that reloads page 1 with
                        // the loader.
                        mSlStatusLayout.setHint("暂无数据")
                                .setRetryBtnText("刷新")
                                .setOnRetryListener(layout -> getData(1, true))
                                .show(StatusLayout.NORMAL);
                    }
                } else {
                    // On the gesture path, the refresh or load-more that started the request is
                    // finished, using the same 20-record rule to mark the end.
                    if (mPage == 1) {
                        if (records.size() < 20) {
                            // 设置没有更多数据状态
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }
                    } else {
                        if (records.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishLoadMoreSuccess();
                        }
                    }
                    // After a gesture, the empty overlay appears only when the adapter holds no
                    // rows at all.
                    if (mFleetSupplyListAdapter.getData().size() == 0) {
                        mSlStatusLayout.setHint("暂无数据")
                                .setRetryBtnText("刷新")
                                .setOnRetryListener(layout -> getData(1, true))
                                .show(StatusLayout.NORMAL);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On the loader path, the overlay shows the server message with a 重试 button that
                // reloads page 1.
                if (isShowLoading) {
                    mSlStatusLayout.setHint(msg)
                            .setRetryBtnText("重试")
                            .setOnRetryListener(layout -> getData(1, true))
                            .show(StatusLayout.NORMAL);
                } else {
                    // Here the requested page, not mPage, picks which spinner to fail, because a
                    // failed response carries no page number.
                    if (page == 1) {
                        finishRefreshFailure();
                    } else {
                        finishLoadMoreFailure();
                    }
                    // Existing rows stay visible after a failed gesture; the error overlay covers
                    // the list only when it is empty.
                    if (mFleetSupplyListAdapter.getData().size() <= 0) {
                        mSlStatusLayout.setHint(msg)
                                .setRetryBtnText("重试")
                                .setOnRetryListener(layout -> getData(1, true))
                                .show(StatusLayout.NORMAL);
                    }
                }
            }
        });
    }

    /**
     * 获取车长列表
     */
    private void getCarLengthList() {
        // car_length selects the option type; each response replaces the adapter's options.
        NetUtils.getInstance().startRequest(new GetTypesRequest(getActivity(), "car_length"), data -> {
            GetTypesDataBean b = GsonUtils.format(data, GetTypesDataBean.class);
            mCarLengthAdapter.setNewData(b.getData());
        });
    }

    /**
     * 获取车型列表
     */
    private void getCarTypeList() {
        // Same as the car length fetch, with car_type as the option type.
        NetUtils.getInstance().startRequest(new GetTypesRequest(getActivity(), "car_type"), data -> {
            GetTypesDataBean b = GsonUtils.format(data, GetTypesDataBean.class);
            mCarTypeAdapter.setNewData(b.getData());
        });
    }

    /**
     * 当前操作的货源位置及id
     */
    private int mNowPosition;
    /**
     * Set by row clicks and read by updateSupplyOfGoods; the request and the success patch both
     * act on whichever row was stored last.
     */
    private String mNowFleetGoodsId;
    /**
     * Update types passed to ChangeFleetGoodsStateRequest; the success branch also uses them to
     * pick the toast and the row update.
     */
    private static final int take_down = 1;
    private static final int delete = 2;
    private static final int set_up_shelf = 0;

    /**
     * 展示二维码
     */
    private void showQrCode(FleetGoodsListDataBean dataBean) {
        String shipperGoodsFormCity = dataBean.getShipperGoodsFormCity();
        String shipperGoodsFormArea = dataBean.getShipperGoodsFormArea();
        String shipperGoodsToCity = dataBean.getShipperGoodsToCity();
        String shipperGoodsToArea = dataBean.getShipperGoodsToArea();

        // Placeholders are shown when the row lacks the matching address data.
        String loadAddress = "起始地暂无";
        String loadAddressDetail = "暂无详细地址";
        String unloadAddress = "终到地暂无";
        String unloadAddressDetail = "暂无详细地址";

        // City and area are joined only when both are present; for example, city C with an empty
        // area keeps 起始地暂无.
        if (!DataUtils.isNullString(shipperGoodsFormCity) && !DataUtils.isNullString(shipperGoodsFormArea)) {
            loadAddress = shipperGoodsFormCity + shipperGoodsFormArea;
        }
        if (!DataUtils.isNullString(shipperGoodsToCity) && !DataUtils.isNullString(shipperGoodsToArea)) {
            unloadAddress = shipperGoodsToCity + shipperGoodsToArea;
        }
        if (!DataUtils.isNullString(dataBean.getShipperGoodsFormAddress())) {
            loadAddressDetail = dataBean.getShipperGoodsFormAddress();
        }
        if (!DataUtils.isNullString(dataBean.getShipperGoodsToAddress())) {
            unloadAddressDetail = dataBean.getShipperGoodsToAddress();
        }

        String id = dataBean.getFleetGoodsId();
        String goodsDetailTypeName = dataBean.getShipperGoodsDetailTypeName();
        // Passes the goods source code, id, goods type name and four address strings; the dialog
        // title includes the current user name from UserInfoData.
        mQrCodeDialog.showQrDialog(QrCodeDialog.MODE_GOODS_CODE, dataBean.getFleetGoodsSourceCode(), "运力组织(" + UserInfoData.getUserName(true) + ")", id, goodsDetailTypeName,
                loadAddress, loadAddressDetail, unloadAddress, unloadAddressDetail);
    }

    @SingleClick
    private void updateSupplyOfGoods(int updateType, Date fleetGoodsUnloadDate) {
        // Acts on mNowFleetGoodsId, so every caller must have stored the row first.
        ChangeFleetGoodsStateRequest request = new ChangeFleetGoodsStateRequest(getActivity(), mNowFleetGoodsId, updateType);
        // The unload date is sent only for set_up_shelf with a non-null date, formatted as
        // yyyy-MM-dd.
        if (updateType == set_up_shelf && fleetGoodsUnloadDate != null) {
            request.setUnloadDate(TimeUtils.date2String(fleetGoodsUnloadDate, TimeUtils.createSimpleDateFormat("yyyy-MM-dd")));
        }
        NetUtils.getInstance().startRequest(request,
                getLoadingDialog(),
                (data, fromCache) -> {
                    // On success, delete removes the row at mNowPosition; shelf passes the date in
                    // milliseconds (0 when null) to updateFleetGoodsState; take-down passes
                    // updateType, which is 1.
                    if (updateType == delete) {
                        ToastUtils.show(Mode.SUCCESS, "删除成功");
                        mFleetSupplyListAdapter.remove(mNowPosition);
                    } else if (updateType == set_up_shelf) {
                        ToastUtils.show(Mode.SUCCESS, "上架成功");
                        long t = fleetGoodsUnloadDate != null ? fleetGoodsUnloadDate.getTime() : 0;
                        mFleetSupplyListAdapter.updateFleetGoodsState(mNowPosition, t);
                    } else {
                        ToastUtils.show(Mode.SUCCESS, "下架成功");
                        mFleetSupplyListAdapter.updateFleetGoodsState(mNowPosition, updateType);
                    }
                });
    }

    @Override
    public void updateData(RefreshDataEvent e) {
        // Only UPDATE_FLEET_SUPPLY_LIST reloads page 1 with the loader; other event types are
        // ignored.
        switch (e.getEventType()) {
            case EventConfig.UPDATE_FLEET_SUPPLY_LIST:
                getData(1, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The first tab toggles the popup and also closes the car panel, so only one filter is
        // open at a time.
        if (viewId == R.id.tv_filter_first) {
            if (mPlaceOfLoadFilterPop.isShowing()) {
                mPlaceOfLoadFilterPop.dismiss();
            } else {
                mPlaceOfLoadFilterPop.showPop(getCurrentActivity(), mTvFilterFirst);
                HomeUtils.setArrowsOrientation(1, mTvFilterFirst);
            }
            if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                mClFilterCarInfoArea.setVisibility(View.GONE);
                HomeUtils.setArrowsOrientation(0, mTvFilterSecond);
            }
        } else if (viewId == R.id.tv_filter_second) {
            // The second tab closes the popup first, then toggles the panel and its arrow.
            if (mPlaceOfLoadFilterPop.isShowing()) {
                mPlaceOfLoadFilterPop.dismiss();
            }
            if (mClFilterCarInfoArea.getVisibility() == View.VISIBLE) {
                mClFilterCarInfoArea.setVisibility(View.GONE);
                HomeUtils.setArrowsOrientation(0, mTvFilterSecond);
            } else {
                mClFilterCarInfoArea.setVisibility(View.VISIBLE);
                HomeUtils.setArrowsOrientation(1, mTvFilterSecond);
            }
        } else if (viewId == R.id.btn_filter_clear) {
            // 货源编号
            mEtFilterShipperGoodsId.setText("");
            // 其他车长
            mEtFilterOtherCarLength.setText("");
            mLlFilterOtherCarLengthArea.setVisibility(View.GONE);

            // 清除选中车长
            mCarLengthAdapter.resetSelectedItem();
            // Clearing leaves the panel open and sends no request.
            mCarTypeAdapter.resetSelectedItem();
        } else if (viewId == R.id.btn_filter_submit) {
            // While the other-length input is shown, its typed value overrides the grid selection.
            if (mLlFilterOtherCarLengthArea.getVisibility() == View.VISIBLE) {
                // 判断车长是否有输入
                if (DataUtils.isNullString(mEtFilterOtherCarLength.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入车长");
                    return;
                } else {
                    // The text is trimmed and parsed. For example, " 12.5 " is accepted as 12.5,
                    // "abc" fails parsing and "60" exceeds the 50 limit. Each failing case returns
                    // before any filter field changes.
                    String otherCarLength = mEtFilterOtherCarLength.getText().toString().trim();
                    double otherCarLengthValue;
                    try {
                        otherCarLengthValue = Double.parseDouble(otherCarLength);
                    } catch (NumberFormatException ex) {
                        ToastUtils.show(Mode.WARN, "请输入正确的车长");
                        return;
                    }
                    if (otherCarLengthValue > 50) {
                        ToastUtils.show(Mode.WARN, "车长不能大于50米");
                        return;
                    }
                    // Stored as the trimmed text, not the parsed number.
                    mCarLength = otherCarLength;
                }
            } else {
                // Otherwise the grid's selected text is used as the car length.
                mCarLength = mCarLengthAdapter.getSelectedText();
            }
            // mCarLength, mCarType and mShipperGoodsId change only here. Clearing the panel resets
            // the widgets but keeps the filters used by the last request until submit is pressed.
            mCarType = mCarTypeAdapter.getSelectedText();
            mShipperGoodsId = mEtFilterShipperGoodsId.getText().toString().trim();
            // The panel closes and its arrow resets before page 1 reloads with the loader.
            mClFilterCarInfoArea.setVisibility(View.GONE);
            HomeUtils.setArrowsOrientation(0, mTvFilterSecond);
            getData(1, true);
        }
    }
}
