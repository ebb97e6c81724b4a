/*
 * Shows a paged list of part orders for one order state, with pull-to-refresh, load-more, cancel,
 * detail and WeChat payment. getInstance stores the state in the arguments, and initView reads it
 * back and wires the adapter, listeners and status layout. loadData keeps the current page in
 * mPageNum: a refresh resets it to 1 and replaces the rows, while load-more advances it and
 * appends. Payment asks the server for WeChat parameters and hands them to the WeChat SDK. An
 * EventPaySuccess posted on EventBus triggers a full reload.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.dialog.OrderDisDialog;
import com.weltedor.driver_new_android.model.part.PartOrderBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.utils.NetworkUtil;
import com.weltedor.driver_new_android.views.activitys.PartOrderDetailActivity;
import com.weltedor.driver_new_android.views.adapter.PartOrderListAdapter;
import com.weltedor.driver_new_android.views.fragments.base.BaseLazyFragment;
import com.weltedor.driver_new_android.wxapi.EventPaySuccess;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartOrderListFragment extends BaseLazyFragment {

    @BindView(R.id.order_list_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    private PartOrderListAdapter adapter;
    private int mPageNum;
    private int state;
    private IWXAPI api;

    /**
     * Create the fragment through this factory, because initView reads order_state from the
     * arguments and getArguments returns null when none were set.
     */
    public static PartOrderListFragment getInstance(int state) {
        PartOrderListFragment fragment = new PartOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initView, so the fragment stops receiving
        // EventPaySuccess once it is detached.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initLazyData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_refuel_order_list;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The IWXAPI handle is created once here and reused by pay(JSONObject) for the support
        // check and sendReq.
        api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER");
        adapter = new PartOrderListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is used instead of the callback's parameter. The cast
                // relies on the adapter holding only PartOrderBean items.
                PartOrderBean bean = (PartOrderBean) PartOrderListFragment.this.adapter.getData().get(position);
                startActivity(new Intent(mActivity, PartOrderDetailActivity.class)
                        .putExtra("ordernum", "" + bean.sn));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                PartOrderBean bean = (PartOrderBean) PartOrderListFragment.this.adapter.getData().get(position);
                // Three child views are handled by id. dismiss opens a dialog for the order sn and
                // reloads from page 1 when confirmed. pay starts payment. recycler_view opens the
                // same detail screen as a row tap.
                if (id == R.id.dismiss) {
                    OrderDisDialog dialog = new OrderDisDialog(mActivity, bean.sn);
                    dialog.setOnSure(new OrderDisDialog.OnSure() {
                        @Override
                        public void onSure() {
                            loadData(true, true);
                        }
                    });
                    dialog.show();
                } else if (id == R.id.pay) {
                    pay(bean);
                } else if (id == R.id.recycler_view) {
                    startActivity(new Intent(mActivity, PartOrderDetailActivity.class)
                            .putExtra("ordernum", "" + bean.sn));
                }
            }
        });
        adapter.setOnLoadMoreListener(requestLoadMoreListener, mRecyclerView);
        mStatusLayoutManager = initStatusLayout(swipRefresh).setDefaultEmptyImg(R.mipmap.refuel_empty).setOnStatusChildClickListener(this).build();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, true);
            }
        });
        state = getArguments().getInt("order_state");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPaySuccess event) {
        loadData(true, true);
    }

    /**
     * Without a network connection, load-more is marked failed at once, so mPageNum is not
     * advanced and the next attempt asks for the same page.
     */
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!NetworkUtil.getNetworkState(mContext)) {
                adapter.loadMoreFail();
                return;
            }
            loadData(false, false);
        }
    };

    /**
     * Fetches payment parameters for the order sn. A response without an appid key counts as a
     * failure, and an error with an empty message falls back to a generic toast.
     */
    private void pay(PartOrderBean orderBean) {
        HttpUtilImp.WxPay(orderBean.sn, new HttpUtilImp.CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.i("http", "===" + data.toJSONString());
                if (data.containsKey("appid")) {
                    Log.i("http", "---支付");
                    pay(data);
                } else {
                    ToastUtils.show("支付失败");
                }
            }

            @Override
            public void onError(String msg) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.show("支付失败");
                } else {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * Fills a PayReq from the server JSON, reading each field under its own key, and sends it
     * through the WeChat API. Nothing is sent when the installed WeChat reports too low a support
     * level.
     */
    private void pay(JSONObject json) {
        // minimum WeChat API level that supports payment
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            ToastUtils.show("当前不支持微信支付!");
            return;
        }
        PayReq request = new PayReq();
        request.appId = json.getString("appid");
        request.partnerId = json.getString("partnerid");
        request.prepayId = json.getString("prepay_id");
        request.nonceStr = json.getString("nocestr");
        request.timeStamp = json.getString("timestamp");
        request.packageValue = json.getString("package");
        request.sign = json.getString("sign");
        api.sendReq(request);
    }

    @Override
    protected void initData() {
        loadData(true, true);
    }

    private void loadData(boolean isFresh, boolean show) {
        Log.e("====http", "loadData" + mPageNum);
        // Example: after pages 1 and 2 have loaded, mPageNum is 2, so a load-more sets it to 3,
        // while any refresh sets it back to 1.
        mPageNum = isFresh ? 1 : ++mPageNum;
        if (show) {
            mStatusLayoutManager.showLoadingLayout();
        }
        HttpUtilImp.getPartOrderList(mPageNum, state, new HttpUtilImp.CallBack<List<PartOrderBean>>() {
            @Override
            public void onSuccess(List<PartOrderBean> data) {
                mStatusLayoutManager.showSuccessLayout();
                swipRefresh.setRefreshing(false);
                if (isFresh) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
                // An empty first page shows the empty layout. An empty later page tells the
                // adapter there is nothing more to load, so load-more stops firing.
                if (data.size() == 0) {
                    if (mPageNum == 1) {
                        mStatusLayoutManager.showEmptyLayout();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("====http", "loadData onError" + msg);
                // The refresh spinner and the load-more state are reset before the error layout is
                // shown, so a retry through onErrorChildClick starts again at page 1.
                swipRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
                mStatusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * Tapping the empty or error layout reloads from page 1 with the loading layout shown.
     */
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
}
