/*
 * Shows one tab of the driver's waybill list, chosen by a state number from the fragment
 * arguments, with pull-to-refresh and pull-up load-more paging. The filters (plate number, driver
 * order type, abnormal state) are read from the parent WaybillFragment on every request and on
 * each resume. A change in any filter, or the force flag, reloads page 1. Each successful page
 * becomes waybill rows; for drivers with at least three rows outside the invoice tab, one station
 * row may be fetched and inserted before showData updates the adapter and the refresh state. Row
 * buttons are delegated to WaybillButtonClickListener, which calls back into uploadReceipt,
 * confirmSplitDelivery and applyInvoice.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.abnormal_order.activity.HandleAbnormalOrderActivity;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.WaybillFragment;
import com.weltedor.driver_new_android.mmkv.AppConfigData;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.oil.OilUtils;
import com.weltedor.driver_new_android.oil.activity.PetrolStationRoutePlanActivity;
import com.weltedor.driver_new_android.oil.bean.StationListDataBean;
import com.weltedor.driver_new_android.oil.bean.StationListItemDataBean;
import com.weltedor.driver_new_android.oil.request.GetStationListRequest;
import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.driver_new_android.waybill.activity.SubWaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.activity.SubmitOrderInfoActivity;
import com.weltedor.driver_new_android.waybill.activity.UploadWaybillInfoActivity;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.adapter.DriverWaybillListAdapter;
import com.weltedor.driver_new_android.waybill.bean.DriverWaybillListDataBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.request.ArriveOrderRequest;
import com.weltedor.driver_new_android.waybill.request.BaiWangQueryDriverRequest;
import com.weltedor.driver_new_android.waybill.request.BaiWangSubmitRequest;
import com.weltedor.driver_new_android.waybill.request.GetWaybillListRequest;
import com.weltedor.tools.activity.WebActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.layout.DriverBottomTabBarLayout;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WaybillListFragment extends BaseFragment<MainActivity> {

    private static final String KEY_STATE = "state";
    /**
     * State value of the invoice-application tab; on this tab the invoice tip bar is shown and no
     * station row is inserted.
     */
    public static final int STATE_INVOICE_APPLY = 6;

    /**
     * The state is stored in the arguments; initView and initList read it straight from there with
     * default 1 instead of using mState.
     */
    public static WaybillListFragment newInstance(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, state);
        WaybillListFragment waybillListFragment = new WaybillListFragment();
        waybillListFragment.setArguments(bundle);
        return waybillListFragment;
    }

    /**
     * Looked up in initView and then set up by initList.
     */
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvWaybillList;
    private DrawableTextView mDtvNoDataTip;
    /**
     * 运单列表适配器
     */
    private DriverWaybillListAdapter mWaybillListAdapter;
    /**
     * 当前页码
     */
    private int mPage = 1;

    /**
     * 车牌号
     */
    private String mCarPlateNumber;

    /**
     * 司机运单类型
     */
    private int mDriverOrderType = 0;

    /**
     * 异常订单状态
     */
    private int mOrderAbnormalState = -1;

    /**
     * 是否强制刷新
     */
    private boolean mIsForceRefresh = true;

    /**
     * 运单状态
     */
    private int mState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybill_list;
    }

    @Override
    protected void initView() {
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvWaybillList = findViewById(R.id.rv_waybill_list);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        // The invoice tip bar is optional in the layout; when it is present it is visible only on
        // the invoice tab, and only there does the guide button open the guide web page.
        View invoiceApplyTipRoot = findViewById(R.id.ll_invoice_apply_tip);
        if (invoiceApplyTipRoot != null) {
            boolean invoiceApplyPage = getInt(KEY_STATE, 1) == STATE_INVOICE_APPLY;
            invoiceApplyTipRoot.setVisibility(invoiceApplyPage ? View.VISIBLE : View.GONE);
            View invoiceGuideButton = findViewById(R.id.tv_invoice_guide_btn);
            if (invoiceGuideButton != null && invoiceApplyPage) {
                invoiceGuideButton.setOnClickListener(v -> WebActivity.start(getAttachActivity(),
                        "https://admin.waybill-platform.example/driverManual/driver-register-guide/natural-invoice/index.html?v=20260902",
                        "代开指南",
                        false));
            }
        }

        // 司机端列表底部留出底部导航栏的高度
        if (UserInfoData.isDriver(false)) {
            DriverBottomTabBarLayout.applyListBottomInset(mSrlRefreshLayout);
        }

        // initList needs the views found above, so it runs last.
        initList();
    }

    @Override
    protected void initData() {
        // mState is the value getData sends and reports back to the parent for the tab count; it
        // is 1 when no argument was set.
        mState = getInt(KEY_STATE, 1);
    }

    @Override
    protected void onActivityResume() {
        // 筛选项有变化或需要强制刷新时, 重新请求第一页
        boolean isMatchFilter = checkFilterData(mIsForceRefresh);
        // Here the force flag is passed in, so a pending setForceRefresh(true) reloads even when
        // no filter changed.
        if (isMatchFilter) {
            getData(1, false);
        }
    }

    @Override
    protected void onFragmentResume(boolean first) {
        // 筛选项有变化或需要强制刷新时, 重新请求第一页
        boolean isMatchFilter = checkFilterData(first);
        // The first visible resume always loads; later ones reload only when checkFilterData sees
        // a filter change or finds the force flag still set.
        if (isMatchFilter) {
            getData(1, false);
        }
    }

    /**
     * 设置是否需要刷新
     */
    public void setForceRefresh(boolean refresh) {
        // The flag stays true until showData runs, and failed requests do not reach showData, so
        // after a failure the next resume reloads again.
        this.mIsForceRefresh = refresh;
    }

    public void getData(int page, boolean isManualRefresh) {
        // When logged out, no request is made; showData gets an empty list and size 0, so the
        // no-data tip is shown and the footer is marked as having no more data.
        if (!UserInfoData.isLogin(getContext())) {
            // 未登录不调用接口
            showData(new ArrayList<>(), 0, isManualRefresh, 10);
            return;
        }
        // 记录当前页码
        mPage = page;
        // mPage is set before the request so the callbacks read the requested page; onFailure
        // steps it back by one when it is above 1, so a failed load-more asks for the same page
        // next time.
        GetWaybillListRequest request = new GetWaybillListRequest(getContext(), mState, mPage);
        // Filters are taken from the parent at request time; requireParentFragment throws if this
        // fragment is not nested, and the cast requires the parent to be a WaybillFragment.
        String carPlateNumber = ((WaybillFragment)requireParentFragment()).getWaybillFilterCarPlateNum();
        request.setDriverOrderType(((WaybillFragment) requireParentFragment()).getDriverOrderType());
        request.setOrderAbnormalState(((WaybillFragment) requireParentFragment()).getOrderAbnormalState());
        // An empty plate filter is not set on the request at all.
        if (!DataUtils.isNullString(carPlateNumber)) {
            request.setCarPlateNum(carPlateNumber);
        }
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                // The total from the reply updates the parent's tab count before the rows are
                // built, even when the page is empty.
                WaybillListDataBean.ResultBean resultBean = GsonUtils.format(data, WaybillListDataBean.class).getResult();
                // 更新tab指示器上占位的数字
                ((WaybillFragment)requireParentFragment()).updateWaybillNum(mState, resultBean.getTotal());
                List<OrderListDataBean> resultList = resultBean.getList();
                List<DriverWaybillListDataBean> dataList = new ArrayList<>();
                int size = resultList.size();
                if (size <= 0) {
                    // 没有运单的时候, 列表为空
                    showData(dataList, size, isManualRefresh, 10);
                    return;
                }
                // Each order becomes a row of type 11011, the same value the item click listener
                // checks to tell waybill rows from station rows.
                for (int i = 0; i < resultList.size(); i++) {
                    DriverWaybillListDataBean dataBean = new DriverWaybillListDataBean();
                    // 运单条目
                    dataBean.setItemType(11011);
                    dataBean.setOrderListData(resultList.get(i));
                    dataList.add(dataBean);
                }

                // 开票申请列表不插入油站
                if (mState != STATE_INVOICE_APPLY && UserInfoData.isDriver(false) && dataList.size() >= 3) {
                    // A station row is requested only off the invoice tab, for drivers, when the
                    // page has at least three orders; the page size limit passed on is 10.
                    getOilStationData(dataList, size, isManualRefresh, 10, 3);
                } else {
                    showData(dataList, size, isManualRefresh, 10);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

                // The list is hidden only if nothing was loaded before, so a failed load-more
                // keeps the rows already shown.
                if (mWaybillListAdapter.getData().size() <= 0) {
                    // 加载失败, 则显示暂无数据文字
                    mRvWaybillList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }

                // 结束刷新或者加载
                if (isManualRefresh) {
                    // Only manual loads finish the header or footer, marking it as failed; which
                    // one depends on whether the requested page was 1.
                    if (mPage == 1) {
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                }
                // 恢复页码
                if (mPage > 1) {
                    mPage -= 1;
                }
            }
        });
    }

    /**
     * 请求油站数据, 插入到运单列表中
     */
    private void getOilStationData(List<DriverWaybillListDataBean> dataList,
                                   int orderSize,
                                   boolean isManualRefresh,
                                   int limit,
                                   int insertPosition) {
        // Both outcomes end in showData, so a failed station request still shows the waybill page
        // unchanged.
        NetUtils.getInstance().startRequest(new GetStationListRequest(getAttachActivity(), mPage, 1),
                new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                StationListDataBean dataBean = GsonUtils.format(data, StationListDataBean.class);
                List<StationListItemDataBean> resultList = dataBean.getData();
                if (resultList.size() > 0) {
                    DriverWaybillListDataBean driverWaybillListDataBean = new DriverWaybillListDataBean();
                    // 油站条目
                    driverWaybillListDataBean.setItemType(11012);
                    // Only the first returned station is used.
                    driverWaybillListDataBean.setOilData(resultList.get(0));
                    // The station row goes after at most insertPosition orders; with 10 orders and
                    // position 3 it becomes the fourth row. orderSize counts orders only, so the
                    // paging check below ignores the extra row.
                    int index = Math.min(orderSize, insertPosition);
                    dataList.add(index, driverWaybillListDataBean);
                }
                showData(dataList, orderSize, isManualRefresh, limit);
            }

            @Override
            public void onFailure(int code, String message) {
                showData(dataList, orderSize, isManualRefresh, limit);
            }
        });
    }

    private void showData(List<DriverWaybillListDataBean> dataList, int orderSize, boolean isManualRefresh, int limit) {
        // Page 1 replaces the adapter data and clears the no-more-data state; later pages are
        // appended.
        if (mPage == 1) {
            mWaybillListAdapter.setNewData(dataList);
            mSrlRefreshLayout.resetNoMoreData();
        } else {
            mWaybillListAdapter.addData(dataList);
        }

        // Visibility depends on the whole adapter, not on this page, so an empty later page leaves
        // the earlier rows visible.
        if (mWaybillListAdapter.getData().size() > 0) {
            mRvWaybillList.setVisibility(View.VISIBLE);
            mDtvNoDataTip.setVisibility(View.GONE);
        } else {
            // 没有数据, 则显示暂无数据文字
            mRvWaybillList.setVisibility(View.GONE);
            mDtvNoDataTip.setVisibility(View.VISIBLE);
        }

        if (isManualRefresh) {
            if (mPage == 1) {
                // Example: a manual first page with 7 orders finishes the refresh with no more
                // data, while 10 orders leave load-more open; an inserted station row never counts
                // toward the limit.
                if (orderSize < limit) {
                    mSrlRefreshLayout.finishRefreshWithNoMoreData();
                } else {
                    mSrlRefreshLayout.finishRefresh();
                }
            } else {
                if (orderSize < limit) {
                    mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSrlRefreshLayout.finishLoadMore();
                }
            }
        } else {
            // Automatic loads such as resumes or reloads after an action never finish the header,
            // but they still mark the end of paging when the page has fewer orders than the limit.
            if (orderSize < limit) {
                mSrlRefreshLayout.finishRefreshWithNoMoreData();
            }
        }

        // 置位强制刷新状态
        mIsForceRefresh = false;
    }

    private void initList() {
        if (mSrlRefreshLayout == null) {
            return;
        }
        // Load-more runs only when the user pulls up, and not while the content is shorter than
        // the screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after mPage; getData stores it before sending.
                getData(mPage + 1, true);
            }
        });
        mRvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        mWaybillListAdapter = new DriverWaybillListAdapter();
        mWaybillListAdapter.setListState(getInt(KEY_STATE, 1));
        mRvWaybillList.setAdapter(mWaybillListAdapter);
        /**
         * 设置各种按钮的点击事件
         */
        mWaybillListAdapter.setOnButtonClickListener(new WaybillButtonClickListener(this));
        /**
         * 设置Item中各种子项的点击事件
         */
        mWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child views belong to waybill rows, so the order bean at the clicked adapter
            // position is read for every branch.
            OrderListDataBean item = mWaybillListAdapter.getData().get(position).getOrderListData();

            String orderId = item.getOrderId();
            int viewId = view.getId();
            if (viewId == R.id.tv_copy_order) {
                // 复制订单号
                ClipboardUtils.copy(getContext(), "订单号",  item.getOrderNum());
            } else if (viewId == R.id.tv_show_waybill_detail) {
                // 查看运单详情
                WaybillDetailActivity.start(getAttachActivity(), orderId, false);
            } else if (viewId == R.id.ll_upload_abnormal_order_tips_area) {
                // 处理异常运单
                HandleAbnormalOrderActivity.start(getAttachActivity(), orderId);
            } else if (viewId == R.id.tv_jump_route_plan_page) {
                // The route page gets the order's from and to addresses and coordinates together
                // with the fuel chosen below.
                LatLng fromLatLng = new LatLng(item.getFormLat(), item.getFormLng());
                LatLng toLatLng = new LatLng(item.getToLat(), item.getToLng());
                int oilType = item.getOilType();
                String oilCode;
                String oilName;
                // The oil type picks the code and label sent to the route page: 0, 3 and 1 are
                // handled explicitly and every other value falls to the last branch; for example
                // type 1 sends code 4001 with label LNG.
                if (oilType == 0) {
                    // 柴油类型, 需要传递对应的油号编码, 展示对应的名称
                    oilCode = "2001";
                    oilName = "0#柴油";
                } else if (oilType == 3) {
                    // 充电类型, 没有油号编码
                    oilCode = "";
                    oilName = "充电";
                } else if (oilType == 1) {
                    // LNG类型
                    oilCode = "4001";
                    oilName = "LNG";
                } else {
                    // CNG类型
                    oilCode = "4002";
                    oilName = "CNG";
                }
                PetrolStationRoutePlanActivity.start(getAttachActivity(),
                        item.getShipperGoodsFormAdderss(),
                        fromLatLng,
                        item.getShipperGoodsToAddress(),
                        toLatLng,
                        oilCode,
                        oilName,
                        oilType);
            }
        });
        /**
         * 设置Item的点击事件
         */
        mWaybillListAdapter.setOnItemClickListener((adapter, view, position) -> {
            DriverWaybillListDataBean dataBean = mWaybillListAdapter.getItem(position);
            if (dataBean != null) {
                // Any row whose type is not the waybill value is treated as a station row, and its
                // station bean is read.
                if (dataBean.getItemType() == 11011) {
                    // 运单条目, 跳转到运单详情
                    WaybillDetailActivity.start(getAttachActivity(), dataBean.getOrderListData().getOrderId(), false);
                } else {
                    // 油站条目, 校验油卡后跳转到油站详情
                    StationListItemDataBean itemDataBean = dataBean.getOilData();
                    int stationOilType = itemDataBean.getStationOilType();
                    // The station detail page opens from the oil-card check callback, with the
                    // check result and the last saved location.
                    OilUtils.checkOilCard(getActivity(), getLoadingDialog(), stationOilType, success -> {
                        OilUtils.jumpPetrolStationDetailPage(getAttachActivity(),
                                success,
                                itemDataBean.getStationId(),
                                AppConfigData.getLatitude(),
                                AppConfigData.getLongitude(),
                                stationOilType,
                                itemDataBean.getOilType(),
                                false);
                    });
                }
            }
        });
    }

    /**
     * 上传回单
     */
    final void uploadReceipt(OrderListDataBean item, boolean isLoaded) {
        // An order counts as split when its transport type is 7 or it is marked as many-time;
        // split orders send the split id to the submit page and use the sub-waybill page for
        // receipts.
        boolean isSplitOrder = item.getShipperGoodsTransportType() == 7
                || item.getIsManyTime() == 1;
        // isLoaded comes from the button label: true opens the submit-info page and false opens a
        // receipt upload page.
        if (isLoaded) {
            if (isSplitOrder) {
                SubmitOrderInfoActivity.start(getAttachActivity(),
                        item.getOrderSplitId(),
                        item.getDriverPlateNumber(),
                        false,
                        item.getIsManyTime() == 1,
                        true);
            } else {
                SubmitOrderInfoActivity.start(getAttachActivity(),
                        item.getOrderId(),
                        item.getDriverPlateNumber(), false);
            }
        } else {
            if (isSplitOrder) {
                // The flag passed is whether the logged-in user is the order's driver.
                SubWaybillDetailActivity.start(getAttachActivity(),
                        item.getOrderId(),
                        item.getDriverPlateNumber(), false,
                        UserInfoData.getUserId().equals(item.getOrderDriverId()),
                        false,
                        false);
            } else {
                UploadWaybillInfoActivity.start(getAttachActivity(),
                        item.getOrderId(),
                        item.getDriverPlateNumber(), false,
                        UserInfoData.getUserId().equals(item.getOrderDriverId()),
                        false,
                        false);
            }
        }
    }

    /**
     * 拆单跳转方法
     */
    final void confirmSplitDelivery(int type, OrderListDataBean item) {
        // Any positive type means end of day; 0 or a negative value means the next trip.
        String dialogTitle = type > 0 ? "结束本天运输" : "打卡开启下趟";
        String dialogContent = type > 0 ? "确定要结束本天运输吗?" : "确定要打卡开启下趟吗?";
        new CommonDialog.Builder(getContext())
                .setTitle(dialogTitle)
                .setContent(dialogContent)
                .setCancelBtnText(R.string.str_cancel_text)
                .setConfirmBtnText(R.string.str_confirm_text)
                .setListener(() -> {
                    // 结束本天运输且拆单状态为3时, 直接调用确认送达接口
                    if (type > 0 && (item.getOrderSplitState() == 3)) {
                        // This branch skips the delivery page and sends the arrive request
                        // directly with mode 1 and the split id; ArriveOrderResponseListener
                        // handles the reply.
                        String orderId = item.getOrderId();
                        NetUtils.getInstance().startRequest(new ArriveOrderRequest(getAttachActivity(),
                                1,
                                orderId,
                                item.getOrderSplitId()), getLoadingDialog(), new ArriveOrderResponseListener(this, orderId, item));
                    } else {
                        String orderId = item.getOrderId();
                        String splitId = item.getOrderSplitId();
                        int shipperGoodsTransportType = item.getShipperGoodsTransportType();
                        double signRange;
                        double[] coordinates;
                        // Transport type 7 uses the split's sign range and destination
                        // coordinates; other types use the order's.
                        if (shipperGoodsTransportType == 7) {
                            // 拆单运输使用拆单的签收范围和送达坐标
                            signRange = item.getOrderSplitToSignalRange();
                            coordinates = new double[]{item.getToLatitude(), item.getToLongitude()};
                        } else {
                            signRange = item.getToSignalRange();
                            coordinates = new double[]{item.getToLat(), item.getToLng()};
                        }
                        String carType = item.getCarXingshizhengCarType();
                        String carXingshizhengUserType = item.getCarXingshizhengUserType();
                        double carLength = Double.parseDouble(item.getCarLength());
                        // Same rule as the list button: true for a light or mini type, a length of
                        // 4.2 or less, or a hazardous use type.
                        boolean isDangerousGoods = carType.contains("轻型") || carType.contains("微型") || 4.2 >= carLength ||
                                carXingshizhengUserType.contains("危化品") ||
                                carXingshizhengUserType.contains("危险品");
                        // Example: end of day gives mode 3; the next trip gives 2 on transport
                        // type 7 and 1 otherwise; the whole-order button uses 0.
                        int deliveryType = type > 0 ? 3 : shipperGoodsTransportType == 7 ? 2 : 1;
                        ConfirmDeliveryActivity.showPage(getAttachActivity(),
                                deliveryType,
                                orderId,
                                splitId,
                                item.getPlatformId(),
                                item.getAccountType(),
                                item.getDriverPlateNumber(),
                                signRange,
                                coordinates,
                                isDangerousGoods,
                                item.getOrderProxDriverId(),
                                item.getOrderTypeTag(),
                                buildDeliveryToAddress(item)
                        );
                    }
                }).show();
    }

    /**
     * Joins province, city, area and street with no separator and trims only the two ends.
     */
    static String buildDeliveryToAddress(OrderListDataBean item) {
        return (item.getShipperGoodsToProvince()
                + item.getShipperGoodsToCity()
                + item.getShipperGoodsToArea()
                + item.getShipperGoodsToAddress()).trim();
    }

    /**
     * Returns whether page 1 should be reloaded. With forceRefresh it only records the parent's
     * current filters and returns true. Otherwise each changed filter updates its saved copy and
     * sets mIsForceRefresh, and the method returns that flag, which setForceRefresh may also have
     * set.
     */
    private boolean checkFilterData(boolean forceRefresh) {
        String carPlateNumber = ((WaybillFragment)requireParentFragment()).getWaybillFilterCarPlateNum();
        int driverOrderType = ((WaybillFragment) requireParentFragment()).getDriverOrderType();
        int orderAbnormalState = ((WaybillFragment) requireParentFragment()).getOrderAbnormalState();

        // 如果是强制刷新, 则不需要比较前后筛选项数据
        if (forceRefresh) {
            mCarPlateNumber = carPlateNumber;
            mDriverOrderType = driverOrderType;
            mOrderAbnormalState = orderAbnormalState;
            return true;
        }

        if (!mCarPlateNumber.equals(carPlateNumber)) {
            // 不相等, 则置位强制刷新状态
            mIsForceRefresh = true;
            mCarPlateNumber = carPlateNumber;
        }

        if (mDriverOrderType != driverOrderType) {
            // 不相等, 则置位强制刷新状态
            mIsForceRefresh = true;
            mDriverOrderType = driverOrderType;
        }

        if (mOrderAbnormalState != orderAbnormalState) {
            // 不相等, 则置位强制刷新状态
            mIsForceRefresh = true;
            mOrderAbnormalState = orderAbnormalState;
        }
        return mIsForceRefresh;
    }

    /**
     * 申请开票
     */
    final void applyInvoice(OrderListDataBean item) {
        // An empty order id stops here with a warning before any request is made.
        if (DataUtils.isNullString(item.getOrderId())) {
            ToastUtils.show(Mode.WARN, "订单信息异常");
            return;
        }
        NetUtils.getInstance().startRequest(
                new BaiWangSubmitRequest(getActivity(), item.getOrderId()),
                getLoadingDialog(),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // The reply's data field may be a plain URL string or an object
                            // holding url; when it is an object, its url field is used.
                            JSONObject jsonObject = new JSONObject(data);
                            String url = jsonObject.optString("data");
                            if (jsonObject.optJSONObject("data") != null) {
                                url = jsonObject.optJSONObject("data").optString("url");
                            }
                            // A missing URL or the literal text null counts as no link.
                            if (DataUtils.isNullString(url) || "null".equals(url)) {
                                ToastUtils.show(Mode.ERROR, "未获取到开票链接");
                                return;
                            }
                            WebActivity.start(getAttachActivity(), url, "开票申请", false);
                            // After the invoice page opens, the list reloads page 1 without
                            // finishing any refresh header.
                            getData(1, false);
                        } catch (Exception e) {
                            // Any parse error shows a failure toast and skips the reload.
                            ToastUtils.show(Mode.ERROR, "开票链接解析失败");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        ToastUtils.show(Mode.ERROR, message);
                    }
                }
        );
    }

    /**
     * 查询司机开票状态, 成功后刷新列表
     */
    public void queryInvoiceStatus() {
        // Logged-out users skip the query entirely.
        if (!UserInfoData.isLogin(getContext())) {
            return;
        }
        NetUtils.getInstance().startRequest(new BaiWangQueryDriverRequest(getActivity()), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String data) {
                // Only a successful query reloads page 1; a failure does nothing, not even a
                // toast.
                getData(1, false);
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

}
