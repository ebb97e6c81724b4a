/*
 * Lists refuel orders for one state value, one page at a time. getInstance stores the state in the
 * arguments, and initView sets up the adapter, status layout, pull-to-refresh and load-more, then
 * reads that state back. loadData picks the page number, calls HttpUtilImp.getOrderList, and
 * either replaces or appends the adapter's data. Pull-to-refresh, the first load and taps on the
 * empty or error layouts all restart from page 1 with the loading layout shown, while load-more
 * asks for the next page without it.
 */
package com.weltedor.driver_new_android.views.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.model.refule.RefuelOrderListBean;
import com.weltedor.driver_new_android.utils.HttpUtilImp;
import com.weltedor.driver_new_android.utils.NetworkUtil;
import com.weltedor.driver_new_android.views.adapter.RefuelOrderListAdapter;
import com.weltedor.driver_new_android.views.fragments.base.BaseLazyFragment;

import java.util.List;

/**
 * <p>Description 加油订单</p>
 */
public class RefuelOrderListFragment extends BaseLazyFragment {
    @BindView(R.id.order_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;

    private RefuelOrderListAdapter adapter;
    /**
     * Order state read from the arguments and sent with every request.
     */
    private int state;
    /**
     * Page most recently requested. It starts at 1 and rises by one per load-more.
     */
    private int mPageNum;

    public static RefuelOrderListFragment getInstance(int state) {
        RefuelOrderListFragment fragment = new RefuelOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        adapter = new RefuelOrderListAdapter();
        // The status layout wraps swipRefresh, and this fragment listens for taps on its child
        // views, which is how the retry methods at the end get called.
        mStatusLayoutManager = initStatusLayout(swipRefresh)
                .setDefaultEmptyImg(R.mipmap.refuel_empty)
                .setOnStatusChildClickListener(this)
                .build();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        //刷新
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, true);
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(requestLoadMoreListener, mRecyclerView);

        // Requires creation through getInstance. Without arguments, getArguments() returns null
        // here.
        state = getArguments().getInt("order_state");
    }

    @Override
    protected void initLazyData() {
    }

    @Override
    protected void initData() {
        loadData(true, true);
    }

    /**
     * Example: a refresh sets the page to 1, and two later load-mores request pages 2 and 3.
     */
    private void loadData(boolean isFresh, boolean isShowLoading) {
        if (!isFresh) {
            mPageNum = mPageNum + 1;
        } else {
            mPageNum = 1;
        }

        if (isShowLoading) {
            mStatusLayoutManager.showLoadingLayout();
        }

        HttpUtilImp.getOrderList(mPageNum, state, new HttpUtilImp.CallBack<List<RefuelOrderListBean>>() {
            @Override
            public void onSuccess(List<RefuelOrderListBean> data) {
                mStatusLayoutManager.showSuccessLayout();
                swipRefresh.setRefreshing(false);
                if (isFresh) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }

                // Load-more is marked complete before the empty check, so loadMoreEnd below can
                // override it.
                adapter.loadMoreComplete();

                // Only an empty page stops paging. If the server returns 10, 10 and then 5 orders,
                // a fourth request still goes out, and its empty answer calls loadMoreEnd.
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
                // Shows the error layout whether the failed call was a refresh or a load-more.
                swipRefresh.setRefreshing(false);
                mStatusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * Assigned at construction but first triggered after initView has created the adapter it uses.
     */
    private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener =
            new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // When offline, the spinner is just stopped and loadData is not called, so the
                    // page number does not advance and the next attempt asks for the same page.
                    if (NetworkUtil.getNetworkState(mContext)) {
                        loadData(false, false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            };

    @Override
    protected int initLayout() {
        return R.layout.fragment_refuel_order_list;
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
}
