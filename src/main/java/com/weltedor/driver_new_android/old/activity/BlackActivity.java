/*
 * Shows a paged blacklist of either drivers or vehicles, switched by two tabs, with a search box
 * that filters by the typed text. Every trigger (search action, clear button, emptied text, tab
 * tap, pull-to-refresh, load-more and the first call in onCreate) sets page, type or shaixuan and
 * then calls getdata, which reads those fields when it builds the request. The response callback
 * compares the page and type captured when the request was sent with the current ones, so a late
 * reply cannot overwrite rows for another tab or page. Rows build up in list, which is handed to
 * BlackAdapter after each accepted page.
 */
package com.weltedor.driver_new_android.old.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.adapter.BlackAdapter;
import com.weltedor.driver_new_android.old.bean.BlackBean;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;
import com.weltedor.driver_new_android.old.utils.TokenDialog;
import com.weltedor.driver_new_android.view.NoCopyCutShareEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 黑名单
 */
public class BlackActivity extends BaseActivity {
    //黑名单页面0司机1车辆
    private int type;
    /**
     * Page index sent as pageIndex, starting at 1. Load-more raises it before the request, and
     * getdata's callbacks lower it by one when that request fails.
     */
    private int page = 1;
    /**
     * Search filter sent to the server, stored trimmed and uppercased, where empty means no
     * filter. Switching tabs keeps it, so the same text is then sent under the other tab's
     * parameter.
     */
    private String shaixuan = "";

    private TwinklingRefreshLayout refreshBlack;
    private TextView tvNodataBlack;
    private RecyclerView rvBlack;
    private BlackAdapter adapter;
    /**
     * Rows shown so far, across all loaded pages of the current tab and filter.
     */
    private final List<BlackBean.DataBean> list = new ArrayList<>();
    private NoCopyCutShareEditText edtSearchBlack;
    private ImageView imgvClearBlack;

