/*
 * Shows a paged list of refuel orders for one state, with pull-to-refresh, load-more at the
 * bottom, and loading, empty and error layouts. getInstance places the state in the arguments, and
 * initView reads it back while it builds the adapter, the status layout and the listeners.
 * loadData keeps the current page in mPageNum: a fresh load resets it to 1 and replaces the list,
 * while load-more raises it and appends. initData, pull-to-refresh, and taps on the empty or error
 * layout all reload from page 1.
 */
package com.weltedor.driver_new_android.shops.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.utils.NetworkUtil;
import com.weltedor.driver_new_android.common.OrderApi;
import com.weltedor.driver_new_android.model.refule.RefuelOrderListBean;
import com.weltedor.driver_new_android.shops.adapter.RefuelOrderListAdapter;
import com.weltedor.driver_new_android.shops.fragments.BaseFragment2;

import java.util.List;

public class RefuelOrderListFragment extends BaseFragment2 {
  @BindView(R.id.order_list_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipRefresh)
  SwipeRefreshLayout swipRefresh;

  private RefuelOrderListAdapter adapter;
  private int mPageNum;
  private int state;

  /**
   * The state travels in the arguments Bundle, so it is still there if the system recreates the
   * fragment; initView reads it back under the same key.
   */
  public static RefuelOrderListFragment getInstance(int state) {
    RefuelOrderListFragment fragment = new RefuelOrderListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("order_state", state);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int initLayout() {
    return R.layout.fragment_refuel_order_list;
  }

  @Override
  protected void initLazyData() {

  }

  @Override
  protected void initData() {
    loadData(true, true);
  }

  @Override
  protected void initView() {
    adapter = new RefuelOrderListAdapter();
    // mStatusLayoutManager is inherited from BaseFragment2. This fragment is registered as the
    // status child click listener, which routes taps to onEmptyChildClick and onErrorChildClick
    // below.
    mStatusLayoutManager = initStatusLayout(swipRefresh).setDefaultEmptyImg(R.mipmap.refuel_empty).setOnStatusChildClickListener(this).build();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(adapter);
    swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadData(true, true);
      }
    });
    adapter.setOnLoadMoreListener(requestLoadMoreListener, mRecyclerView);
    // Read here so that every later loadData sends the state that was given to getInstance.
    state = getArguments().getInt("order_state");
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

  /**
   * When offline, this only ends the load-more spinner, so a later scroll can try again; otherwise
   * it asks for the next page without showing the full-screen loading layout.
   */
  private BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
    @Override
    public void onLoadMoreRequested() {
      if (!NetworkUtil.getNetworkState(mContext)) {
        adapter.loadMoreComplete();
        return;
      }
      loadData(false, false);
    }
  };

  /**
   * isFresh chooses page 1 and replaces the list; isLoad only decides whether the loading layout
   * is shown first. Example: after two load-mores mPageNum is 3, and a pull-to-refresh sets it
   * back to 1.
   */
  private void loadData(final boolean isFresh, boolean isLoad) {
    if (!isFresh) {
      // The page number moves before the request is sent, and onError leaves it as it is.
      mPageNum++;
    } else {
      mPageNum = 1;
    }
    if (isLoad) {
      mStatusLayoutManager.showLoadingLayout();
    }
    OrderApi.getOrderList(mPageNum, state, new OrderApi.ApiCallback<List<RefuelOrderListBean>>() {
      @Override
      public void onSuccess(List<RefuelOrderListBean> refuelOrders) {
        mStatusLayoutManager.showSuccessLayout();
        swipRefresh.setRefreshing(false);
        if (isFresh) {
          adapter.setNewData(refuelOrders);
        } else {
          adapter.addData(refuelOrders);
        }
        adapter.loadMoreComplete();
        // An empty reply on page 1 means there are no orders, so the empty layout is shown; an
        // empty reply on a later page marks the end of the list, so load-more stops.
        if (refuelOrders.size() == 0) {
          if (mPageNum == 1) {
            mStatusLayoutManager.showEmptyLayout();
          } else {
            adapter.loadMoreEnd();
          }
        }
      }

      @Override
      public void onError(String s) {
        // Switches to the error layout even when the failure came from a load-more;
        // loadMoreComplete is not called here.
        swipRefresh.setRefreshing(false);
        mStatusLayoutManager.showErrorLayout();
      }
    });
  }
}
