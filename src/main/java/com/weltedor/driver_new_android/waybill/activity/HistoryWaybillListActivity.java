/*
 * Shows the driver's history waybills as a paged list with pull-to-refresh and load-more. getData
 * takes a refresh type, 0 for the first load with the full-page loading view, 1 for
 * pull-to-refresh and 2 for load-more, and keeps mPage in step with the server page. Pages hold 20
 * items, so a shorter page marks the end of the data. Tapping an item or its detail view opens the
 * waybill detail, and the copy view puts the order number on the clipboard.
 */
package com.weltedor.driver_new_android.waybill.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.waybill.adapter.HistoryWaybillListAdapter;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.bean.WaybillListDataBean;
import com.weltedor.driver_new_android.waybill.request.GetHistoryWaybillListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.List;

/**
 * 历史运单列表
 */
public class HistoryWaybillListActivity extends NormalActivity {

    /**
     * {@link RecyclerView}
     * 运单列表
     */
    private RecyclerView mRvWaybillList;

    /**
     * {@link HistoryWaybillListAdapter}
     * 运单适配器
     */
    private HistoryWaybillListAdapter mHistoryWaybillListAdapter;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_history_waybill_list;
    }

    @Override
    protected void initView() {
        setPageTitle("历史运单");
        mRvWaybillList = findViewById(R.id.rv_waybill_list);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        initList();
        // The first load uses type 0 so the whole page shows a loading state until the request
        // returns.
        getData(0);
    }

    private void initList() {
        setEnableAutoLoadMore(false);
        // Pull-to-refresh maps to type 1 and load-more to type 2.
        setOnRefreshListener(refreshLayout -> getData(1));
        setOnLoadMoreListener(refreshLayout -> getData(2));
        mRvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        mHistoryWaybillListAdapter = new HistoryWaybillListAdapter();
        mRvWaybillList.setAdapter(mHistoryWaybillListAdapter);
        // Both child views read the item at the clicked position from the adapter's current data.
        mHistoryWaybillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListDataBean data = mHistoryWaybillListAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.tv_copy_order) {
                ClipboardUtils.copy(getContext(), "订单号", data.getOrderNum());
            } else if (id == R.id.tv_show_waybill_detail) {
                showDetail(data.getOrderId());
            }
        });
        mHistoryWaybillListAdapter.setOnItemClickListener((adapter, view, position) ->
                showDetail(mHistoryWaybillListAdapter.getData().get(position).getOrderId()));
    }

    private void showDetail(String orderId) {
        WaybillDetailActivity.start(getCurrentActivity(), orderId, true);
    }

    /**
     * 页码
     */
    private int mPage = 1;

    /**
     * Load-more advances mPage before the request and onFailure rolls it back, e.g. a failed
     * load-more moves the page from 3 to 4 and back to 3; types 0 and 1 restart at page 1.
     */
    private void getData(int refreshType) {
        if (refreshType == 2) {
            mPage++;
        } else {
            if (refreshType == 0) {
                showRootLoading();
            }
            mPage = 1;
        }
        GetHistoryWaybillListRequest historyWaybillListRequest = new GetHistoryWaybillListRequest(getActivity(), mPage);
        NetUtils.getInstance().startRequest(historyWaybillListRequest, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String successJson) {
                List<OrderListDataBean> waybillList = GsonUtils.format(successJson, WaybillListDataBean.class).getResult().getList();
                // 每页 20 条，不足一页即无更多数据
                if (refreshType > 1) {
                    mHistoryWaybillListAdapter.addData(waybillList);
                    // A page of, say, 12 items is below 20 and ends paging.
                    if (waybillList.size() < 20) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMoreSuccess();
                    }
                } else {
                    mHistoryWaybillListAdapter.setNewData(waybillList);
                    if (mPage == 1) {
                        // Re-enables load-more, since an earlier short page may have set
                        // no-more-data.
                        resetNoMoreData();
                    }
                    if (refreshType == 0) {
                        // An empty first load replaces the page with tips whose refresh button
                        // reruns the first load.
                        if (mHistoryWaybillListAdapter.getData().size() > 0) {
                            showRootComplete();
                        } else {
                            showRootTips("暂无数据", "刷新", layout -> getData(0));
                        }
                        if (waybillList.size() < 20) {
                            finishRefreshWithNoMoreData();
                        }
                    } else {
                        if (waybillList.size() < 20) {
                            finishRefreshWithNoMoreData();
                        } else {
                            finishRefreshSuccess();
                        }
                        // A pull-to-refresh that returns nothing also swaps the list for the empty
                        // tips.
                        if (mHistoryWaybillListAdapter.getData().size() <= 0) {
                            showRootTips("暂无数据", "刷新", layout -> getData(0));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Each refresh type ends its own pending indicator: full-page tips for type 0,
                // load-more failure for type 2 and refresh failure for type 1.
                if (refreshType == 0) {
                    showRootTips(msg, "重新加载", layout -> getData(0));
                } else if (refreshType > 1) {
                    finishLoadMoreFailure();
                } else {
                    finishRefreshFailure();
                }
                // The guard keeps the page at least 1, so only a load-more increment is rolled
                // back and the next load-more asks for the same page again.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
