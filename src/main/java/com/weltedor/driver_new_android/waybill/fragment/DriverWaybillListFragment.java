/*
 * Shows a paged list of a driver's waybills for one status, loaded from the server, and sends each
 * row's buttons to the screen or request that acts on that waybill. The status is read from the
 * arguments in initView. The car plate filter is read from the parent each time it is needed;
 * getData and checkFilterData both cast requireParentFragment to DriverWaybillFragment, so that
 * must be the parent. Resume callbacks ask checkFilterData whether to reload page 1. A successful
 * load reports the total to the parent and clears mIsForceRefresh, so later resumes reload only
 * when forced or when the plate filter changes.
 */
package com.weltedor.driver_new_android.waybill.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.event.ChangeUploadOrderDataStatusEvent;
import com.weltedor.driver_new_android.event.CheckAccountProgressEvent;
import com.weltedor.driver_new_android.event.VoicePromptAndDialogEvent;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.home.fragment.DriverWaybillFragment;
import com.weltedor.driver_new_android.waybill.activity.CommentActivity;
import com.weltedor.driver_new_android.waybill.activity.ConfirmDeliveryActivity;
import com.weltedor.driver_new_android.waybill.activity.NextSplitOrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.activity.OrderConfirmationActivity;
import com.weltedor.driver_new_android.waybill.activity.SubmitOrderInfoActivity;
import com.weltedor.driver_new_android.waybill.activity.UploadWaybillInfoActivity;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.adapter.WaybillListAdapter;
import com.weltedor.driver_new_android.waybill.bean.ArriveOrderDataBean;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.driver_new_android.waybill.dialog.DriverFarePayeeInfoDialog;
import com.weltedor.driver_new_android.waybill.request.ArriveOrderRequest;
import com.weltedor.driver_new_android.waybill.request.CancelOrderRequest;
import com.weltedor.driver_new_android.waybill.request.DriverWaybillListRequest;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.config.EventConfig;
import com.weltedor.tools.dialog.CommonDialog;
import com.weltedor.tools.eventbus.ChangeWaybillTabEvent;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.util.CallPhoneUtils;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 司机端运单列表Fragment
 */
public class DriverWaybillListFragment extends BaseFragment<MainActivity> {

    /**
     * Bundle key that the int constructor writes the status under and initView reads it back from.
     */
    private static final String KEY_STATE = "state";

    /** 刷新控件 */
    private SmartRefreshLayout mSrlRefreshLayout;
    /** 列表控件 */
    private RecyclerView mRvWaybillList;
    /** 无数据提示 */
    private DrawableTextView mDtvNoDataTip;
    /** List数据 */
    private WaybillListAdapter mWaybillListAdapter;

    /** 页码 */
    private int mPage = 1;
    /** 是否需要强制刷新 */
    private boolean mIsForceRefresh = true;
    /** 运单状态 */
    private int STATE;
    /** 当前处理的车牌号码 */
    private String mCarPlateNumber;

    /**
     * Sets no arguments itself; the system calls a public no-argument constructor when it
     * re-creates a fragment and then restores the arguments that were saved.
     */
    public DriverWaybillListFragment() {
    }

    public DriverWaybillListFragment(int state) {
        // STATE travels in the arguments bundle, so a fragment the system re-creates keeps it; it is
        // used both in the list request and in the count update.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, state);
        setArguments(bundle);
    }

    /**
     * Only delegates to the int constructor, so the status ends up in the arguments bundle in the
     * same way.
     */
    public static DriverWaybillListFragment newInstance(int state) {
        return new DriverWaybillListFragment(state);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybill_list;
    }

