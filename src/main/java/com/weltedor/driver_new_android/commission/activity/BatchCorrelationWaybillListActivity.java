/*
 * Shows a paged list of the orders tied to one commission batch, fetched with
 * SelectCommissionOrderRequest for the batch id handed over by start. initCreate reads the id and
 * loads page 1 behind a full-screen loading state. Later, pull-to-refresh and load-more call
 * getData again without that state and finish the refresh layout's header or footer instead. mPage
 * holds the page number the server reported in the last successful response, so load-more asks for
 * the page after it. Each row can copy its order number or open that order's detail screen.
 */
package com.weltedor.driver_new_android.commission.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.commission.adapter.BatchCorrelationWaybillListAdapter;
import com.weltedor.driver_new_android.commission.bean.BatchCorrelationWaybillListDataBean;
import com.weltedor.driver_new_android.commission.request.SelectCommissionOrderRequest;
import com.weltedor.driver_new_android.waybill.activity.WaybillDetailActivity;
import com.weltedor.driver_new_android.waybill.bean.OrderListDataBean;
import com.weltedor.driver_new_android.waybill.constant.OrderShowType;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;

import java.util.List;

public class BatchCorrelationWaybillListActivity extends NormalActivity {
    private static final String KEY_BATCH_ID = "batchId";
    private String mBatchId;
    private BatchCorrelationWaybillListAdapter mAdapter;
    /**
     * Last page number confirmed by the server. It starts at 1 and changes only in onSuccess, so a
     * failed load-more leaves it as it was and the next attempt asks for the same page again.
     */
    private int mPage = 1;

    public static void start(BaseActivity activity, String batchId) {
        Intent intent = new Intent(activity, BatchCorrelationWaybillListActivity.class);
        intent.putExtra(KEY_BATCH_ID, batchId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        setPageTitle("全部订单");
        RecyclerView rvWaybillList = findViewById(R.id.rv_waybill_list);
        rvWaybillList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BatchCorrelationWaybillListAdapter();
        rvWaybillList.setAdapter(mAdapter);
        // Child clicks are told apart by view id. position indexes the adapter's current list,
        // which getData keeps in step with what is shown through setNewData and addData.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListDataBean dataBean = mAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == R.id.tv_copy_order) {
                ClipboardUtils.copy(getContext(), "订单号", dataBean.getOrderNum());
            } else if (viewId == R.id.tv_show_waybill_detail) {
                WaybillDetailActivity.start(getCurrentActivity(), dataBean.getOrderId(), OrderShowType.TYPE_CAPTAIN);
            }
        });

        setOnRefreshListener(refreshLayout -> getData(1, false));
        // Asks for mPage + 1. For example, after page 3 succeeded, the next load-more requests
        // page 4.
        setOnLoadMoreListener(refreshLayout -> getData(mPage + 1, false));
        setEnableAutoLoadMore(false);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mBatchId = getString(KEY_BATCH_ID);
        getData(1, true);
    }

    /**
     * page is the 1-based page to request. isShowLoading chooses between the full-screen loading
     * and tip states, used for the first load and the retry buttons, and the refresh layout's own
     * states, used for pull gestures.
     */
    public void getData(int page, boolean isShowLoading) {
        if (isShowLoading) {
            showRootLoading();
        }
        SelectCommissionOrderRequest request = new SelectCommissionOrderRequest(getActivity(), mBatchId, page);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String response) {
                BatchCorrelationWaybillListDataBean format = GsonUtils.format(response, BatchCorrelationWaybillListDataBean.class);
                BatchCorrelationWaybillListDataBean.DataBean data = format.getData();
                // The page the server says it returned, not the page that was requested, decides
                // below whether rows replace the list or are appended to it.
                mPage = data.getCurrent();
                List<OrderListDataBean> newData = data.getRecords();
                // Page 1 replaces the whole list so a refresh drops stale rows. Any later page is
                // appended.
                if (mPage == 1) {
                    mAdapter.setNewData(newData);
                } else {
                    mAdapter.addData(newData);
                }

                // 20 is the page size of the request; a shorter page means no more data
                if (isShowLoading) {
                    if (mAdapter.getData().size() > 0) {
                        showRootComplete();
                        if (newData.size() < 20) {
                            finishRefreshWithNoMoreData();
                        }
                    } else {
                        showRootTips("暂无数据", "刷新", refreshLayout -> getData(1, true));
                    }
                } else {
                    // Pull-driven path: a full page of 20 keeps more loading possible, and a
                    // shorter page marks the list as complete. For example, 13 rows on page 2
                    // stops further load-more.
                    if (mPage == 1) {
                        if (newData.size() >= 20) {
                            finishRefreshSuccess();
                        } else {
                            finishRefreshWithNoMoreData();
                        }
                    } else {
                        if (newData.size() >= 20) {
                            finishLoadMoreSuccess();
                        } else {
                            finishRefreshWithNoMoreData();
                        }
                    }
                    // Even after the refresh layout has finished, an empty list falls back to the
                    // full-screen tip, whose action reloads with loading shown.
                    if (mAdapter.getData().size() == 0) {
                        showRootTips("暂无数据", "刷新", refreshLayout -> getData(1, true));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isShowLoading) {
                    showRootTips(errorMsg, "重试", refreshLayout -> getData(1, true));
                } else {
                    // On failure, the requested page, not mPage, picks which gesture to finish.
                    if (page == 1) {
                        finishRefreshFailure();
                    } else {
                        finishLoadMoreFailure();
                    }
                    // The error replaces the list only when no rows are shown. Otherwise the rows
                    // already loaded stay visible.
                    if (mAdapter.getData().size() <= 0) {
                        showRootTips(errorMsg, "重试", refreshLayout -> getData(1, true));
                    }
                }
            }
        });
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_batch_correlation_waybill_list;
    }
}
