/*
 * Shows one carrier waybill list for a single state, paged through a SmartRefreshLayout with
 * pull-to-refresh and load-more. Loads come from those gestures, from the resume hooks and from
 * the parent's refreshData. Each load reads the plate filter from the parent, so the parent
 * fragment must be a CarrierWaybillFragment. A successful load sends the total to the parent's tab
 * badge and replaces or appends the adapter data, while a failed load-more steps the page counter
 * back. mIsForceRefresh and mCarPlateNumber together decide whether a resume reloads.
 */
package com.weltedor.driver_new_android.carrier.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.activity.NewWaybillTrackingActivity;
import com.weltedor.driver_new_android.carrier.adapter.CarrierWaybillListAdapter;
import com.weltedor.driver_new_android.carrier.bean.CarrierOrderListDataBean;
import com.weltedor.driver_new_android.carrier.request.CarrierWaybillListRequest;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.mmkv.UserInfoData;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.activity.WaybillTrackingActivity;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

public class CarrierWaybillListFragment extends BaseFragment<MainActivity> {

    /**
     * Bundle key holding the state passed to newInstance.
     */
    private static final String KEY_STATE = "state";

    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvWaybillList;
    private DrawableTextView mDtvNoDataTip;

    private CarrierWaybillListAdapter mAdapter;

    /**
     * Page of the last request: getData sets it before sending, and a failure rolls it back.
     */
    private int mPage = 1;

    /**
     * Read from the arguments in initData, defaulting to 1; it is sent with every request and
     * passed to updateWaybillNum as the tab's state.
     */
    private int mState;

    /**
     * Filter seen at the last resume check, compared with the parent's current filter to detect a
     * change.
     */
    private String mCarPlateNumber;

    // 是否强制刷新
    private boolean mIsForceRefresh = true;


