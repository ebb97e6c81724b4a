/*
 * Lets the user type a place name and asks the AMap input tips service for matching places. It
 * lists those that have coordinates and an address, and returns the tapped one to the caller. A
 * search starts from the keyboard's search action or from the search button. searchTips sends an
 * asynchronous query, and onGetInputtips then fills the adapter or shows a toast. Tapping a row
 * puts the Tip under "locationdata" in an intent, sets RESULT_CODE_LOCATION and finishes.
 */
package com.weltedor.driver_new_android.shops.activitys;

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

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.app.MyApplication;
import com.weltedor.tools.utils.ToastUtil;
import com.weltedor.tools.aop.SingleClick;
import com.weltedor.driver_new_android.util.InputFilterFactory;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.adapter.RefuelLocationSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefuelLocationSeachActivity extends BaseActivity implements Inputtips.InputtipsListener {

    /**
     * Result code set together with the "locationdata" extra when a row is tapped.
     */
    public static final int RESULT_CODE_LOCATION = 20;
    private RefuelLocationSearchAdapter adapter;
    @BindView(R.id.refuel_pay_go_back)
    ImageView refuelPayGoBack;
    @BindView(R.id.refuel_list_search_icon)
    ImageView refuelListSearchIcon;
    @BindView(R.id.refuel_list_search_edt)
    EditText refuelListSearchEdt;
    @BindView(R.id.refuel_list_search_edt_clear)
    ImageView refuelListSearchEdtClear;
    @BindView(R.id.refuel_list_search_but)
    TextView refuelListSearchBut;
    @BindView(R.id.refuel_list_recycler_view)
    RecyclerView refuelListRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new RefuelLocationSearchAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the field adapter rather than the shadowing parameter. The listener
                // was set on that same adapter, so position indexes its current data.
                Tip tip = RefuelLocationSeachActivity.this.adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("locationdata", tip);
                RefuelLocationSeachActivity.this.setResult(RESULT_CODE_LOCATION, intent);
                RefuelLocationSeachActivity.this.finish();
            }
        });
        refuelListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refuelListRecyclerView.setAdapter(adapter);
        // Text is limited by a filter built from this pattern (letters, digits, underscore, hyphen
        // and CJK ideographs) with its message, and by a 16-character cap.
        refuelListSearchEdt.setFilters(new InputFilter[]{InputFilterFactory.create(mContext,
                "输入格式为中文+英文大小写", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5]+"),
                new InputFilter.LengthFilter(16)});

        refuelListSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SingleClick
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-blank text starts a query, and it returns false.
                // Every other action, and search with blank text, returns true, which consumes the
                // event without doing anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText().toString().trim())) {
                    hideSoftKeyboard();
                    String trim = v.getText().toString().trim();
                    searchTips(trim);
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Returns early when nothing has focus, since the window token is taken from the focused view.
     */
    private void hideSoftKeyboard() {
        if (mActivity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refuel_loc_select;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only rCode 1000 uses the list. Codes 1801 to 1899 show a toast asking the user to check
        // the network, and any other code is shown in a toast as "错误码" plus the number.
        if (rCode == 1000) {
            final List<Tip> data = new ArrayList<>();
            for (Tip tip : tipList
            ) {
                LatLonPoint point = tip.getPoint();
                // Keeps only tips with non-zero latitude and longitude and a non-empty address.
                // For example, a tip at latitude 0 with longitude 116.4 is dropped, as is one with
                // a blank address.
                if (point != null && point.getLatitude() != 0 && point.getLongitude() != 0 && !TextUtils.isEmpty(tip.getAddress())) {
                    data.add(tip);
                }
            }
            // Replaces the whole list, so a result where every tip is filtered out empties it.
            adapter.setNewData(data);
        } else if (rCode > 1800 && rCode < 1900) {
            ToastUtil.showToast(MyApplication.getInstance(), "请先检查网络状况是否良好");
        } else {
            ToastUtil.showToast(MyApplication.getInstance(), "错误码" + rCode);
        }

    }


    @SingleClick
    @OnClick({R.id.refuel_pay_go_back, R.id.refuel_list_search_edt_clear, R.id.refuel_list_search_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refuel_pay_go_back:
                mActivity.finish();
                break;
            case R.id.refuel_list_search_edt_clear:
                // Clearing the text leaves the listed results in place.
                refuelListSearchEdt.setText("");
                break;
            case R.id.refuel_list_search_but:
                // The button sends the trimmed text without the blank check used on the keyboard
                // path.
                String trim = refuelListSearchEdt.getText().toString().trim();
                searchTips(trim);
                break;
        }
    }

    /**
     * Each call builds a new query and a new Inputtips for the text. Results arrive asynchronously
     * in onGetInputtips on this activity.
     */
    protected void searchTips(String trim) {
        InputtipsQuery inputquery = new InputtipsQuery(trim, "");
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }
}
