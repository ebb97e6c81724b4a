/*
 * Lists blacklisted drivers or vehicles in pages of 20. A tab chooses which list is shown, and a
 * search box filters it by phone or by plate number. Tab changes, searches, clearing the box,
 * pull-to-refresh and the initial load all reset to page 1 and call getdata, while scrolling to
 * the end asks for the next page. The activity keeps pageIndex, searchType and keyword as shared
 * state that getdata reads for each request. Responses are checked against that state before they
 * touch the list.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.BlackAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.bean.BlackBean;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.util.KeyboardUtils;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能:黑名单
 */
public class BlackActivity extends BaseActivity {


    private NoCopyCutShareEditText searchEdit;
    private ImageView clearButton;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private BlackAdapter adapter;
    /**
     * The page to request next, starting at 1. Load-more raises it first, and failed loads roll it
     * back.
     */
    private int pageIndex = 1;
    /**
     * The current search text, sent as nameOrPhone or carPlateNum; it is empty when no search is
     * active.
     */
    private String keyword = "";
    /**
     * Rows gathered across pages. The list is cleared only when a page-1 response is accepted.
     */
    private final List<BlackBean.DataBean> blackList = new ArrayList<>();
    /**
     * 0 for the driver tab and 1 for the vehicle tab; the value decides both the URL and the
     * filter parameter.
     */
    private int searchType;

    @Override
    public int setBaseView() {
        return R.layout.activity_black;
    }

    @Override
    public String setTitleText() {
        return "黑名单";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabLayout tabLayout = findViewById(R.id.tab_black);
        searchEdit = findViewById(R.id.edt_search_black);
        clearButton = findViewById(R.id.imgv_clear_black);
        refreshLayout = findViewById(R.id.refresh_black);
        recyclerView = findViewById(R.id.rv_black);
        emptyText = findViewById(R.id.tv_nodata_black);

        searchEdit.setOnEditorActionListener(this::onSearchAction);
        clearButton.setOnClickListener(this::onClearClick);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only toggles the clear icon, and the search itself runs from the keyboard
                // action. When the box becomes empty, keyword resets and page 1 reloads without a
                // keyword.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    keyword = "";
                    pageIndex = 1;
                    getdata();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("司机"));
        tabLayout.addTab(tabLayout.newTab().setText("车辆"));
        //默认选择第一个
        tabLayout.getTabAt(0).select();
        // Selecting or reselecting a tab resets to page 1 of the chosen list and keeps the current
        // keyword.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabChanged(tab.getPosition());
            }

            private void onTabChanged(int type) {
                KeyboardUtils.hideKeyboard(BlackActivity.this, searchEdit);
                searchEdit.clearFocus();
                switch (type) {
                    case 0:
                        searchEdit.setHint("输入手机号搜索黑名单司机");
                        pageIndex = 1;
                        searchType = 0;
                        getdata();
                        break;
                    case 1:
                        searchEdit.setHint("输入车牌号搜索黑名单车辆");
                        pageIndex = 1;
                        searchType = 1;
                        getdata();
                        break;
                    default:
                        break;
                }
            }
        });
        adapter = new BlackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // With auto load-more on, reaching the end triggers onLoadMore, which raises pageIndex
        // before getdata reads it.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageIndex++;
                getdata();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageIndex = 1;
                getdata();
            }
        });
        getdata();
    }


    /**
     * Only the keyboard search action runs a query. The text is trimmed and upper-cased, so a
     * plate typed as abc12 is sent as ABC12.
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            KeyboardUtils.hideKeyboard(this, searchEdit);
            keyword = searchEdit.getText().toString().trim().toUpperCase() + "";
            pageIndex = 1;
            getdata();
            return true;
        }
        return false;
    }

    private void onClearClick(View view) {
        searchEdit.setText("");
        KeyboardUtils.hideKeyboard(this, searchEdit);
        keyword = "";
        pageIndex = 1;
        getdata();
    }

    /**
     * Builds and sends one page request from the current searchType, pageIndex and keyword. The
     * page and the tab are captured at send time, so the callbacks can tell whether the response
     * still matches what the screen shows.
     */
    private void getdata() {
        String url;
        if (searchType == 0) {
            url = "https://api.freight.example:8181/fr-rest/tBlacklist/getDriverBlacklist";
        } else {
            url = "https://api.freight.example:8181/fr-rest/tBlacklist/getCarBlacklist";
        }
        final int requestPage = pageIndex;
        final int requestType = searchType;
        ApiRequest myRequest = new ApiRequest(url) {

            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                // A failed load-more is rolled back only if no newer request has moved the page in
                // the meantime. For example, a failed request for page 3 returns pageIndex to 2,
                // so the next load-more asks for page 3 again.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
                if (null != refreshLayout) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both spinners are stopped whatever the outcome, since nothing records whether
                // this was a refresh or a load-more.
                if (null != refreshLayout) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any nonzero code rolls the page back under the same rule as a network error.
                    // This happens before the 503 check, so a 503 also restores pageIndex.
                    if (jsonObject.getInt("code") != 0 && requestPage > 1 && requestPage == pageIndex) {
                        pageIndex--;
                    }
                    // A 503 hands control to TokenDialog and skips the rest of the handling.
                    if (503 == jsonObject.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                        return;
                    }
                    if (jsonObject.getInt("code") == 0) {
                        BlackBean blackBean = new Gson().fromJson(response, BlackBean.class);
                        // Page 1 replaces the list and later pages append. A response for a page
                        // other than the current one is ignored.
                        if (requestPage != pageIndex || requestType != searchType) {
                            return;
                        }
                        // Page 1 replaces the rows. For example, two pages of 20 give 40 rows, and
                        // a refresh that returns 5 rows leaves 5.
                        if (requestPage == 1) {
                            blackList.clear();
                        }
                        blackList.addAll(blackBean.getData());
                        // An empty result hides the list and the refresh layout and shows the
                        // empty-state text instead.
                        if (blackList.size() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        // The adapter gets the shared list after every accepted page.
                        adapter.setNewData(blackList);
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtil.showToast(mContext, "登录状态失效，请重新登录");
                    } else {
                        String msg = jsonObject.getString("message") + "";
                        ToastUtil.showToast(mContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is treated like a failure and rolls back
                    // the page under the same rule.
                    if (requestPage > 1 && requestPage == pageIndex) {
                        pageIndex--;
                    }
                }
            }
        };
        // The request is built from the fields as they are now, which matches the requestPage and
        // requestType captured above.
        myRequest.addParam("pageIndex", pageIndex + "");
        myRequest.addParam("limit", "20");
        // Driver searches filter by nameOrPhone and vehicle searches by carPlateNum, both with the
        // same keyword.
        if (searchType == 0) {
            myRequest.addParam("nameOrPhone", keyword);
        } else {
            myRequest.addParam("carPlateNum", keyword);
        }
        myRequest.clicent();
    }
}
