/*
 * Shows one paged list of part orders, filtered by the state passed to getInstance, and lets the
 * user open an order's details, reject an order through a dialog, or pay for it with WeChat Pay.
 * initView wires the adapter, the load-more listener, the swipe refresh and the status layout, and
 * reads the state from the arguments. initData then starts the first load. loadData shares
 * mPageNum with the load-more path: a refresh resets it to 1, a load-more raises it by one, and
 * the response either replaces or extends the adapter data. A payment success arrives as an
 * EventPaySuccess on the EventBus, registered in initView and unregistered in onDetach, and
 * reloads the list from page one.
 */
package com.weltedor.driver_new_android.old.shops.fragments;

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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.customViews.dialog.OrderDisDialog;
import com.weltedor.driver_new_android.model.part.PartOrderBean;
import com.weltedor.driver_new_android.old.shops.activitys.PartOrderDetailActivity;
import com.weltedor.driver_new_android.old.shops.adapter.PartOrderListAdapter;
import com.weltedor.driver_new_android.views.fragments.base.BaseLazyFragment;
import com.weltedor.driver_new_android.util.ToastUtils;
import com.weltedor.driver_new_android.utils.NetworkUtil;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.wxapi.EventPaySuccess;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//摩配订单列表
public class PartOrderListFragment extends BaseLazyFragment {

