/*
 * Runs a live search over the question list: each edit of the search box sends a page-1 request
 * with the trimmed text, and a load-more gesture asks for the page after mPage. Replies come back
 * through the network callback. It drops any reply whose captured text no longer equals
 * mSearchText. Otherwise it replaces the adapter rows (page 1, also setting the highlight key) or
 * appends to them. mPage, mSearchText and the adapter data are shared by the text watcher, the
 * load-more listener and these callbacks. Tapping a row opens the detail screen with that item.
 */
package com.weltedor.driver_new_android.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.other.adapter.QuestionsListAdapter;
import com.weltedor.driver_new_android.other.bean.QuestionsListDataBean;
import com.weltedor.driver_new_android.other.request.GetQuestionsListRequest;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.log.LogUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.DrawableTextView;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionsSearchActivity extends BaseActivity {

    /**
     * Page size sent as pageLimit with every list request.
     */
    private static final int LIST_LIMIT=10;
    private QuestionsListAdapter mAdapter;
    /**
     * Page number the server last reported as current; load-more asks for the one after it, and a
     * new search resets it through the page-1 reply.
     */
    private int mPage=1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Trimmed search box text; callbacks compare against it to spot stale replies, and next-page
     * requests reuse it as the query.
     */
    private String mSearchText;
    private DrawableTextView noData;

    /**
     * Needs no extras because the screen always opens with an empty search box.
     */
    public static void start(BaseActivity ac){
        ac.startActivity(new Intent(ac,QuestionsSearchActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_questions_search_ac;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ImmersionBar.setStatusBarView(getActivity(),findViewById(R.id.vi_status_bar));
        mRecyclerView=findViewById(R.id.questions_search_list);
        noData=findViewById(R.id.dtv_no_data_tip);
        mRefreshLayout=findViewById(R.id.srl_question);
        //返回
        setOnClickListener(view -> finish(),R.id.iv_back);
        initListArea();
        //输入
        ShapeEditText editText = findViewById(R.id.et_qus_search);
        editText.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.getInstance().showErrorLog(editable.toString());
                mSearchText=editable.toString().trim();
                // Any non-empty edit restarts at page 1, so typing three letters sends three
                // requests and only the reply matching the final text is kept.
                if(mSearchText.length()>0){
                    getQuestionsList(0);
                }else {
                    // An empty key turns off title highlighting, and hiding the refresh layout
                    // removes the list and its load-more footer while there is no query.
                    mAdapter.updateData(new ArrayList<>(),"");
                    noData.setText("搜索结果将在这里显示");
                    noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
        editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            // The search key only closes the keyboard and consumes the action; the search itself
            // already ran from the text watcher.
            if(i==EditorInfo.IME_ACTION_SEARCH){
                hideKeyboard(editText);
                return true;
            }
            return false;
        });
        // 点击搜索区域外收起键盘
        setOnClickListener(view -> hideKeyboard(editText), R.id.vi_search_area);
        //弹出键盘
        showKeyboard(editText);
    }

    private void initListArea() {
        // Load-more is the only paging path and needs an explicit gesture: no pull-to-refresh, no
        // auto-load at the list end, and none while the rows don't fill the screen.
        mRefreshLayout.setEnableRefresh(false);
        //加载
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getQuestionsList(1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new QuestionsListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent i = new Intent(getActivity(), QuestionsDetailsActivity.class);
            // The tapped row goes to the detail screen as a Serializable extra under this key
            // name.
            i.putExtra("QuestionsListDataBean",(Serializable)mAdapter.getData().get(position));
            startActivity(i);
        });
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }


    /**
     * A flag of 0 starts a fresh search at page 1; any positive flag asks for the next page, e.g.
     * with mPage 2 it requests page 3. The flag also decides how a failure is shown.
     */
    private void getQuestionsList(int flag) {
        int page;
        if(flag>0){
            page=mPage+1;
        }else {
            page=1;
        }
        GetQuestionsListRequest oReq = new GetQuestionsListRequest(
                getActivity(),
                page,
                LIST_LIMIT
        );
        oReq.addSearchContent(mSearchText);
        // Snapshot of the query this request was sent for, so the reply can be matched against
        // later edits.
        final String searchText=mSearchText;
        NetUtils.getInstance().startRequest(oReq, new OnCompatibleResponseListener() {

            @Override
            public void onSuccess(String data) {
                // A reply for a search text that is no longer current is dropped.
                if(!searchText.equals(mSearchText)){
                    return;
                }
                QuestionsListDataBean bean = GsonUtils.format(data, QuestionsListDataBean.class);
                // mPage follows the page the server reports, not the page that was requested.
                mPage=bean.getCurrent();
                // Page 1 replaces the rows and sets the highlight key; later pages append and keep
                // the earlier key.
                if(mPage==1){
                    mAdapter.updateData(bean.getData(),mSearchText);
                }else {
                    mAdapter.addData(bean.getData());
                }
                mRefreshLayout.setVisibility(View.VISIBLE);
                // The no-result tip depends on the whole list, so an empty later page still leaves
                // the earlier rows shown.
                int size = mAdapter.getData().size();
                if(size>0){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }else {
                    mRecyclerView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("无结果");
                }
                // Load-more closes for good on the last page, e.g. current 3 of 3 pages, or when
                // nothing was found; otherwise the footer resets for another load.
                if(mPage==bean.getPages() || size==0){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int errcode, String errMsg) {
                // A failed first page shows the server message and a no-result text; a failed next
                // page only ends the load as failed, leaving mPage unchanged so the next attempt
                // asks for the same page again.
                if(flag==0){
                    ToastUtils.show(Mode.ERROR,errMsg);
                    noData.setText("无结果");
                }else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
