/*
 * Shows a paged list of common questions with pull-to-refresh and manual load-more, and opens a
 * detail screen, the suggestion screen or the search screen from the list and its buttons.
 * initCreate makes the first load and the refresh layout's callbacks make later ones, all through
 * getQuestionsList with a type code. Each successful response sets mPage to the page the server
 * reports, then either replaces the adapter data (page 1) or appends to it, and ends the refresh
 * or load-more indicator. mPage is the only paging state shared between calls.
 */
package com.weltedor.driver_new_android.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.adapter.QuestionsListAdapter;
import com.weltedor.driver_new_android.other.bean.QuestionsListDataBean;
import com.weltedor.driver_new_android.other.request.GetQuestionsListRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;

import java.io.Serializable;

public class CommonQuestionsActivity extends BaseActivity {
    /**
     * Page size sent with every list request.
     */
    private static final int LIST_LIMIT = 10;
    /**
     * Last page number reported by the server; load-more asks for the page after it.
     */
    private int mPage = 1;

    private RecyclerView mRyQuestionList;
    private QuestionsListAdapter mAdapter;
    private SmartRefreshLayout srlQuestion;

    public static void start(BaseActivity context) {
        Intent intent = new Intent(context, CommonQuestionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_questions_ac;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(), findViewById(R.id.vi_status_bar));
        initControl();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        getQuestionsList(0);
    }

    private void initControl() {
        setOnClickListener(R.id.iv_back, R.id.btn_jump_proposal_page,R.id.tv_search_text);
        mRyQuestionList = findViewById(R.id.ry_question_list);
        mRyQuestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionsListAdapter();
        mRyQuestionList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), QuestionsDetailsActivity.class);
            // Passes the tapped item to QuestionsDetailsActivity under the same extra key that
            // activity reads back; the cast requires the item type to be Serializable.
            intent.putExtra("QuestionsListDataBean", (Serializable) mAdapter.getData().get(position));
            startActivity(intent);
        });

        srlQuestion = findViewById(R.id.srl_question);
        // Load-more runs only when the user pulls up, and not while the list is shorter than the
        // screen.
        srlQuestion.setEnableAutoLoadMore(false);
        srlQuestion.setEnableLoadMoreWhenContentNotFull(false);
        srlQuestion.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getQuestionsList(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getQuestionsList(1);
            }
        });

    }

    /**
     * 查询问题列表
     *
     * @param type 0=首次进入 1=刷新 2=加载
     */
    private void getQuestionsList(int type) {
        // Types 0 and 1 always ask for page 1, and type 2 asks for the page after mPage, e.g.
        // mPage 3 gives current 4. mPage is not changed here, so a failed load-more requests the
        // same page next time.
        int current = 1;
        if (type > 1)
            current += mPage;
        // The loading dialog is shown only for the first load (type 0); refresh and load-more rely
        // on the refresh layout's own indicator.
        NetUtils.getInstance().startRequest(new GetQuestionsListRequest(getActivity(), current, LIST_LIMIT),
                type > 0 ? null : getLoadingDialog(),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        QuestionsListDataBean dataBean = GsonUtils.format(response, QuestionsListDataBean.class);
                        mPage = dataBean.getCurrent();
                        // Page 1 replaces the list, which is how both the first load and a refresh
                        // discard old items; any later page is appended.
                        if (mPage == 1)
                            mAdapter.updateData(dataBean.getData(), "");
                        else
                            mAdapter.addData(dataBean.getData());
                        int size = mAdapter.getData().size();
                        mRyQuestionList.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                        // When the reported page equals the total page count, or nothing is shown,
                        // the matching finish call also marks no more data, e.g. current 3 of 3
                        // pages ends load-more for good.
                        if (mPage == dataBean.getPages() || size <= 0) {
                            if (type > 1)
                                srlQuestion.finishLoadMoreWithNoMoreData();
                            else
                                srlQuestion.finishRefreshWithNoMoreData();
                        } else {
                            if (type > 1)
                                srlQuestion.finishLoadMore();
                            else
                                srlQuestion.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        // A first-load failure shows the server message as an error toast; refresh
                        // and load-more failures only end their indicator as failed.
                        switch (type) {
                            case 0:
                                ToastUtils.show(Mode.ERROR, response);
                                break;
                            case 1:
                                srlQuestion.finishRefresh(false);
                                break;
                            default:
                                srlQuestion.finishLoadMore(false);
                                break;
                        }

                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_jump_proposal_page) {
            startActivity(OpinionsAndSuggestionsActivity.class);
        } else if (id == R.id.tv_search_text) {
            QuestionsSearchActivity.start(getCurrentActivity());
        }
    }


}