    /**
     * Assigned by PartOrderListFragment_ViewBinding, so this field and swipRefresh must stay
     * non-private.
     */
    @BindView(R.id.order_list_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    private PartOrderListAdapter adapter;
    /**
     * Created in initView; pay(JSONObject) reads it, so initView must have run before any payment
     * is attempted.
     */
    private IWXAPI api;


    /**
     * 当前页码
     */
    private int mPageNum;
    /**
     * Taken from the "order_state" argument in initView and sent as the filter on every
     * getPartOrderList request.
     */
    private int state;


    /**
     * When offline, loadMoreFail lets the user retry and leaves mPageNum untouched. Otherwise
     * loadData(false, false) moves to the next page and skips the full-screen loading layout, so
     * the rows already shown stay visible.
     */
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            if (!NetworkUtil.getNetworkState(mContext)) {
                adapter.loadMoreFail();
            } else {
                loadData(false, false);
            }
        }
    };

  /**
   * The state is stored under "order_state", the key initView reads back, so instances should be
   * created here for that argument to exist.
   */
  public static  PartOrderListFragment getInstance(int state){
        PartOrderListFragment fragment=new PartOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("order_state",state);
        fragment.setArguments(bundle);
        return fragment;
  }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        api= WXAPIFactory.createWXAPI(getContext(),"YOUR_WX_APP_ID");
        adapter = new PartOrderListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the row through the outer adapter field, which is the same adapter
                // passed to the callback. The detail screen receives the order's sn as a string
                // under "ordernum".
                PartOrderBean bean = PartOrderListFragment.this.adapter.getData().get(position);
                startActivity(new Intent(mActivity, PartOrderDetailActivity.class).putExtra("ordernum", bean.sn + ""));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                PartOrderBean bean = PartOrderListFragment.this.adapter.getData().get(position);
                // Dispatches on the clicked child's id: dismiss opens the rejection dialog, pay
                // starts payment, and recycler_view opens the same detail screen as a row click.
                if (i == R.id.dismiss) {
                    //驳回
                    OrderDisDialog dialog = new OrderDisDialog(mActivity, bean.sn);
                    dialog.setOnSure(new OrderDisDialog.OnSure() {
                        @Override
                        public void onSure() {

                            // After the rejection is confirmed, the list reloads from page 1 with
                            // the loading layout so the order's new state shows.
                            loadData(true, true);
                        }
                    });
                    dialog.show();
                } else if (i == R.id.pay) {
                    //支付
                    pay(bean);
                }else if(i == R.id.recycler_view){

                    startActivity(new Intent(mActivity,PartOrderDetailActivity.class).putExtra("ordernum",""+bean.sn));
                }
            }
        });
        // Attached to mRecyclerView, so the adapter must already exist when this runs.
        adapter.setOnLoadMoreListener(requestLoadMoreListener, mRecyclerView);
        // The inherited status manager wraps swipRefresh. This fragment handles clicks on the
        // empty and error views, and both handlers reload from page 1.
        mStatusLayoutManager = initStatusLayout(swipRefresh)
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
        // Read at the end of initView, but only used once loadData runs, which first happens from
        // initData.
        state=getArguments().getInt("order_state");
    }

    /**
     * MAIN thread mode means loadData, which touches views, runs on the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPaySuccess event) {

        loadData(true,true);
    }
    /**
     * Asks the server to create a WeChat payment for the order's sn. A reply containing "appid" is
     * treated as payment parameters and passed to pay(JSONObject); any other reply shows a generic
     * failure toast. On error, the server's message is shown, or the generic text when it is null
     * or empty.
     */
    private void pay(PartOrderBean bean) {
        HttpUtilImp.WxPay(bean.sn, new HttpUtilImp.CallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject t) {
                Log.i("http","==="+t.toJSONString());
                if (t.containsKey("appid")){

                    Log.i("http","---支付");
                    pay(t);

                }else {
                    ToastUtils.showShortToast(MyApplication.getApp(),"支付失败");

                }
            }

            @Override
            public void onError(String err) {

                if (TextUtils.isEmpty(err)) {
                    ToastUtils.showShortToast(MyApplication.getApp(),"支付失败");
                }else {
                    ToastUtils.showShortToast(MyApplication.getApp(),err);
                }
            }
        });
    }
    /**
     * Compares the installed WeChat API level with the SDK's PAY_SUPPORTED_SDK_INT and stops with
     * a toast when it is lower. Otherwise it copies the server's signed fields into a PayReq and
     * sends it. The list refreshes when an EventPaySuccess is later posted.
     */
    private void pay(JSONObject payInfo){


            boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
            if (!isPaySupported) {
                ToastUtils.showShortToast(MyApplication.getApp(),"当前不支持微信支付!");
                return;
            }

            PayReq request = new PayReq();
            request.appId =payInfo.getString("appid");
            request.partnerId =payInfo.getString("partnerid");
            request.prepayId = payInfo.getString("prepay_id");
            request.nonceStr = payInfo.getString("nocestr");
            request.timeStamp = payInfo.getString("timestamp");
            request.packageValue = payInfo.getString("package");
            request.sign = payInfo.getString("sign");
            api.sendReq(request);
    }

    @Override
    protected void initData() {
        loadData(true, true);
    }

    /**
     * Example: after the first load mPageNum is 1, two load-mores take it to 3, and a
     * pull-to-refresh sets it back to 1. isFresh is final because the callback reads it to choose
     * between replacing and appending.
     */
    private void loadData(final boolean isFresh, boolean loading) {
        Log.e("====http", "loadData" + mPageNum);
        if (!isFresh) {
            mPageNum++;
        } else {
            mPageNum = 1;
        }

        // Only full reloads pass loading as true, and load-more passes false, so scrolling never
        // blanks the list.
        if (loading) {
            mStatusLayoutManager.showLoadingLayout();
        }
        // On success the spinner and load-more footer are always reset first. Only an empty page
        // changes the state further: on page 1 it shows the empty layout, and on a later page
        // loadMoreEnd stops paging. For example, if pages 1 and 2 return rows and page 3 returns
        // none, paging ends with mPageNum at 3.
        HttpUtilImp.getPartOrderList(mPageNum, state, new HttpUtilImp.CallBack<List<PartOrderBean>>() {
            @Override
            public void onSuccess(List<PartOrderBean> t) {
                mStatusLayoutManager.showSuccessLayout();
                swipRefresh.setRefreshing(false);
                if (isFresh) {
                    adapter.setNewData(t);
                } else {
                    adapter.addData(t);

                }
                adapter.loadMoreComplete();

                if(t.size()==0){
                    if (mPageNum == 1) {
                        mStatusLayoutManager.showEmptyLayout();
                    } else {
                        adapter.loadMoreEnd();

                    }
                }
            }

            // The error layout replaces the list, and tapping it reloads from page 1 through
            // onErrorChildClick.
            @Override
            public void onError(String err) {
                Log.e("====http", "loadData onError" + err);
                swipRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
                mStatusLayoutManager.showErrorLayout();
            }
        });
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
    protected int initLayout() {
        // This layout must contain order_list_recycler_view and swipRefresh, which the binding
        // looks up as required views.
        return R.layout.fragment_refuel_order_list;
    }

    @Override
    protected void initLazyData() {

    }
}
