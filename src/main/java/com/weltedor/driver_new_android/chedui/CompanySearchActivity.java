/*
 * Lets the user search companies by name and hand one back to the calling screen. Four triggers
 * call searchCompany: the search button, the keyboard search action, the clear icon, and the field
 * becoming empty. searchCompany sends the trimmed field text as companyName. On a code 0 response
 * it refills the companies list that the adapter displays. Tapping a row returns that company's
 * name and id with result code 12 and closes the screen.
 */
package com.weltedor.driver_new_android.chedui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.CompanySearchAdapter;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.bean.CompanySearchEntity;
import com.weltedor.driver_new_android.util.ApiRequest;
import com.weltedor.driver_new_android.util.OnItemClickListener;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.driver_new_android.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 公司搜索
 */
public class CompanySearchActivity extends BaseActivity {


    private TextView cancelText;
    private EditText searchEdit;
    private ImageView clearImage;
    private TextView searchText;
    private RecyclerView recyclerView;
    private CompanySearchAdapter adapter;
    /**
     * The adapter is given this same list instance, so it is only ever cleared and refilled in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<CompanySearchEntity.TCompanyListBean> companies = new ArrayList<>();


    @Override
    public int setBaseView() {
        return R.layout.activity_company_search;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.color_orange);
        cancelText = (TextView) findViewById(R.id.tv_cancle_company);
        searchEdit = (EditText) findViewById(R.id.edt_search_company);
        clearImage = (ImageView) findViewById(R.id.imgv_clear_company);
        searchText = (TextView) findViewById(R.id.tv_search_company);
        recyclerView = (RecyclerView) findViewById(R.id.rv_company_search);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //点击取消 关闭界面
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //点击搜索 搜索
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the result list.
                KeyboardUtils.hideKeyboard(CompanySearchActivity.this, searchEdit);
                searchCompany();
            }
        });

        //点击键盘中的 确定 按钮  搜索
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action is handled and consumed by returning true; any other
                // action returns false so the editor's default behaviour still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(CompanySearchActivity.this, searchEdit);
                    searchCompany();
                    return true;
                }
                return false;

            }
        });


        //点击清空删除图标  清空
        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search then runs with an empty companyName.
                searchEdit.setText("");
                KeyboardUtils.hideKeyboard(CompanySearchActivity.this, searchEdit);
                searchCompany();
            }
        });


        //监听搜索框输入
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear icon and searches with an empty companyName, so
                // deleting the last character by hand refreshes the list just as the clear icon
                // does.
                if (s.length() > 0) {
                    //输入的时候 显示删除图标
                    clearImage.setVisibility(View.VISIBLE);

                } else {
                    //输入为空后 隐藏删除图标 搜索空数据
                    clearImage.setVisibility(View.GONE);
                    searchCompany();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //为recyclerView添加适配器
        adapter = new CompanySearchAdapter(companies, this);
        recyclerView.setAdapter(adapter);
        //点击列表中的item 设置公司id和公司名称
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                // Both values are turned into strings by concatenation with an empty string, and
                // the caller reads them from the result intent under companyName and companyId
                // with result code 12.
                intent.putExtra("companyName", "" + companies.get(position).getCompanyName());
                intent.putExtra("companyId", "" + companies.get(position).getCompanyId());
                setResult(12, intent);
                finish();
            }
        });
    }


    //查询列表
    private void searchCompany() {
        // dismissLoading is called on error and on every response before any parsing.
        ApiRequest apiRequest = new ApiRequest("https://driver.freight.example:8181/fr-rest/tFleet/getCompanyList") {
            @Override
            public void onError(Call call, Exception e, int i) {
                MyApplication.dismissLoading();
                ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String s, int i) {
                MyApplication.dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code 0 counts as success; any other code shows the server's message
                    // field as a toast.
                    if (jsonObject.getInt("code") == 0) {
                        CompanySearchEntity companyListResponse = new Gson().fromJson(s, CompanySearchEntity.class);
                        // The new list is copied out before companies is cleared, so if parsing or
                        // reading the list throws, the previous results stay on screen and the
                        // catch shows the network error text.
                        List<CompanySearchEntity.TCompanyListBean> found = new ArrayList<>(companyListResponse.getTCompanyList());
                        companies.clear();
                        companies.addAll(found);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(mContext,"" + jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToastRes(mContext, R.string.wangluoyichang);
                }
            }
        };
        // The field is trimmed, so input made only of spaces is sent as an empty name.
        apiRequest.addParam("companyName", searchEdit.getText().toString().trim());
        apiRequest.clicent();
    }

    @Override
    public boolean showTitle() {
        return false;
    }
}
