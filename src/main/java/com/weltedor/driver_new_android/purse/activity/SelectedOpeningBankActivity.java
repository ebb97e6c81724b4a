/*
 * Lets the user search for an opening bank by typed text and returns a bank name to the caller
 * under KEY_BACK_NAME. Each change to the search field stores the trimmed text in mSearchInfo and
 * calls getData, which sends GetBankListRequest and fills the adapter. The watcher, the IME search
 * action, pull-to-refresh and the response callbacks all share mSearchInfo. Each request remembers
 * its own query, and a response is dropped if the query has changed since. Tapping a list item
 * returns that bank's name, and the set button returns the typed text itself.
 */
package com.weltedor.driver_new_android.purse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.purse.request.GetBankListRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.OpeningBankListAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.bean.OpeningBankListDataBean;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.view.ClearEditText;

import java.util.List;

/**
 * Description : 选择开户行
 */
public class SelectedOpeningBankActivity extends NormalActivity {

    /**
     * Result extra key used both when a list item is picked and when the typed text is returned by
     * the button.
     */
    public static final String KEY_BACK_NAME = "bankName";

    /**
     * Starts the page for a result; the callback receives the intent holding KEY_BACK_NAME.
     */
    public static void showPage(BaseActivity activity, BaseActivity.OnActivityCallback callback) {
        activity.startActivityForResult(new Intent(activity, SelectedOpeningBankActivity.class), callback);
    }

    private RecyclerView mRvOpeningBankList;
    private Group        mGrShowNotSearchResultTips;


    private OpeningBankListAdapter mOpeningBankListAdapter;

    private ClearEditText mEtSearchInfo;

    /**
     * Current query. Empty means no search, and it is the value the callbacks compare against to
     * spot stale responses.
     */
    private String mSearchInfo = "";

    @Override
    protected void initView() {
        setPageTitle("选择开户行");
        setPageBackground(R.color.c_white);
        mRvOpeningBankList = findViewById(R.id.rv_opening_bank_list);
        mGrShowNotSearchResultTips = findViewById(R.id.gr_show_not_search_result_tips);

        setOnClickListener(
                R.id.btn_set_opening_bank
        );
        //初始列表
        initList();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // The query is still empty when the page is created, so this call only shows the prompt
        // tips.
        getData(false);
    }

    @Override
    protected void initContentTopLayout(FrameLayout topLayout) {
        // Inflates the search bar into topLayout and wires up its input handling.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_control_top_area, topLayout);

        mEtSearchInfo = root.findViewById(R.id.et_search_info);
        mEtSearchInfo.setHint("请输入");
        mEtSearchInfo.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text that is only spaces becomes empty after trimming, so getData shows the
                // prompt instead of searching.
                if (s.length() > 0) {
                    mSearchInfo = s.toString().trim();
                } else {
                    mSearchInfo = "";
                }
                // Every edit fires a request; the stale-query check in getData drops earlier
                // replies that arrive late.
                getData(false);
            }
        });
        mEtSearchInfo.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(mEtSearchInfo);
                // Empty text is ignored on the search key, which leaves the current list and query
                // unchanged.
                if (!DataUtils.isNullString(mEtSearchInfo.getText())) {
                    mSearchInfo = mEtSearchInfo.getText().toString().trim();
                    getData(false);
                }
                // Returning true consumes the search action; other actions go to the default
                // handling.
                return true;
            }
            return false;
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        //下拉刷新
        setOnRefreshListener(refreshLayout -> getData(true));
        //禁止加载更多
        setEnableLoadMore(false);
        //启用越界滑动
        setEnableOverScrollDrag(true);
        //设置列表布局管理器
        mRvOpeningBankList.setLayoutManager(new LinearLayoutManager(getContext()));
        //创建适配器
        mOpeningBankListAdapter = new OpeningBankListAdapter();
        //设置适配器
        mRvOpeningBankList.setAdapter(mOpeningBankListAdapter);

        // Reads the adapter's current data at the tapped position, so the name returned is the one
        // shown in that row.
        mOpeningBankListAdapter.setOnItemClickListener((adapter, view, position) -> {
            String bankName = mOpeningBankListAdapter.getData().get(position).getBankName();
            Intent intent = new Intent();
            intent.putExtra(KEY_BACK_NAME, bankName);
            setActivityResult(intent);
        });
    }

    /**
     * 获取数据
     *
     * @param isRefresh 是否是刷新
     */
    private void getData(boolean isRefresh) {
        // No request is sent for an empty query; the page shows the search prompt instead.
        if (DataUtils.isNullString(mSearchInfo)) {
            showRootTips("请在输入框中搜索", null);
            return;
        }
        // A pull refresh has its own indicator, so the full-page loading view is shown only for
        // other calls.
        if (!isRefresh) {
            showRootLoading();
        }
        // The query is captured at send time, so each callback can tell whether its result still
        // matches the field.
        final String query = mSearchInfo;
        NetUtils.getInstance().startRequest(new GetBankListRequest(getActivity(), query), new OnCompatibleResponseListener() {
            @Override
            public void onSuccess(String msg) {
                // For a stale reply, only the refresh indicator is ended so it does not keep
                // spinning; the list is left as it is.
                if (!query.equals(mSearchInfo)) {
                    if (isRefresh) {
                        finishRefreshSuccess();
                    }
                    return;
                }
                // The raw response text is parsed as OpeningBankListDataBean.
                List<OpeningBankListDataBean.DataBean> data = GsonUtils.format(msg, OpeningBankListDataBean.class).getData();
                //设置数据
                mOpeningBankListAdapter.setNewData(data);
                if (isRefresh) {
                    finishRefreshSuccess();
                } else {
                    showRootComplete();
                }
                // An empty result hides the list, shows the no-result group and turns off pull
                // refresh; any result does the reverse.
                if (data.size() > 0) {
                    mRvOpeningBankList.setVisibility(View.VISIBLE);
                    mGrShowNotSearchResultTips.setVisibility(View.GONE);
                    setEnableRefresh(true);
                } else {
                    mRvOpeningBankList.setVisibility(View.GONE);
                    mGrShowNotSearchResultTips.setVisibility(View.VISIBLE);
                    setEnableRefresh(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!query.equals(mSearchInfo)) {
                    if (isRefresh) {
                        finishRefreshFailure();
                    }
                    return;
                }
                if (isRefresh) {
                    finishRefreshFailure();
                } else {
                    // The retry action calls getData(false) again using whatever query is current
                    // at that time.
                    showRootTips(msg, layout -> getData(false));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_set_opening_bank) {
            Intent intent = new Intent();
            // Returns the typed text as the bank name even if no list item matched; it may be an
            // empty string.
            intent.putExtra(KEY_BACK_NAME, mSearchInfo);
            setActivityResult(intent);
        }
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_selected_opening_bank;
    }
}
