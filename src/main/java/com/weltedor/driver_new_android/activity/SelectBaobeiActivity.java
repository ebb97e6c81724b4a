/*
 * Shows a pageable, searchable list of banks loaded from a remote endpoint and returns the user's
 * pick to the caller. Every search path (typing, the keyboard search key, the clear icon,
 * pull-to-refresh) resets pageNum to 1 before calling loadBankList, while scrolling to the end
 * raises it. The shared bankList is replaced on page 1 and appended to on later pages. requestSeq
 * tags each request so only the latest reply changes the list. The choice goes back through
 * setResult with "id" and "name" extras, either from a listed bank or from the typed text when
 * nothing matches.
 */
package com.weltedor.driver_new_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.SearchAdapter;
import com.weltedor.driver_new_android.bean.BankBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择开户行
 */
public class SelectBaobeiActivity extends BaseActivity {

    private TextView emptyHint;
    private Button settingButton;
    private EditText searchEdit;
    private ImageView clearImage;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Backing list shared by the adapter and item clicks; adapter positions index straight into
     * it.
     */
    private final List<BankBean.Bank> bankList = new ArrayList<>();
    private SearchAdapter searchAdapter;
    /**
     * 1-based page number sent with each request; onLoadMore raises it before the call and a
     * failed call lowers it back.
     */
    private int pageNum = 1;
    /**
     * Raised by each loadBankList call so the callbacks can tell whether a newer request has since
     * been issued.
     */
    private int requestSeq = 0;

    private void loadBankList(String searchText) {
        // Captured per request. For example, typing two characters quickly issues requests 1 and
        // 2, and the reply to 1 is then ignored because requestSeq is already 2.
        final int seq = ++requestSeq;
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tBankPlat/getBankList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResToast(SelectBaobeiActivity.this,R.string.wangluoyichang);
                // Spinners are stopped even for stale replies.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                // The page step is undone only for the latest request past page 1, so a failed
                // load-more is retried at the same page.
                if (seq == requestSeq && pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }

                // A newer search has started, so this reply must not be mixed into bankList.
                if (seq != requestSeq) {
                    return;
                }
                BankBean bankBean = new Gson().fromJson(response, BankBean.class);
                if (bankBean.getCode() == 0) {
                    // Page 1 replaces the list and later pages append. For example, page 2 adds up
                    // to 20 more rows after the first 20.
                    if (pageNum == 1) {
                        bankList.clear();
                    }
                    bankList.addAll(bankBean.getData());
                    searchAdapter.setNewData(bankList);
                    // With nothing to show, the hint and the button that accepts the typed name as
                    // a custom bank appear instead of an empty list.
                    if (bankList.size() == 0) {
                        settingButton.setVisibility(View.VISIBLE);
                        emptyHint.setVisibility(View.VISIBLE);
                    } else {
                        settingButton.setVisibility(View.GONE);
                        emptyHint.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(SelectBaobeiActivity.this, bankBean.getMessage() + "");
                }
            }
        };

        apiRequest.addParam("pageNum", pageNum + "");
        apiRequest.addParam("pageSize", "20");
        apiRequest.addParam("keyword", searchText);
        apiRequest.clicent();
    }

    private void onClearClick(View v) {
        KeyboardUtils.hideKeyboard(this, searchEdit);
        // Clearing the text also fires onTextChanged, which starts its own load; the call below
        // then becomes the newest request and the earlier reply is dropped.
        searchEdit.setText("");
        searchEdit.clearFocus();
        clearImage.setVisibility(View.GONE);
        pageNum = 1;
        loadBankList("");
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchEdit.clearFocus();
            // Empties the visible list at once so old results don't linger while the new search is
            // in flight.
            bankList.clear();
            searchAdapter.notifyDataSetChanged();
            KeyboardUtils.hideKeyboard(this, searchEdit);
            String key = searchEdit.getText().toString().trim();
            pageNum = 1;
            loadBankList(key);
            return true;
        }
        return false;
    }

    private void onBankItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent();
        // Concatenating with "" makes each extra a String, whatever the getter's type.
        intent.putExtra("id", "" + bankList.get(position).getBank_id());
        intent.putExtra("name", "" + bankList.get(position).getBank_short_name());
        // The caller reads these extras back under result code 518.
        setResult(518, intent);
        finish();
    }

    private void onConfirmClick(View v) {
        String customBankName = searchEdit.getText().toString().trim();
        // Only a non-blank trimmed name is returned; a blank field leaves the screen open.
        if (!TextUtils.isEmpty(customBankName)) {
            Intent intent = new Intent();
            // An empty id marks a name the user typed rather than one picked from the list.
            intent.putExtra("id", "");
            intent.putExtra("name", searchEdit.getText().toString().trim());
            setResult(518, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView recyclerView = findViewById(R.id.rv_select);
        clearImage = findViewById(R.id.imgv_close_name);
        searchEdit = findViewById(R.id.edt_seatch_name);
        refreshLayout = findViewById(R.id.refresh_select);
        emptyHint = findViewById(R.id.tv_hint_hang);
        settingButton = findViewById(R.id.bt_setting_hang);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Initial load with no keyword.
        loadBankList("");

        clearImage.setOnClickListener(this::onClearClick);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    clearImage.setVisibility(View.GONE);
                }
                // Each keystroke restarts the search from page 1 with the trimmed text, so results
                // follow the field as it changes.
                pageNum = 1;
                loadBankList(searchEdit.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEdit.setOnEditorActionListener(this::onSearchAction);

        searchAdapter = new SearchAdapter();
        recyclerView.setAdapter(searchAdapter);
        // 开启自动加载功能
        refreshLayout.setAutoLoadMore(true);
        // 监听下拉刷新、上拉加载
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page with the current keyword; onError steps the
                // page back if the request fails.
                pageNum = pageNum + 1;
                loadBankList(searchEdit.getText().toString().trim());
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                loadBankList(searchEdit.getText().toString().trim());
            }
        });

        searchAdapter.setOnItemClickListener(this::onBankItemClick);

        settingButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_select_baobei;
    }

    @Override
    public String setTitleText() {
        return "选择开户行";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
