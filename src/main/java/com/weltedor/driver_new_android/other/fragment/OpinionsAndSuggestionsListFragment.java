/*
 * Shows a paged list of the user's submitted proposals, filtered by the handle state given to
 * newInstance. initData fetches page 1 behind the full-screen loading status, while
 * pull-to-refresh and load-more call getData with isManualRefresh set, so the refresh layout's own
 * indicators are finished instead. Each response replaces or appends adapter rows according to the
 * page the server reports, then sets the empty or error status and the no-more-data state. Tapping
 * a row's modify icon opens SubmitSuggestionsActivity with that proposal.
 */
package com.weltedor.driver_new_android.other.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.activity.OpinionsAndSuggestionsActivity;
import com.weltedor.driver_new_android.other.activity.SubmitSuggestionsActivity;
import com.weltedor.driver_new_android.other.request.GetMyProposalRequest;
import com.weltedor.tools.adapter.MyProposalListAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.bean.MyProposalListDataBean;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.widget.layout.StatusLayout;

import java.util.List;

public class OpinionsAndSuggestionsListFragment extends BaseFragment<OpinionsAndSuggestionsActivity> {

    private static final String KEY_HANDLE_STATE = "handleState";

    private StatusLayout mSlStatusLayout;
    private SmartRefreshLayout mSrlRefreshLayout;
    private RecyclerView mRvSuggestionsList;

    private MyProposalListAdapter mMyProposalListAdapter;

    /**
     * Last page the server reported as loaded; load-more asks for the page after it.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as handleState with every request; read from the arguments in initData before the first
     * fetch.
     */
    private int mHandleState;

    /**
     * The handle state goes into the arguments Bundle, so it is still there when the framework
     * recreates the fragment.
     */
    public static OpinionsAndSuggestionsListFragment newInstance(int handleState) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_HANDLE_STATE, handleState);
        OpinionsAndSuggestionsListFragment listFragment = new OpinionsAndSuggestionsListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opinions_and_suggestions_list;
    }

    @Override
    protected void initView() {
        mSlStatusLayout = findViewById(R.id.sl_status_layout);
        mSrlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        mRvSuggestionsList = findViewById(R.id.rv_suggestions_list);

        initList();
    }

    @Override
    protected void initData() {
        mHandleState = getInt(KEY_HANDLE_STATE);
        getData(1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSlStatusLayout.release();
    }

    private void initList() {
        mRvSuggestionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSuggestionsList.setAdapter(mMyProposalListAdapter = new MyProposalListAdapter());

        mMyProposalListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyProposalListDataBean.DataBean dataBean = mMyProposalListAdapter.getData().get(position);
            if (view.getId() == R.id.iv_modify_proposal) {
                // Only the modify icon is handled; other child views do nothing when tapped.
                SubmitSuggestionsActivity.start(getAttachActivity(), dataBean.getId(), dataBean.getProposalContent());
            }
        });

        // 关闭自动加载更多功能
        mSrlRefreshLayout.setEnableAutoLoadMore(false);
        // 内容不满一页时禁止上拉加载
        mSrlRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSrlRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page after the last one the server confirmed; a failed load-more
                // leaves mCurrentPage unchanged, so the next pull retries the same page.
                getData(mCurrentPage + 1, true);
            }
        });
    }

    public void getData(int page, boolean isManualRefresh) {
        // A manual refresh already shows the refresh layout's indicator, so the full-screen
        // loading state appears only on the initial load or a status-view retry.
        if (!isManualRefresh) mSlStatusLayout.resetRetryBtn().setHint("").show(StatusLayout.LOADING);

        GetMyProposalRequest request = new GetMyProposalRequest(getAttachActivity(), mHandleState, page);
        NetUtils.getInstance().startRequest(request, new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String result) {
                MyProposalListDataBean dataBean = GsonUtils.format(result, MyProposalListDataBean.class);

                // The page comes from the response rather than the request, so the branches below
                // follow what the server actually returned.
                mCurrentPage = dataBean.getCurrent();

                List<MyProposalListDataBean.DataBean> data = dataBean.getData();

                // Page 1 replaces the list and clears any earlier no-more-data flag, so load-more
                // works again after a refresh; later pages append.
                if (mCurrentPage == 1) {
                    mMyProposalListAdapter.setNewData(data);
                    mSrlRefreshLayout.resetNoMoreData();
                } else {
                    mMyProposalListAdapter.addData(data);
                }

                if (mMyProposalListAdapter.getData().size() > 0) {
                    mSlStatusLayout.hide();
                } else {
                    mSlStatusLayout.setHint("暂无提交记录")
                            .setRetryBtnText("重新加载")
                            .setOnRetryListener(statusLayout -> getData(1, false))
                            .show(StatusLayout.NORMAL);
                }

                if (isManualRefresh) {
                    if (mCurrentPage == 1) {
                        // A page shorter than LIMIT is the last one: with LIMIT 20, a first page
                        // of 7 items ends the refresh and turns off further load-more.
                        if (data.size() < request.LIMIT) {
                            mSrlRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishRefresh();
                        }
                    } else {
                        if (data.size() < request.LIMIT) {
                            mSrlRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSrlRefreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // A non-manual load started no refresh animation, so only the no-more-data
                    // flag is set here; a full page of 20 leaves load-more on.
                    if (data.size() < request.LIMIT) {
                        mSrlRefreshLayout.finishRefreshWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The error hint covers the list only when no rows are shown yet, so a failed
                // load-more keeps the earlier rows visible.
                if (mMyProposalListAdapter.getData().size() <= 0) {
                    mSlStatusLayout.setHint(msg)
                            .setRetryBtnText("重试")
                            .setOnRetryListener(statusLayout -> getData(1, false))
                            .show(StatusLayout.NORMAL);
                }

                if (isManualRefresh) {
                    // A failure brings no server page, so the requested page decides whether the
                    // refresh or the load-more indicator is finished as failed.
                    if (page == 1) {
                        mSrlRefreshLayout.finishRefresh(false);
                    } else {
                        mSrlRefreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }
}