    @Override
    protected void initView() {
        // STATE must be set here, before initList can start any load, because getData sends it in
        // the request and reports the count under it.
        STATE = getInt(KEY_STATE);
        mSrlRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        mRvWaybillList = (RecyclerView) findViewById(R.id.rv_waybill_list);
        mDtvNoDataTip = (DrawableTextView)findViewById(R.id.dtv_no_data_tip);
        // Runs once per view creation, after the views are found, because initList attaches the
        // adapter and all listeners to them.
        initList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResume() {
        // mIsForceRefresh starts true, so the first activity resume always loads page 1. After a
        // successful load it is false, and a reload happens only if setForceRefresh(true) was
        // called or the parent's plate filter differs from the one last remembered.
        if(checkFilterData(mIsForceRefresh)) {
            getData(1,false);
        }
    }

    /** forceCheck 是否强制校验 */
    @Override
    protected void onFragmentResume(boolean forceCheck) {
        // Same check as onActivityResume, but the caller's flag decides whether the reload is
        // forced; with false it still reloads when the plate changed or mIsForceRefresh is still
        // set.
        if(checkFilterData(forceCheck)){
            getData(1,false);
        }
    }

    /**
     * Lets another class make the next resume reload page 1; the flag stays set until a load
     * succeeds.
     */
    public void setForceRefresh(boolean forceRefresh) {
        mIsForceRefresh = forceRefresh;
    }

    /**
     * 获取数据
     *
     * @param page 页码
     * @param manualRefresh 是否为手动下拉刷新或上拉加载
     */
    public void getData(int page, boolean manualRefresh) {
        // The page is stored before the request is sent, so onLoadMore can work out the next page
        // from it and onFailure can roll it back.
        mPage = page;
        DriverWaybillListRequest driverWaybillListRequest = new DriverWaybillListRequest(getContext(),STATE, mPage);
        //如果车牌号不为空 设置车牌号
        final String waybillFilterCarPlateNum = ((DriverWaybillFragment)requireParentFragment()).getWaybillFilterCarPlateNum();
        // The filter is sent only when the parent holds a non-empty plate; otherwise the request
        // carries no plate.
        if(!DataUtils.isNullString(waybillFilterCarPlateNum)){
            driverWaybillListRequest.setCarPlateNum(waybillFilterCarPlateNum);
        }
        // The callbacks use the page and manualRefresh values captured from this call. They also
        // read the shared mPage field, which a later getData call may already have changed.
        NetUtils.getInstance().startRequest(driverWaybillListRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                //接口请求成功后
                WaybillListDataBean.ResultBean result = GsonUtils.format(response, WaybillListDataBean.class).getResult();
                //更新运单数量
                ((DriverWaybillFragment)requireParentFragment()).updateWaybillNum(STATE,result.getTotal());
                // The parent has just been given this status's total for its count. The rows below
                // are only the slice for the requested page.
                List<OrderListDataBean> orderListDataBeans = result.getList();
                // The page that was requested decides whether this response replaces or appends
                // the list.
                if (page == 1) {
                    // Replacing the rows on page 1 also clears any no-more-data state that a short
                    // page set earlier, so pull-up works again after a refresh.
                    mWaybillListAdapter.setNewData(orderListDataBeans);
                    //重置没有更多数据的状态
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    mWaybillListAdapter.addData(orderListDataBeans);
                }

                // Visibility depends on everything the adapter holds, not on this page. For
                // example, if page 3 returns 0 rows after 40 rows are loaded, the list stays
                // visible.
                if(mWaybillListAdapter.getData().size()>0){
                    mRvWaybillList.setVisibility(View.VISIBLE);
                    mDtvNoDataTip.setVisibility(View.GONE);
                }else{
                    mRvWaybillList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }

                //不足一页(20条)时视为没有更多数据
                if (manualRefresh) {
                    if (mPage == 1) {
                        // A page of 20 rows counts as full. If a refresh returns 13 rows, it ends
                        // with no more data and pull-up is disabled. With exactly 20 rows, pull-up
                        // stays available, even if the next page turns out empty.
                        if (orderListDataBeans.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        // The same threshold applies to load-more. If page 2 returns 20 rows, the
                        // footer can load again; if it returns 7, loading ends for good until the
                        // next page-1 load resets it.
                        if (orderListDataBeans.size() < 20) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // Loads that come from resume or after a cancel do not come from the header,
                    // so nothing is finished for a full page. A short page still sets the
                    // no-more-data state so pull-up stays off.
                    if (orderListDataBeans.size() < 20) {
                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    }
                }
                // Cleared only on success. After a failure the flag keeps its value, so a load
                // that was forced is tried again on the next resume.
                mIsForceRefresh = false;
            }

            @Override
            public void onFailure(int code, String message) {
                // Rows that are already loaded stay on screen after a failure; the empty tip
                // appears only if the adapter holds nothing.
                if(mWaybillListAdapter.getData().size()<=0){
                    mRvWaybillList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }
                // Only manual loads started a header or footer animation, so only they are
                // finished here, with false to mark the failure.
                if (manualRefresh) {
                    if (mPage == 1) {
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                }
                // Undoes the page increment from load-more. For example, mPage 2 becomes 3 for the
                // request; if it fails, mPage goes back to 2, so the next pull-up asks for page 3
                // again. Page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * 列表初始化
     */
    private void initList() {
        // More rows load only on an explicit pull-up, and not when the list is shorter than the
        // screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page comes from the last page stored by getData, which onFailure rolls
                // back if a load-more fails.
                getData(mPage + 1, true);
            }
        });
        mRvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built in driver mode, matching OrderShowType.TYPE_DRIVER, which the
        // detail and upload pages are opened with here.
        mWaybillListAdapter = new WaybillListAdapter(WaybillListAdapter.DRIVER);
        mRvWaybillList.setAdapter(mWaybillListAdapter);

        // Buttons are told apart only by the label string passed in with the row; a label that
        // matches none of the branches does nothing.
        mWaybillListAdapter.setOnButtonClickListener(new WaybillListAdapter.OnButtonClickListener() {
            @SingleClick
            @Override
            public void onButtonClick(String btnName, OrderListDataBean item) {
                if ("取消运单".equals(btnName)) {
                    new CommonDialog.Builder(getContext()).setTitle("确认取消运单").setContent("您确定要取消该运单?")
                            .setCancelBtnText(R.string.str_cancel_text).setConfirmBtnText(R.string.str_confirm_text)
                            .setListener(new CommonDialog.OnListener() {
                                @SingleClick
                                @Override
                                public void onConfirm() {
                                    // The cancel request shows the loading dialog. On success it
                                    // shows the returned text, posts UPDATE_ORDER so other
                                    // listeners can refresh, and reloads page 1 here without a
                                    // header animation.
                                    NetUtils.getInstance().startRequest(
                                            new CancelOrderRequest(getActivity(), item.getOrderId()),
                                            getLoadingDialog(),
                                            (name, result) -> {
                                                ToastUtils.show(Mode.SUCCESS,name);
                                                //发送刷新
                                                EventBus.getDefault().post(new RefreshDataEvent(EventConfig.UPDATE_ORDER));
                                                getData(1,false);
                                            });
                                }
                            }).show();
                } else if ("待签协议".equals(btnName)) {
                    OrderConfirmationActivity.start(getAttachActivity(), item.getOrderId());
                } else if ("上传磅单".equals(btnName)) {
                    boolean isSplit, isNotice;
                    // With order state 2, transport type 7 or the many-time flag opens the split
                    // upload page; the first-split flag is passed only for type 7. Otherwise the
                    // normal upload page opens with the split and notice flags both false. Any
                    // other state opens the normal upload page with notice set, and split set if
                    // either condition holds.
                    if (item.getOrderState() == 2) {
                        if (item.getShipperGoodsTransportType()==7){
                            //去上传拆单
                            boolean isFirstSplit = item.getIsFirstOrderSplit() == 1;
                            SubmitOrderInfoActivity.startUploadSplitInfo(getAttachActivity(),
                                    item.getOrderSplitId(), item.getDriverPlateNumber(),
                                    SubmitOrderInfoActivity.MODE_CURRENT_SPILT_ORDER, isFirstSplit);
                        }else if (item.getIsManyTime() == 1) {
                            //去上传拆单
                            SubmitOrderInfoActivity.startUploadSplitInfo(getAttachActivity(),
                                    item.getOrderSplitId(), item.getDriverPlateNumber(),
                                    SubmitOrderInfoActivity.MODE_CURRENT_SPILT_ORDER,
                                    false);
                        } else {
                            UploadWaybillInfoActivity.start(getAttachActivity(),
                                    item.getOrderId(), item.getDriverPlateNumber(), false,
                                    false, OrderShowType.TYPE_DRIVER);
                        }
                    } else {
                        isSplit = item.getIsManyTime() == 1 || item.getShipperGoodsTransportType()==7;
                        isNotice = true;
                        UploadWaybillInfoActivity.start(getAttachActivity(),
                                item.getOrderId(),
                                item.getDriverPlateNumber(),
                                isSplit, isNotice,OrderShowType.TYPE_DRIVER);
                    }
                } else if ("确认送达".equals(btnName)) {
                    String carXingshizhengCarType = item.getCarXingshizhengCarType();
                    String carXingshizhengUserType = item.getCarXingshizhengUserType();
                    // The vehicle counts as restricted by its licence car type, its use type, or a
                    // length of 4.2 or less parsed from text. For example, "4.2" gives true and
                    // "6.8" gives false unless one of the type texts matches.
                    double carLength = Double.parseDouble(item.getCarLength());
                    boolean isRestricted = carXingshizhengCarType.contains("轻型") || carXingshizhengCarType.contains("微型") || 4.2d >= carLength || carXingshizhengUserType.contains("危化品") || carXingshizhengUserType.contains("危险品");
                    // Page type 0 with a null split id is the whole-order delivery screen. The
                    // order's own signal range and destination are passed.
                    ConfirmDeliveryActivity.showPage(getAttachActivity(), 0, item.getOrderId(),
                            null, item.getPlatformId(), item.getAccountType(), item.getDriverPlateNumber(),
                            item.getToSignalRange(),
                            new double[]{item.getToLat(), item.getToLng()}, isRestricted, false);
                } else if ("结束本天运输".equals(btnName)) {
                    // 1 selects the end-of-day branch in confirmSplitDelivery; 0 below selects
                    // clock-in for the next trip.
                    confirmSplitDelivery(1, item);

                } else if ("打卡开启下趟".equals(btnName)) {
                    confirmSplitDelivery(0, item);

                } else if ("开启下趟运输".equals(btnName)) {
                    //跳转到确认下趟协议界面
                    NextSplitOrderConfirmationActivity.start(getAttachActivity(), item.getOrderId());

                } else if ("评价".equals(btnName)) {
                    // The review page is keyed by the order number, unlike the other pages, which
                    // take the order id.
                    CommentActivity.start(getAttachActivity(), item.getOrderNum());
                }

            }
        });
        // Child views are told apart by view id, and position indexes straight into the adapter's
        // data to get the row.
        mWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 这是按钮点击处理事件
            OrderListDataBean item = mWaybillListAdapter.getData().get(position);
            String oId = item.getOrderId();
            int id = view.getId();
            if (id == R.id.tv_copy_order) {
                ClipboardUtils.copy(getContext(), "订单号", item.getOrderNum());
            } else if (id == R.id.tv_show_waybill_detail) {
                WaybillDetailActivity.start(getAttachActivity(), oId, OrderShowType.TYPE_DRIVER);
            } else if (id == R.id.tv_modify_driver_fare_payee) {
                new DriverFarePayeeInfoDialog.Builder(getAttachActivity())
                        .setOrderId(oId)
                        .show();
            } else if (id == R.id.tv_jump_wallet_perfect_info) {
                //检查钱包账户进度
                CheckAccountProgressEvent event = new CheckAccountProgressEvent()
                        .setOrderId(oId)
                        .setPlatformId(item.getPlatformId())
                        .setAccountType(item.getAccountType())
                        .setShowLoading(true)
                        .setDelayed(false);
                // Posts an account-progress check for this order, with loading shown and no delay;
                // whichever subscriber receives it does the work.
                EventBus.getDefault().post(event);
            } else if (id == R.id.btn_change_of_place) {
                // Confirming this dialog calls customer service; cancelling only closes it.
                new CommonDialog.Builder(getContext()).setTitle("提示")
                        .setContent("订单送达地无法卸货?\n请与示例物流运营联系")
                        .setCancelBtnText(R.string.str_cancel_text)
                        .setConfirmBtnText(R.string.str_customer_service)
                        .setListener(() -> CallPhoneUtils.callCustomerServicePhone(requireActivity())).show();
            }
        });

        // A tap anywhere else on a row opens the same detail page as the detail link.
        mWaybillListAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListDataBean item = mWaybillListAdapter.getData().get(position);
            String orderId = item.getOrderId();
            WaybillDetailActivity.start(getAttachActivity(), orderId, OrderShowType.TYPE_DRIVER);
        });
    }
    /**
     * 确认结束本天运输或打卡开启下趟
     *
     * @param state 大于0为结束本天运输，否则为打卡开启下趟
     * @param bean 运单数据
     */
    final void confirmSplitDelivery(int state, OrderListDataBean bean) {
        // The order is sent as arrived directly only when state is above 0 and the split state is
        // 3. Every other case opens ConfirmDeliveryActivity. For example, state 1 with split state
        // 2 opens that page with page type 3.
        new CommonDialog.Builder(getContext())
                .setTitle(state > 0 ? "结束本天运输" : "打卡开启下趟")
                .setContent(state > 0 ? "确定要结束本天运输吗?" : "确定要打卡开启下趟吗?")
                .setCancelBtnText(R.string.str_cancel_text).setConfirmBtnText(R.string.str_confirm_text)
                .setListener(() -> {
                    final boolean isSend = state > 0 && bean.getOrderSplitState() == 3;
                    if (isSend) {
                        //结束当天运输
                        final String orderId = bean.getOrderId();
                        // The arrive request sends 1 together with the order id and the split id,
                        // and shows the loading dialog while it runs.
                        NetUtils.getInstance().startRequest(new ArriveOrderRequest(getAttachActivity(), 1, orderId, bean.getOrderSplitId()), getLoadingDialog(), new OnCompatibleResponseListener() {
                            @Override
                            public void onSuccess(String response) {
                                ArriveOrderDataBean arriveBean = GsonUtils.format(response, ArriveOrderDataBean.class);
                                ToastUtils.show(Mode.SUCCESS, arriveBean.getMessage());
                                //切换运单tab
                                EventBus.getDefault().post(new ChangeWaybillTabEvent(1));
                                // After the server accepts the arrival, the rest is left to other
                                // subscribers through events: a tab switch, an upload-status
                                // reset, an account-progress check carrying the server's
                                // proxy-driver audit state, and a voice prompt with a dialog.
                                EventBus.getDefault().post(new ChangeUploadOrderDataStatusEvent(false));
                                CheckAccountProgressEvent event = new CheckAccountProgressEvent()
                                        .setOrderId(orderId)
                                        .setPlatformId(bean.getPlatformId())
                                        .setAccountType(bean.getAccountType())
                                        .setProxyDriverAuditState(arriveBean.getProxyDriverAuditState());
                                EventBus.getDefault().post(event);
                                EventBus.getDefault().post(new VoicePromptAndDialogEvent(0, "订单已送达，人工审核通过后可在钱包内查看运费"));
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                // For code 302, the message text is shown as the remaining tonnage
                                // figure inside the dialog. Any other code shows the message as a
                                // toast, and code 1 also opens the upload page with split and
                                // notice both true.
                                if (code == 302) {
                                    //剩余可用吨数不足
                                    new CommonDialog.Builder(getContext()).setTitle("无法确认送达").setContent("您当前剩余可用吨数为" + message + "吨，无法送达，请联系平台客服(400-0000000转0)寻求帮助").setCancelBtnText("关闭").setConfirmBtnText("联系客服").setListener(() -> CallPhoneUtils.callCustomerServicePhone(getAttachActivity())).show();
                                } else {
                                    ToastUtils.show(Mode.ERROR, message);
                                    switch (code) {
                                        case 1:
                                            //去上传磅单
                                            UploadWaybillInfoActivity.start(getAttachActivity(), bean.getOrderId(), bean.getDriverPlateNumber(), true, true, OrderShowType.TYPE_DRIVER);
                                            break;
                                    }
                                }
                            }
                        });
                    } else {
                        String orderId = bean.getOrderId();
                        String orderSplitId = bean.getOrderSplitId();
                        double toSignalRange;
                        double[] toLocation;
                        final int shipperGoodsTransportType = bean.getShipperGoodsTransportType();
                        // Transport type 7 takes its signal range and destination from the
                        // split-level fields; other types use the order-level fields.
                        if (shipperGoodsTransportType==7){
                            toSignalRange = bean.getOrderSplitToSignalRange();
                            toLocation = new double[]{bean.getToLatitude(), bean.getToLongitude()};
                        }else {
                            toSignalRange = bean.getToSignalRange();
                            toLocation = new double[]{bean.getToLat(), bean.getToLng()};
                        }
                        // Here restriction depends only on the two type texts; unlike the delivery
                        // button, car length is not considered.
                        String carXingshizhengCarType = bean.getCarXingshizhengCarType();
                        String carXingshizhengUserType = bean.getCarXingshizhengUserType();
                        //是否为轻型、微型车或危化品、危险品车辆
                        boolean isRestricted = carXingshizhengCarType.contains("轻型") || carXingshizhengCarType.contains("微型") || carXingshizhengUserType.contains("危化品") || carXingshizhengUserType.contains("危险品");
                        boolean isFirstOnBoard = false;
                        int pageType;
                        // Page type 3 is end-of-day when the split state was not 3. Page type 2 is
                        // clock-in for type 7, which also passes the first-split flag. Page type 1
                        // is clock-in for any other type.
                        if (state > 0) {
                            pageType = 3;
                        }else{
                            if (shipperGoodsTransportType==7){
                                isFirstOnBoard = bean.getIsFirstOrderSplit()==1;
                                pageType = 2;
                            }else{
                                pageType = 1;
                            }
                        }
                        ConfirmDeliveryActivity.showPage(getAttachActivity(), pageType, orderId,
                                orderSplitId, bean.getPlatformId(), bean.getAccountType(), bean.getDriverPlateNumber(),
                                toSignalRange,
                                toLocation, isRestricted, isFirstOnBoard);
                    }
                }).show();
    }


    /**
     * 检查筛选器数据
     */
    private boolean checkFilterData(boolean IsForceRefresh) {
        // When forced, the current plate is remembered and a reload is requested. Otherwise a
        // plate different from the remembered one sets the force flag and is remembered; for
        // example, remembered "A" and current "B" means a reload. The method returns the force
        // flag, which may still be true from a load that did not succeed.
        final String waybillFilterCarPlateNum = ((DriverWaybillFragment)requireParentFragment()).getWaybillFilterCarPlateNum();
        if(IsForceRefresh){
            mCarPlateNumber = waybillFilterCarPlateNum;
            return true;
        }else{
            //如果不相同  则强制刷新
            if(!mCarPlateNumber.equals(waybillFilterCarPlateNum)){
                mIsForceRefresh = true;
                mCarPlateNumber = waybillFilterCarPlateNum;
            }
            return mIsForceRefresh;
        }
    }
}
