/*
 * Shows one page-loaded list of waybills for a single waybill state, inside OrderListActivity.
 * newInstance stores the state in the fragment arguments. initView binds the views and wires up
 * the list, and initData reads the state back and loads page 1. Every load goes through getData,
 * which records the page in mPage before sending the request. Its callback replaces or appends
 * rows, reports the server's total to the activity and switches between the list and the empty
 * tip. It then closes the refresh or load-more gesture, and on failure rolls mPage back.
 */
package com.weltedor.driver_new_android.receiver.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.receiver.activity.OrderListActivity;
import com.weltedor.driver_new_android.receiver.request.ReceiverWaybillListRequest;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.adapter.WaybillListAdapter;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.util.List;

/**
 * 代收人运单列表
 */
public class ReceiverWaybillListFragment extends BaseFragment<OrderListActivity> {

    /**
     * Argument key shared by newInstance, which writes the state, and initData, which reads it
     * back.
     */
    private static final String KEY_STATE = "state";

    /**
     * 运单列表刷新
     */
    private SmartRefreshLayout mSrlRefreshLayout;
    /**
     * 运单列表
     */
    private RecyclerView mRvWaybillList;
    /**
     * 运单列表适配器
     */
    private WaybillListAdapter mWaybillListAdapter;
    /**
     * 没数据提示
     */
    private DrawableTextView mDtvNoDataTip;

    /**
     * 页码
     */
    private int mPage = 1;
    /**
     * 运单状态
     */
    private int mState;

    /**
     * Passes the state through fragment arguments rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static ReceiverWaybillListFragment newInstance(int state) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_STATE, state);
        ReceiverWaybillListFragment fragment = new ReceiverWaybillListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initView() {
        // 运单列表
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvWaybillList = findViewById(R.id.rv_waybill_list);
        mDtvNoDataTip = findViewById(R.id.dtv_no_data_tip);
        initList();
    }

    @Override
    protected void initData() {
        // mState must be set before the first getData call, because the request is built from it;
        // a missing argument falls back to 1.
        mState = getInt(KEY_STATE, 1);
        // refresh is false because no pull gesture is running, so the success path only marks
        // no-more-data and never calls finishRefresh.
        getData(1, false);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Load-more only runs when the user drags up, and never on a list that does not fill the
        // screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded. With pages 1 and 2 shown, mPage is
                // 2 and page 3 is requested.
                getData(mPage + 1, true);
            }
        });

        mRvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same receiver type is passed to WaybillDetailActivity below; keep the two values in step.
        mWaybillListAdapter = new WaybillListAdapter(WaybillListAdapter.RECEIVER);
        mRvWaybillList.setAdapter(mWaybillListAdapter);

        // 运单列表点击事件
        mWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so it matches the row that was tapped.
            OrderListDataBean orderListDataBean = mWaybillListAdapter.getData().get(position);
            switch (view.getId()) {
                // 复制订单号
                case R.id.tv_copy_order:
                    ClipboardUtils.copy(getContext(), "订单号", orderListDataBean.getOrderNum());
                    break;

                // 查看运单详情
                case R.id.tv_show_waybill_detail:
                    // The detail button and the row tap both open the same detail screen with the
                    // receiver show type.
                    WaybillDetailActivity.start(getAttachActivity(), orderListDataBean.getOrderId(), OrderShowType.TYPE_RECEIVER);
                    break;
                default:
                    break;
            }
        });
        mWaybillListAdapter.setOnItemClickListener((adapter, view,
                                                    position) -> WaybillDetailActivity.start(getAttachActivity(), mWaybillListAdapter.getData().get(position).getOrderId(), OrderShowType.TYPE_RECEIVER));
    }

    /**
     * 获取运单列表
     */
    private void getData(int page, boolean refresh) {
        // The callbacks read mPage rather than the page parameter, so it is updated before the
        // request is sent.
        mPage = page;
        ReceiverWaybillListRequest request = new ReceiverWaybillListRequest(getContext(), mState, mPage);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String message) {
                // The server's total, not the number of rows loaded, is what the activity shows
                // for this state.
                WaybillListDataBean.ResultBean result = GsonUtils.format(message, WaybillListDataBean.class).getResult();
                // 更新运单数量
                getAttachActivity().updateWaybillNum(mState, result.getTotal());
                List<OrderListDataBean> list = result.getList();
                // Page 1 replaces all rows and clears the no-more-data flag, so load-more works
                // again after a refresh that follows a finished list.
                if (mPage == 1) {
                    mWaybillListAdapter.setNewData(list);
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    mWaybillListAdapter.addData(list);
                }

                // Checks the whole adapter, not just this page, so an empty later page does not
                // hide rows already loaded.
                if (mWaybillListAdapter.getData().size() > 0) {
                    mRvWaybillList.setVisibility(View.VISIBLE);
                    mDtvNoDataTip.setVisibility(View.GONE);
                } else {
                    mRvWaybillList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }

                // A page with fewer than 20 items counts as the last one. With 35 waybills, page 1
                // (20 rows) ends with finishLoadMore later, and page 2 (15 rows) ends with
                // finishLoadMoreWithNoMoreData.
                if (refresh) {
                    if (mPage == 1) {
                        if (list.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        if (list.size() < 20) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    if (list.size() < 20) {
                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // 没有数据时显示无数据提示
                if (mWaybillListAdapter.getData().size() <= 0) {
                    mRvWaybillList.setVisibility(View.GONE);
                    mDtvNoDataTip.setVisibility(View.VISIBLE);
                }
                if (refresh) {
                    if (mPage == 1) {
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                }
                // 页码回退
                if (mPage > 1) {
                    // If page 3 fails, mPage goes back to 2, so the next load-more asks for page 3
                    // again. Page 1 is never decremented.
                    mPage--;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waybill_list;
    }

}