    @Override
    public String setTitleText() {
        return "黑名单";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TabLayout tabToheight = findViewById(R.id.tab_black);
        edtSearchBlack = findViewById(R.id.edt_search_black);
        imgvClearBlack = findViewById(R.id.imgv_clear_black);
        refreshBlack = findViewById(R.id.refresh_black);
        rvBlack = findViewById(R.id.rv_black);
        tvNodataBlack = findViewById(R.id.tv_nodata_black);

        edtSearchBlack.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                HiddenUtils.hideOneInputMethod(BlackActivity.this, edtSearchBlack);
                // Uppercasing means a typed plate such as "ab123" is sent as "AB123". Only getdata
                // reads this value, so it takes effect on the request made below, with page reset
                // to 1.
                shaixuan = "" + edtSearchBlack.getText().toString().trim().toUpperCase();
                page = 1;
                getdata();
                return true;
            }
            return false;
        });

        imgvClearBlack.setOnClickListener(view -> {
            edtSearchBlack.setText("");
            HiddenUtils.hideOneInputMethod(BlackActivity.this, edtSearchBlack);
            shaixuan = "";
            page = 1;
            getdata();
        });

        edtSearchBlack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the empty case fetches again. Typing just shows the clear button, and the
                // filter is applied when the search action is pressed, so deleting the text by
                // hand brings back the unfiltered list without pressing search.
                if (s.length() > 0) {
                    imgvClearBlack.setVisibility(View.VISIBLE);
                } else {
                    imgvClearBlack.setVisibility(View.GONE);
                    shaixuan = "";
                    page = 1;
                    getdata();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tabToheight.addTab(tabToheight.newTab().setText("司机"));
        tabToheight.addTab(tabToheight.newTab().setText("车辆"));
        // The first tab is selected before the listener is attached, so this does not fetch. The
        // first load comes from the getdata call at the end of onCreate, with type still at its
        // default 0.
        tabToheight.getTabAt(0).select();
        tabToheight.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected also reloads page 1, so it works as a
                // manual refresh.
                onTabSelect(tab.getPosition());
            }

            private void onTabSelect(int position) {
                HiddenUtils.hideOneInputMethod(BlackActivity.this, edtSearchBlack);
                edtSearchBlack.clearFocus();
                // Any position other than 0 and 1 changes nothing, and only two tabs are added
                // above.
                switch (position) {
                    case 0:
                        edtSearchBlack.setHint("输入手机号搜索黑名单司机");
                        page = 1;
                        type = 0;
                        getdata();
                        break;
                    case 1:
                        edtSearchBlack.setHint("输入车牌号搜索黑名单车辆");
                        page = 1;
                        type = 1;
                        getdata();
                        break;
                }
            }
        });
        adapter = new BlackAdapter();
        rvBlack.setLayoutManager(new LinearLayoutManager(BlackActivity.this));
        rvBlack.setAdapter(adapter);

        // With auto load-more on, scrolling to the end of the list asks for the next page through
        // onLoadMore below.
        refreshBlack.setAutoLoadMore(true);
        refreshBlack.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getdata();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page += 1;
                getdata();
            }
        });

        getdata();
    }

    private void getdata() {
        // The endpoint depends on type when the call is made: 0 reads the driver blacklist and any
        // other value reads the vehicle blacklist.
        String url = type == 0 ? "https://api.example:8181/fr-rest/tBlacklist/getDriverBlacklist"
                : "https://api.example:8181/fr-rest/tBlacklist/getCarBlacklist";
        // Captured so the callbacks can tell whether page or type changed while this request was
        // in flight, for example after a switch from the driver tab to the vehicle tab.
        final int requestPage = page;
        final int requestType = type;
        HttpUtils httpUtils = new HttpUtils(url) {
            @Override
            public void onError(Call call, Exception e, int id) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(mContext, R.string.wangluoyichang);
                // The load-more increment is undone only if nothing newer has moved page since. A
                // failed request for page 3 puts page back to 2, so the next load-more asks for 3
                // again, and page 1 is never lowered.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
                if (refreshBlack != null) {
                    refreshBlack.finishLoadmore();
                    refreshBlack.finishRefreshing();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Both loading indicators stop before parsing, so they end even when the body is
                // not valid JSON.
                if (refreshBlack != null) {
                    refreshBlack.finishLoadmore();
                    refreshBlack.finishRefreshing();
                }
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any non-zero code counts as a failure for paging and gets the same rollback
                    // as a network error.
                    if (jsonObject.getInt("code") != 0 && requestPage > 1 && requestPage == page) {
                        page--;
                    }
                    // Code 503 opens the token dialog, 501 shows a re-login toast, and any other
                    // non-zero code shows the server's message field.
                    if (503 == jsonObject.getInt("code")) {
                        TokenDialog.tokenShixiao(mContext, false);
                    } else if (jsonObject.getInt("code") == 0) {
                        BlackBean blackBean = new Gson().fromJson(response, BlackBean.class);
                        // Page 1 replaces the contents and later pages append. The same list
                        // instance is always handed to the adapter. A response for a page other
                        // than the current one is ignored.
                        if (requestPage != page || requestType != type) {
                            return;
                        }
                        if (requestPage == 1) {
                            list.clear();
                        }
                        list.addAll(blackBean.getData());
                        // Emptiness is judged on the accumulated list, so an empty later page
                        // leaves earlier rows visible. Only an empty first page shows the no-data
                        // text, and the refresh layout is hidden along with the list in that case.
                        if (list.size() == 0) {
                            tvNodataBlack.setVisibility(View.VISIBLE);
                            rvBlack.setVisibility(View.GONE);
                            refreshBlack.setVisibility(View.GONE);
                        } else {
                            tvNodataBlack.setVisibility(View.GONE);
                            rvBlack.setVisibility(View.VISIBLE);
                            refreshBlack.setVisibility(View.VISIBLE);
                        }
                        adapter.setNewData(list);
                    } else if (501 == jsonObject.getInt("code")) {
                        ToastUtils.showShortToast(mContext, "登录状态失效，请重新登录");
                    } else {
                        String message = "" + jsonObject.getString("message");
                        ToastUtils.showShortToast(mContext, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure, including a missing code field, lowers the page the same
                    // way a server error does.
                    if (requestPage > 1 && requestPage == page) {
                        page--;
                    }
                }

            }
        };
        //黑名单页面0司机1车辆
        httpUtils.addParam("pageIndex", "" + page);
        // Each request asks for twenty rows.
        httpUtils.addParam("limit", "20");
        // The filter is sent as nameOrPhone for drivers and as carPlateNum for vehicles, matching
        // the endpoint that type chose at the top.
        if (type == 0) {
            httpUtils.addParam("nameOrPhone", shaixuan);
        } else {
            httpUtils.addParam("carPlateNum", shaixuan);
        }

        httpUtils.clicent();
    }

}
