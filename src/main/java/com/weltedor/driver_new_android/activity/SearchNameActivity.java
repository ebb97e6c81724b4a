/*
 * Lets the user search a remote dictionary of goods names and send the chosen entry back to the
 * calling screen. onCreate wires the views and runs an empty-keyword query at once. The search
 * action and the clear icon both empty the shared result list and call queryByName again.
 * queryByName numbers each request so that only the newest response fills the list. Tapping a row
 * returns the entry's name and value through the activity result and closes the screen.
 */
package com.weltedor.driver_new_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.XinxiSearchAdapter;
import com.weltedor.driver_new_android.bean.DicListBean;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchNameActivity extends BaseActivity {

    private ImageView closeImage;
    private EditText searchEdit;
    private RecyclerView resultList;
    /**
     * Shared by the adapter and the row click handler. Callers clear it before each query and
     * responses only append to it, so skipping the clear would pile old results under new ones.
     */
    private final List<DicListBean.DicItem> dicList = new ArrayList<>();
    private XinxiSearchAdapter resultAdapter;
    /**
     * Id of the most recently issued request; queryByName raises it, and each response compares
     * its own id against it.
     */
    private int latestQuery;

    private void queryByName(String keyword) {
        // Example: two searches in quick succession get ids 1 and 2; when response 1 arrives
        // latestQuery is already 2, so it is dropped and only response 2 fills the list.
        final int queryId = ++latestQuery;
        ApiRequest apiRequest = new ApiRequest("https://api.example:8181/fr-rest/tDicSpecs/getDicByName") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showResToast(SearchNameActivity.this, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id) {
                if (queryId != latestQuery) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    // A code of 0 means success; any other code shows the server's message
                    // instead.
                    if (json.getInt("code") == 0) {
                        DicListBean bean = new Gson().fromJson(json.toString(), DicListBean.class);

                        // When data is null the list and adapter stay as the caller left them,
                        // which is empty after a clear.
                        if (bean.getData() != null) {
                            // An empty result shows a toast but still falls through to rebuild the
                            // adapter, so the list shows no rows.
                            if (bean.getData().size() == 0) {
                                ToastUtil.showToast(SearchNameActivity.this, "抱歉，未搜到该货物，您可联系客服添加该货物。");
                            } else {
                                dicList.addAll(bean.getData());
                            }

                            // A new adapter is built and its click listener attached on every
                            // successful response, over the same dicList instance.
                            resultAdapter = new XinxiSearchAdapter(dicList);
                            resultList.setAdapter(resultAdapter);
                            resultAdapter.setOnItemClickListener((adapter, view, position) -> {
                                KeyboardUtils.hideKeyboard(SearchNameActivity.this, searchEdit);
                                Intent intent = new Intent();
                                // The position indexes dicList directly, which is valid because
                                // the adapter was built on this same list.
                                intent.putExtra("name", dicList.get(position).getDicName());
                                intent.putExtra("id", dicList.get(position).getDicValue());
                                // Result code 409 carries the entry's display name as "name" and
                                // its value as "id".
                                setResult(409, intent);
                                finish();
                            });

                        }
                    } else {
                        ToastUtil.showToast(SearchNameActivity.this, "" + json.getString("message"));
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, so the list stays as it was.
                    e.printStackTrace();
                }


            }
        };
        // The keyword may be empty; the first load and a cleared search both send an empty string.
        apiRequest.addParam("dicName", keyword);
        apiRequest.clicent();
    }

    /**
     * Called through the generated binding class, which attaches it to the back button.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.base_activity_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_search_name;
    }

    @Override
    public String setTitleText() {
        return "货物名称";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        closeImage = findViewById(R.id.imgv_close_name);
        searchEdit = findViewById(R.id.edt_seatch_name);
        resultList = findViewById(R.id.rv_search);
        resultList.setLayoutManager(new LinearLayoutManager(this));

        closeImage.setOnClickListener(this::clearSearch);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field holds text.
                if (charSequence.length() > 0) {
                    closeImage.setVisibility(View.VISIBLE);
                } else {
                    closeImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled; returning false for any other action leaves
            // it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEdit.clearFocus();
                // Clearing and notifying before the request empties the visible list at once. The
                // adapter is null until the first successful response, hence the check.
                dicList.clear();
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
                KeyboardUtils.hideKeyboard(SearchNameActivity.this, searchEdit);
                queryByName(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });

        queryByName("");
    }

    /**
     * Does what the search action does with an empty keyword, and also resets the text, focus and
     * clear icon.
     */
    private void clearSearch(View view) {
        KeyboardUtils.hideKeyboard(this, searchEdit);
        searchEdit.setText("");
        searchEdit.clearFocus();
        closeImage.setVisibility(View.GONE);
        dicList.clear();
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
        queryByName("");
    }
}
