/*
 * Shows a paged list of commission batches for a single state, fetched with CommissionListRequest
 * and shown through a CommissionListAdapter. The first fragment resume, and any activity resume
 * while the force flag is set, load page 1 behind a full-screen loading view. Pull-to-refresh and
 * load-more use the same getData path without that view. Each success stores the server's current
 * page for the next load-more and clears the force flag. Empty results and failures show a hint
 * whose retry reloads page 1.
 */
package com.weltedor.driver_new_android.commission.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.commission.activity.BatchDetailActivity;
import com.weltedor.driver_new_android.commission.request.CommissionListRequest;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.tools.adapter.CommissionListAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.CommissionDataBean;
import com.weltedor.tools.bean.CommissionListDataBean;
import com.weltedor.tools.util.ClipboardUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

public class CommissionBatchListFragment extends BaseFragment<MainActivity> {

    private static final String KEY_STATE = "state";

    private RecyclerView mRvCommissionBatchList;
    private StatusLayout mSlStatusLayout;
    private SmartRefreshLayout mSrlRefreshLayout;
    private CommissionListAdapter mCommissionListAdapter;

    /**
     * Page number last reported by the server; load-more asks for mPage + 1. It changes only on
     * success, so a failed load-more asks for the same page again.
     */
    private int mPage = 1;

    /**
     * Starts true so the first activity resume loads. Each success clears it, and setForceRefresh
     * can raise it again.
     */
    private boolean mIsForceRefresh = true;

    /**
     * Passed to every list request, so each instance lists only one state. It travels in the
     * arguments bundle and is read back in initView, so a fragment the system re-creates keeps it.
     */
    private int STATE;

    /**
     * Used when the system re-creates the fragment; the state then comes from the restored
     * arguments bundle.
     */
    public CommissionBatchListFragment() {
    }

    public CommissionBatchListFragment(int state){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATE, state);
        setArguments(bundle);
    }

    public static CommissionBatchListFragment newInstance(int state) {
        return new CommissionBatchListFragment(state);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_batch_list;
    }

    @Override
    protected void initView() {
        STATE = getInt(KEY_STATE);
        mSlStatusLayout = (StatusLayout) findViewById(R.id.sl_status_layout);
        mSrlRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        mRvCommissionBatchList = (RecyclerView) findViewById(R.id.rv_commission_batch_list);

        initList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResume() {
        // Returning to the activity after a successful load keeps the current list unless the flag
        // was raised again.
        if (mIsForceRefresh) {
            getData(1, true);
        }

    }

    @Override
    protected void onFragmentResume(boolean first) {
        // Only the first resume loads; later resumes leave the list as it is.
        if (first) {
            getData(1, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSlStatusLayout.release();
    }

    public void setForceRefresh(boolean forceRefresh) {
        mIsForceRefresh = forceRefresh;
    }

    private void initList() {
        // Load-more starts only from the user's pull, and never while the rows don't fill the
        // screen.
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(mPage + 1, false);
            }
        });

        mRvCommissionBatchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommissionListAdapter = new CommissionListAdapter();
        mRvCommissionBatchList.setAdapter(mCommissionListAdapter);
        // The position indexes the adapter's current data, so the tapped row's commission id goes
        // to the detail screen.
        mCommissionListAdapter.setOnItemClickListener((adapter, view, position) -> BatchDetailActivity.start(getAttachActivity(), mCommissionListAdapter.getData().get(position).getCommissionId()));
        mCommissionListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommissionDataBean bean = mCommissionListAdapter.getData().get(position);
            if (view.getId() == R.id.tv_copy_batch_num) {
                ClipboardUtils.copy(getContext(), "批次号", bean.getCommissionNum());
            }
        });
    }

    /**
     * Fetches one page. Page 1 replaces the adapter data and resets the no-more-data state, while
     * other pages append. showLoading chooses between the full-screen status layout and closing
     * the refresh layout's header or footer.
     */
    private void getData(int page, boolean showLoading) {
        if (showLoading) {
            // Clears the hint and retry action left by an earlier empty or error state before
            // showing the spinner.
            mSlStatusLayout.setHint("").setOnRetryListener(null).show(StatusLayout.LOADING);
        }
        CommissionListRequest request = new CommissionListRequest(getActivity(), STATE, page);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                CommissionListDataBean bean = GsonUtils.format(result, CommissionListDataBean.class);
                // The server's page decides between replace and append. For example, a load-more
                // for page 3 answered with current 3 appends and sets mPage to 3.
                mPage = bean.getCurrent();
                List<CommissionDataBean> list = bean.getData();
                if (mPage == 1) {
                    mCommissionListAdapter.setNewData(list);
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    mCommissionListAdapter.addData(list);
                }

                // A page with fewer than 20 entries is the last one
                if (showLoading) {
                    if (mCommissionListAdapter.getData().size() > 0) {
                        mSlStatusLayout.hide();
                        if (list.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        mSlStatusLayout.setHint("暂无数据").setRetryBtnText("刷新").setOnRetryListener(layout -> getData(1, true)).show(StatusLayout.NORMAL);
                    }
                } else {
                    // Closes whichever header or footer started this call; a short page also marks
                    // the list as complete.
                    if (mPage == 1) {
                        if (list.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        if (list.size() < 20) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }

                    // A refresh that returns nothing leaves the adapter empty, so the empty hint
                    // takes its place.
                    if (mCommissionListAdapter.getData().size() == 0) {
                        mSlStatusLayout.setHint("暂无数据").setRetryBtnText("刷新").setOnRetryListener(layout -> getData(1, true)).show(StatusLayout.NORMAL);
                    }
                }
                // Runs on every success, whatever the page or mode, so later activity resumes
                // don't reload.
                mIsForceRefresh = false;
            }

            @Override
            public void onFailure(int code, String message) {
                if (showLoading) {
                    mSlStatusLayout.setHint(message).setRetryBtnText("重试").setOnRetryListener(layout -> getData(1, true)).show(StatusLayout.NORMAL);
                } else {
                    // Uses the requested page because mPage was not updated; false finishes the
                    // header or footer as unsuccessful.
                    if (page == 1) {
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                    // Rows already shown stay after a failed refresh or load-more; only an empty
                    // list gets the error hint with a page-1 retry.
                    if (mCommissionListAdapter.getData().size() <= 0) {
                        mSlStatusLayout.setHint(message).setRetryBtnText("重试").setOnRetryListener(layout -> getData(1, true)).show(StatusLayout.NORMAL);
                    }
                }
            }
        });
    }

}