    /**
     * The state should match the tab it is placed on, from 1 to 5, because updateWaybillNum maps
     * it to a tab index.
     */
    public static CarrierWaybillListFragment newInstance(int state) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, state);
        CarrierWaybillListFragment fragment = new CarrierWaybillListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybill_list;
    }

    @Override
    protected void initView() {
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvWaybillList = findViewById(R.id.rv_waybill_list);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        initList();
    }

    @Override
    protected void initData() {
        mState = getInt(KEY_STATE, 1);
    }

    @Override
    protected void onActivityResume() {
        // Reloads page 1 on activity resume when forced, or, when not forced, when the plate
        // filter changed since the last check.
        if (checkFilterData(mIsForceRefresh)) {
            getData(1,false);
        }
    }


    @Override
    protected void onFragmentResume(boolean first) {
        // The first time the page becomes visible it always loads; after that it loads only when
        // forced or when the filter changed.
        if (checkFilterData(first)) {
            getData(1,false);
        }
    }

    public void setForceRefresh(boolean enable) {
        mIsForceRefresh = enable;
    }

    /**
     * position is the page number to fetch. isClickCompleted is true only for the pull gestures,
     * whose refresh or load-more animations must be finished here.
     */
    public void getData(int position,boolean isClickCompleted) {
        mPage = position;
        CarrierWaybillListRequest request = new CarrierWaybillListRequest
                (getContext(), mState, mPage);
        String waybillFilterCarPlateNum = ((CarrierWaybillFragment) requireParentFragment())
                .getWaybillFilterCarPlateNum();
        // The plate is sent only when there is a filter, so an empty filter lists every waybill in
        // this state.
        if (!DataUtils.isNullString(waybillFilterCarPlateNum)){
            request.setCarPlateNum(waybillFilterCarPlateNum);
        }
        NetUtils.getInstance().startRequest(request,
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String json) {
                        CarrierOrderListDataBean.ResultBean result
                                = GsonUtils.format(json, CarrierOrderListDataBean
                                .class).getResult();
                        Fragment fragment = requireParentFragment();
                        CarrierWaybillFragment waybillFragment = (CarrierWaybillFragment) fragment;
                        // Sends the server's total to the parent badge; a total of 0 hides it.
                        waybillFragment.updateWaybillNum(mState,result.getTotal());
                        // 更新数据源
                        List<OrderListDataBean> orderList = result.getOrderList();
                        // An empty first page shows the no-data tip, keeps the old adapter data and
                        // leaves the force flag set, so the next resume retries.
                        if (orderList.size() <= 0 && mPage == 1){
                            mRvWaybillList.setVisibility(View.GONE);
                            mDtvNoDataTip.setVisibility(View.VISIBLE);
                        }else {
                            mRvWaybillList.setVisibility(View.VISIBLE);
                            mDtvNoDataTip.setVisibility(View.GONE);
                            // 设置数据源
                            if (mPage == 1) {
                                mAdapter.setNewData(orderList);
                            } else {
                                mAdapter.addData(orderList);
                            }
                            // The force flag is cleared only after data has actually been shown.
                            mIsForceRefresh = false;
                        }

                        // 每页 20 条
                        if (isClickCompleted){
                            // Worked cases: page 1 with 12 items calls
                            // finishRefreshWithNoMoreData, and page 3 with 20 items calls
                            // finishLoadMore. A page of fewer than 20 items counts as the last
                            // page.
                            if (mPage == 1) {
                                if (orderList.size() < 20) {
                                    mSrlRefreshLayout.finishRefreshWithNoMoreData();
                                } else {
                                    mSrlRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (orderList.size() < 20) {
                                    mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mSrlRefreshLayout.finishLoadMore();
                                }
                            }
                        }else {
                            // Loads not started by a gesture only mark the list as finished when
                            // the page comes back short.
                            if (orderList.size() < 20) {
                                mSrlRefreshLayout.finishRefreshWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String errorMes) {

                        // The no-data tip replaces the list only when nothing has been loaded
                        // before, so a failed reload keeps earlier rows on screen.
                        if (mAdapter.getData().size() <= 0){
                            mRvWaybillList.setVisibility(View.GONE);
                            mDtvNoDataTip.setVisibility(View.VISIBLE);
                        }
                        // Finishes the gesture's animation as failed, choosing refresh or
                        // load-more by the page number.
                        if (isClickCompleted){
                            if (mPage == 1) {
                                mSrlRefreshLayout.finishRefresh(false);
                            } else {
                                mSrlRefreshLayout.finishLoadMore(false);
                            }
                        }
                        // Rolls back a failed load-more: if loading page 3 fails, mPage returns to
                        // 2, so the next load-more asks for page 3 again.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    private void initList() {
        // Load-more starts only on an explicit pull and never while the list does not fill the
        // screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1,true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one requested.
                getData(mPage + 1,true);
            }
        });

        mRvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new CarrierWaybillListAdapter();
        mRvWaybillList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail page for the tapped order.
            String orderId = mAdapter.getData().get(position).getOrderId();
            WaybillDetailActivity.start(getAttachActivity(), orderId, false);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListDataBean data = mAdapter.getData().get(position);
            String orderId = data.getOrderId();
            int id = view.getId();
            if (id == R.id.tv_copy_order){
                ClipboardUtils.copy(getContext(),"订单号",data.getOrderNum());
            } else if (id == R.id.tv_show_waybill_detail){
                WaybillDetailActivity.start(getAttachActivity(), orderId, false);
            } else if (id == R.id.btn_check_driver_locus){
                String orderNum = data.getOrderNum();
                LatLng startLatLng = new LatLng(data.getFormLat(),data.getFormLng());
                LatLng endLatLng = new LatLng(data.getToLat(),data.getToLng());
                // For orders in state 2, UserInfoData.isTransitCheck picks the new tracking page
                // in mode 1, or else the older tracking page, which gets full addresses joined
                // from province, city, area and street. Every other state opens the new tracking
                // page in mode 0.
                if (data.getOrderState() == 2){
                        if (UserInfoData.isTransitCheck()){
                            NewWaybillTrackingActivity.showPage(getActivity(), 1, orderNum, startLatLng, endLatLng
                        );
                    }else {
                        String startAddress =  data.getShipperGoodsFormProvince() +
                                data.getShipperGoodsFormCity() +
                                data.getShipperGoodsFormArea() +
                                data.getShipperGoodsFormAdderss();
                        String endAddress =  data.getShipperGoodsToProvince() +
                                data.getShipperGoodsToCity() +
                                data.getShipperGoodsToArea() +
                                data.getShipperGoodsToAddress();
                        WaybillTrackingActivity.start(getAttachActivity(),
                                data.getOrderId(), orderNum, startAddress, endAddress
                                , startLatLng, endLatLng
                                , false);
                    }
                }else {
                    NewWaybillTrackingActivity.showPage(getActivity(), 0, orderNum, startLatLng, endLatLng
                    );
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            // A long press on the driver name copies it and consumes the event; other child views
            // return false.
            if (viewId == R.id.tv_driver_name){
                OrderListDataBean data = mAdapter.getData().get(position);
                ClipboardUtils.copy(getContext(),"驾驶员姓名",data.getDriverName());
                return true;
            }
            return false;
        });
    }

    /**
     * With enable true it records the parent's filter and returns true. Otherwise a changed filter
     * sets the force flag, and the force flag is returned. Example: not forced, stored "AB123CD",
     * parent filter now "", so the filter changed, the flag becomes true and the page reloads.
     */
    private boolean checkFilterData(boolean enable) {
        CarrierWaybillFragment waybillFragment = (CarrierWaybillFragment) requireParentFragment();
        String waybillFilterCarPlateNum = waybillFragment.getWaybillFilterCarPlateNum();
        if (enable) {
            mCarPlateNumber = waybillFilterCarPlateNum;
            return true;
        } else if (!mCarPlateNumber.equals(waybillFilterCarPlateNum)) {
            mIsForceRefresh = true;
            mCarPlateNumber = waybillFilterCarPlateNum;
        }
        return mIsForceRefresh;
    }
}
