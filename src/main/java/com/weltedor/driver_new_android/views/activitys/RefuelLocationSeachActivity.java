/*
 * Lets the user look up a place by keyword and hands the chosen place back to the calling screen.
 * Text in the search box passes the character and 16-length filters. It reaches search() either
 * from the keyboard's search key or from the search button. search() sends an asynchronous AMap
 * input-tips request, and the answer arrives in onGetInputtips, which filters the tips and loads
 * them into the list adapter. Tapping a row returns that Tip under the extra "locationdata" with
 * RESULT_CODE and closes the screen. The back button closes it without a result.
 */
package com.weltedor.driver_new_android.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.utils.EditFilterUtil;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.RefuelLocationSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 类描述：搜索定位
 * 项目名称：com.weltedor.driver_new_android.views.activitys
 */
public class RefuelLocationSeachActivity extends BaseActivity implements Inputtips.InputtipsListener {
    /**
     * Result code given to setResult when a place is picked; the caller checks it to know the
     * returned intent carries a Tip.
     */
    public final static int RESULT_CODE = 20;//返回码
    @BindView(R.id.refuel_pay_go_back)
    ImageView refuelPayGoBack;// 返回
    @BindView(R.id.refuel_list_search_icon)
    ImageView refuelListSearchIcon;// 搜索图标
    @BindView(R.id.refuel_list_search_edt)
    EditText refuelListSearchEdt;// 搜索框
    @BindView(R.id.refuel_list_search_edt_clear)
    ImageView refuelListSearchEdtClear;// 清除
    @BindView(R.id.refuel_list_search_but)
    TextView refuelListSearchBut;// 搜索
    @BindView(R.id.refuel_list_recycler_view)
    RecyclerView refuelListRecyclerView;// 列表

    //适配器
    private RefuelLocationSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through the generated
        // RefuelLocationSeachActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refuel_loc_select;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new RefuelLocationSearchAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, which is the filtered list last set
                // in onGetInputtips.
                Tip item = adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("locationdata", item);
                RefuelLocationSeachActivity.this.setResult(RESULT_CODE, intent);
                finish();
            }
        });
        refuelListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refuelListRecyclerView.setAdapter(adapter);
        //只允许输入字母、数字、下划线、连字符及汉字
        InputFilter inputFilter = EditFilterUtil.getInputFilter(mContext, "输入格式为中文+英文大小写", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+");
        //限制输入的长度16位
        InputFilter lengthFilter = new InputFilter.LengthFilter(16);
        // Filters run in array order, so the pattern filter sees each edit before the 16-character
        // length filter does.
        refuelListSearchEdt.setFilters(new InputFilter[]{inputFilter, lengthFilter});
        refuelListSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SingleClick
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH 为键盘的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only text starts no search, and the method falls through
                    // to return true, consuming the action. Non-blank text hides the keyboard,
                    // searches and returns false, leaving the action unconsumed.
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        hideKeyboard();
                        String searchContent = v.getText().toString().trim();
                        search(searchContent);
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.refuel_list_search_edt_clear, R.id.refuel_list_search_but, R.id.refuel_pay_go_back})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refuel_list_search_edt_clear://清除按钮
                refuelListSearchEdt.setText("");
                break;
            case R.id.refuel_list_search_but://搜索
                // Unlike the keyboard path, the button searches with no emptiness check, so an
                // empty keyword can be sent.
                String searchContent = refuelListSearchEdt.getText().toString().trim();
                search(searchContent);
                break;
            case R.id.refuel_pay_go_back:
                // Closes without calling setResult, so the caller receives no location extra.
                mActivity.finish();
                break;
        }
    }

    /**
     * 搜索
     *
     * @param search 搜索内容
     */
    protected void search(String search) {
        InputtipsQuery inputtipsQuery = new InputtipsQuery(search, "");
        Inputtips inputTips = new Inputtips(this, inputtipsQuery);
        inputTips.setInputtipsListener(this);
        // A new Inputtips object is built for each search, and its result comes back later through
        // onGetInputtips because this activity is registered as its listener.
        inputTips.requestInputtipsAsyn();
    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only tips with a point, a nonzero latitude and longitude, and a non-empty address are
        // kept. For example, a tip at latitude 0 or with an empty address is dropped even on
        // success. setNewData then replaces the previous results as a whole.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<Tip> tipList1 = new ArrayList<>();
            for (Tip o : tipList) {
                LatLonPoint point = o.getPoint();
                if (point != null) {
                    if (point.getLatitude() != 0 && point.getLongitude() != 0 && !TextUtils.isEmpty(o.getAddress())) {
                        tipList1.add(o);
                    }
                }
            }
            adapter.setNewData(tipList1);
        } else {
            // Codes 1801 to 1899 show the network-check message; any other failure shows the raw
            // code.
            if (rCode > 1800 && rCode < 1900) {
                ToastUtils.show("请先检查网络状况是否良好");
            } else {
                ToastUtils.show("错误码" + rCode);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hiding needs the focused view's window token, so nothing happens when no view has focus.
        if (mActivity.getCurrentFocus() == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
