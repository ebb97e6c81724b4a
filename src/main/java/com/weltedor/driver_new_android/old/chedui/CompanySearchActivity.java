/*
 * Lets the user search companies by name and hands the picked one back to the caller. The search
 * button, the keyboard search action, the clear icon and the field becoming empty each call
 * search(). search() posts the trimmed text and replaces the contents of the list the adapter was
 * built with. Tapping a row returns its name and id with result code 12 and closes the screen.
 * Nothing is loaded when the screen opens.
 */
package com.weltedor.driver_new_android.old.chedui;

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
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.old.adapter.CompanySearchAdapter;
import com.weltedor.driver_new_android.old.bean.CompanySearchEntity;
import com.weltedor.driver_new_android.old.util.HttpUtils;
import com.weltedor.driver_new_android.old.util.OnItemClickListener;
import com.weltedor.driver_new_android.old.util.ToastUtils;
import com.weltedor.driver_new_android.old.utils.HiddenUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 根据公司名称搜索公司
 */
public class CompanySearchActivity extends BaseActivity {
    private TextView tvCancleCompany, tvSearchCompany;
    private EditText edtSearchCompany;
    private ImageView imgvClearCompany;
    private RecyclerView rvCompanySearch;
    /**
     * Created once and only cleared and refilled, never reassigned, because it is the object
     * passed to the adapter and indexed by the row-click handler.
     */
    private List<CompanySearchEntity.TCompanyListBean> list = new ArrayList<>();
    private CompanySearchAdapter companySearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.color_orange);
        tvCancleCompany = findViewById(R.id.tv_cancle_company);
        edtSearchCompany = findViewById(R.id.edt_search_company);
        imgvClearCompany = findViewById(R.id.imgv_clear_company);
        tvSearchCompany = findViewById(R.id.tv_search_company);
        rvCompanySearch = findViewById(R.id.rv_company_search);
        rvCompanySearch.setLayoutManager(new LinearLayoutManager(CompanySearchActivity.this));

        tvCancleCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller a result code other than 12, so its
                // company filter stays as it was.
                finish();
            }
        });
        tvSearchCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiddenUtils.hideOneInputMethod(CompanySearchActivity.this, edtSearchCompany);
                search();
            }
        });

        edtSearchCompany.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HiddenUtils.hideOneInputMethod(CompanySearchActivity.this, edtSearchCompany);
                    search();
                    return true;
                }

                return false;
            }
        });
        imgvClearCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearchCompany.setText("");
                HiddenUtils.hideOneInputMethod(CompanySearchActivity.this, edtSearchCompany);
                search();
            }
        });
        edtSearchCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text only shows the clear icon and waits for an explicit search.
                // Emptying the field, by deleting or by setText(""), reloads the list with an
                // empty companyName parameter.
                if (s.length() > 0) {
                    imgvClearCompany.setVisibility(View.VISIBLE);
                } else {
                    imgvClearCompany.setVisibility(View.GONE);
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        companySearchAdapter = new CompanySearchAdapter(list, CompanySearchActivity.this);
        rvCompanySearch.setAdapter(companySearchAdapter);
        companySearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Concatenating with "" turns a null name or id into the text "null" rather than a
                // null extra. The caller reads both extras in onActivityResult for request code
                // 11.
                Intent intent = new Intent();
                intent.putExtra("companyName", "" + list.get(position).getCompanyName());
                intent.putExtra("companyId", "" + list.get(position).getCompanyId());
                setResult(12, intent);
                finish();
            }
        });
    }


    /**
     * Sends the field's text, trimmed, as companyName, so text of only spaces searches the same as
     * an empty field.
     */
    private void search() {
        HttpUtils http = new HttpUtils("https://api.fleet-service.example:8181/fr-rest/tFleet/getCompanyList") {
            @Override
            public void onError(Call call, Exception e, int id2) {
                MyApplication.mSVProgressHUDHide();
                ToastUtils.showShortToast(CompanySearchActivity.this.mContext, R.string.wangluoyichang);
            }

            @Override
            public void onResponse(String response, int id2) {
                MyApplication.mSVProgressHUDHide();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        CompanySearchEntity entity = new Gson().fromJson(response, CompanySearchEntity.class);
                        // The copy is taken before list.clear(). If getTCompanyList() returns
                        // null, the ArrayList constructor throws, the catch shows a toast, and the
                        // previous results stay on screen.
                        List<CompanySearchEntity.TCompanyListBean> companies = new ArrayList<>(entity.getTCompanyList());
                        list.clear();
                        list.addAll(companies);
                        // notifyDataSetChanged redraws every row, since the whole contents of the
                        // list have been replaced.
                        companySearchAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(CompanySearchActivity.this.mContext, "" + jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure shows the same string resource as a network failure in
                    // onError.
                    ToastUtils.showShortToast(CompanySearchActivity.this.mContext, R.string.wangluoyichang);
                }
            }
        };
        http.addParam("companyName", edtSearchCompany.getText().toString().trim());
        http.clicent();
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public int setBaseView() {
        // BaseActivity hook returning the layout whose view ids onCreate looks up.
        return R.layout.activity_company_search;
    }

    @Override
    public String setTitleText() {
        return null;
    }
}
