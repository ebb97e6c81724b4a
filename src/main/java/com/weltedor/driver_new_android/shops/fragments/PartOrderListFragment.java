/*
 * Lists part orders of one state in a paged, pull-to-refresh list, and lets the user open, cancel
 * or pay for an order. getInstance stores the state in the arguments. initView registers for
 * EventBus events, builds the adapter with its click handlers, the status layout and the refresh
 * listener, then reads the state back. loadData is the single fetch path: refresh, retrying from
 * the empty or error screen, a confirmed cancel and a WxPayResultEvent all reload page 1, while
 * scrolling to the end requests the next page. Paying first asks the server for payment parameters
 * through OrderApi.createPayment, then passes them to the WeChat SDK as a PayReq.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.dialog.ConfirmDialog;
import com.weltedor.driver_new_android.model.part.PartOrder;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.net.NetworkUtils;
import com.weltedor.driver_new_android.net.OrderApi;
import com.weltedor.driver_new_android.shops.activitys.PartOrderDetailActivity;
import com.weltedor.driver_new_android.shops.adapter.PartOrderListAdapter;
import com.weltedor.driver_new_android.shops.fragments.BaseFragment.BaseFragment2;
import com.weltedor.driver_new_android.wxapi.WxPayResultEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartOrderListFragment extends BaseFragment2 {

    private PartOrderListAdapter adapter;
    @BindView(R.id.order_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    /**
     * The page most recently requested. loadData resets it to 1 on a refresh and increments it for
     * each load-more.
     */
    private int mPageNum;
    /**
     * The order state taken from the arguments and sent with every getPartOrders request.
     */
    private int state;
    private IWXAPI api;

    public static PartOrderListFragment getInstance(int state) {
        PartOrderListFragment fragment = new PartOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a network connection the load-more footer switches to its failed state and no
     * request is sent, so the user can retry from the footer.
     */
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            if (!NetworkUtils.isNetworkConnected(mContext)) {
                adapter.loadMoreFail();
                return;
            }
            loadData(false, false);
        }
    };

    private void loadData(final boolean isFresh, boolean showLoading) {
        String logMessage = "loadData" + mPageNum;
        // The pre-increment stores the new value before the assignment, so both branches leave
        // mPageNum at the page being requested. For example, after pages 1 and 2 have loaded it is
        // 2; a load-more makes it 3, and a refresh resets it to 1.
        mPageNum = isFresh ? 1 : ++mPageNum;
        if (showLoading) mStatusLayoutManager.showLoadingLayout();
        OrderApi.getPartOrders(mPageNum, state,
                new OrderApi.ApiCallback<List<PartOrder>>() {
                    @Override
                    public void onError(String errorMessage) {

                        String errorLogMessage = "loadData onError" + errorMessage;
                        // Both the refresh spinner and the load-more footer are stopped, because
                        // either one may have started this load; the error screen then replaces
                        // the list.
                        swipRefresh.setRefreshing(false);
                        adapter.loadMoreComplete();
                        mStatusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onSuccess(List<PartOrder> resultBeans) {
                        mStatusLayoutManager.showSuccessLayout();
                        swipRefresh.setRefreshing(false);
                        // A refresh replaces the adapter's data, while a later page is appended to
                        // it.
                        if (isFresh) {
                            adapter.setNewData(resultBeans);
                        } else {
                            adapter.addData(resultBeans);
                        }
                        adapter.loadMoreComplete();
                        // An empty page 1 means there are no orders, so the empty screen is shown.
                        // An empty later page means the list is exhausted, so the footer reports
                        // the end and stops further load-more requests. A non-empty page leaves
                        // load-more enabled, however few items it held.
                        if (resultBeans.size() == 0) {
                            if (mPageNum == 1) {
                                mStatusLayoutManager.showEmptyLayout();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_refuel_order_list;
    }

    @Override
    protected void initData() {
        loadData(true, true);
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDetach. Between the two calls, every WxPayResultEvent
        // reloads page 1.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
        adapter = new PartOrderListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field, so the field is reached through the
                // outer class to read the tapped order.
                PartOrder bean = PartOrderListFragment.this.adapter.getData().get(position);
                startActivity(new Intent(mActivity, PartOrderDetailActivity.class).putExtra("ordernum", "" + bean.sn));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int childId = view.getId();
                PartOrder bean = PartOrderListFragment.this.adapter.getData().get(position);
                if (childId == R.id.dismiss) {//取消
                    // ConfirmDialog receives the order number. Page 1 is reloaded, with the
                    // loading screen, only when the user confirms.
                    ConfirmDialog dialog = new ConfirmDialog(mActivity, bean.sn);
                    dialog.setOnSureListener(new ConfirmDialog.OnSureListener() {
                        @Override
                        public void onSure() {
                            loadData(true, true);
                        }
                    });
                    dialog.show();
                } else if (childId == R.id.pay) {//支付
                    pay(bean);
                } else if (childId == R.id.recycler_view) {//查看详情
                    startActivity(new Intent(mActivity, PartOrderDetailActivity.class).putExtra("ordernum", "" + bean.sn));
                }
            }
        });
        // Binding load-more to mRecyclerView requires the views to be bound already, which the
        // @BindView fields provide.
        adapter.setOnLoadMoreListener(requestLoadMoreListener, mRecyclerView);
        mStatusLayoutManager =
                initStatusLayout(swipRefresh)
                        .setDefaultEmptyImg(R.mipmap.refuel_empty)
                        .setOnStatusChildClickListener(this)
                        .build();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, true);
            }
        });
        // getArguments() is dereferenced directly, so the fragment must be created through
        // getInstance or be given an "order_state" argument some other way.
        state = getArguments().getInt("order_state");
    }

    private void pay(PartOrder bean) {
        OrderApi.createPayment(bean.sn, new OrderApi.ApiCallback<JSONObject>() {
            @Override
            public void onError(String errorMessage) {
                // A null or empty server message falls back to a generic payment-failure text.
                if (TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(MyApplication.getInstance(), "支付失败");
                } else {
                    ToastUtil.show(MyApplication.getInstance(), errorMessage);
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                String logMessage = "===" + jsonObject.toJSONString();
                // Only a response that contains an "appid" key is treated as payment parameters;
                // any other response is reported as a failure.
                if (jsonObject.containsKey("appid")) {
                    pay(jsonObject);
                } else {
                    ToastUtil.show(MyApplication.getInstance(), "支付失败");
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering here stops onEvent from reloading the list after the fragment has left its
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEmptyChildClick(View view) {
        super.onEmptyChildClick(view);
        loadData(true, true);
    }

    @Override
    public void onErrorChildClick(View view) {
        super.onErrorChildClick(view);
        loadData(true, true);
    }

    @Override
    protected void initLazyData() {

    }

    /**
     * Delivered on the main thread because loadData touches views. The event's content is not
     * read, so every payment result reloads page 1 and refreshes each order's status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayResultEvent event) {
        loadData(true, true);
    }

    private void pay(JSONObject jsonObject) {
        // minimum WeChat SDK API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        // When the installed WeChat app reports a lower API level, the user is told and no payment
        // request is sent.
        if (!isPaySupported) {
            ToastUtil.show(MyApplication.getInstance(), "当前不支持微信支付!");
            return;
        }
        // Each PayReq field is copied from one key of the server response. fastjson's getString
        // yields null for a missing key, so an incomplete response still produces a request, with
        // null fields.
        PayReq payReq = new PayReq();
        payReq.appId = jsonObject.getString("appid");
        payReq.partnerId = jsonObject.getString("partnerid");
        payReq.prepayId = jsonObject.getString("prepay_id");
        payReq.nonceStr = jsonObject.getString("nocestr");
        payReq.timeStamp = jsonObject.getString("timestamp");
        payReq.packageValue = jsonObject.getString("package");
        payReq.sign = jsonObject.getString("sign");
        api.sendReq(payReq);
    }
}
