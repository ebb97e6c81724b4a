/*
 * Finds a driver by name or phone number and adds that driver to a fleet. The search button and
 * the keyboard search action both check that the input is not empty. They trim and upper-case it
 * into mDriverInfo, then call startSearchDriver with the fleet id. A StatusLayout shows the idle
 * hint, loading, empty and failure states, each with a retry that repeats the last submitted
 * query, and it hides when results arrive. Tapping add on a result checks the blacklist flag and
 * fleet membership before a join request, and a successful join closes the page.
 */
package com.weltedor.driver_new_android.fleet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fleet.adapter.DriverSearchResultListAdapter;
import com.weltedor.driver_new_android.fleet.bean.CarsAndDriversBean;
import com.weltedor.driver_new_android.fleet.bean.SelectDriverForPhoneDataBean;
import com.weltedor.driver_new_android.fleet.request.JoinFleetRequest;
import com.weltedor.driver_new_android.fleet.request.SelectDriverForPhoneRequest;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.GsonUtils;
import com.weltedor.tools.util.net.NetUtils;
import com.weltedor.tools.util.net.listener.OnCompatibleResponseListener;
import com.weltedor.tools.util.toast.Mode;
import com.weltedor.tools.util.toast.ToastUtils;
import com.weltedor.tools.watcher.DefaultTextWatcher;
import com.weltedor.tools.widget.layout.StatusLayout;
import com.weltedor.tools.widget.view.ClearEditText;

import java.util.List;

/**
 * 搜索司机界面
 */
public class FleetSearchDriverActivity extends NormalActivity {

    public static final int FINISH_PAGE = 101010;

    /**
     * Opens the search for one fleet and passes the id under KEY_FLEET_ID, which initCreate reads.
     */
    public static void start(BaseActivity activity, String fleetId) {
        Intent intent = new Intent(activity, FleetSearchDriverActivity.class);
        intent.putExtra(KEY_FLEET_ID, fleetId);
        activity.startActivity(intent);
    }

    private static final String KEY_FLEET_ID = "fleetId";
    /**
     * 司机信息（姓名或手机号）
     */
    private String mDriverInfo;
    private String mFleetId;
    private ClearEditText mEtDriverInfo;
    private StatusLayout mSlStatusLayout;
    private RecyclerView mRvDriverSearchResultList;
    private DriverSearchResultListAdapter mListAdapter;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_search_driver;
    }

    @Override
    protected int titleBarStyle() {
        return TITLE_BAR_WHITE_STYLE;
    }

    @Override
    protected void initView() {
        setPageTitle("搜索司机成员");

        mEtDriverInfo = (ClearEditText) findViewById(R.id.et_driver_info);
        mSlStatusLayout = (StatusLayout) findViewById(R.id.sl_status_layout);
        mRvDriverSearchResultList = (RecyclerView) findViewById(R.id.rv_driver_search_result_list);

        setOnClickListener(R.id.btn_start_search_driver);

        //键盘搜索按钮监听
        mEtDriverInfo.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled. Empty input warns and returns true. Valid input
            // hides the keyboard, saves the query and searches, then still falls through to return
            // false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (DataUtils.isNullString(mEtDriverInfo.getText())) {
                    ToastUtils.show(Mode.WARN, "请输入司机姓名或手机号");
                    return true;
                }
                hideKeyboard(mEtDriverInfo);
                // Normalises the query, so " abc " is sent as "ABC".
                mDriverInfo = mEtDriverInfo.getText().toString().trim().toUpperCase();
                startSearchDriver();
            }
            return false;
        });
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        mFleetId = getString(KEY_FLEET_ID);
        // initList uses the RecyclerView found in initView, so this step needs initView to have
        // run first.
        initList();

        mSlStatusLayout.setHint("搜索结果将在这里展示").resetRetryBtn().show(StatusLayout.NORMAL);
        mEtDriverInfo.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit while the status layout is visible resets it to the idle hint, so an
                // old "no such driver" or error text never sits under new input. When results are
                // shown the layout is hidden, and edits leave it alone.
                if (mSlStatusLayout.isShow()) {
                    mSlStatusLayout.setHint("搜索结果将在这里展示").resetRetryBtn().show(StatusLayout.NORMAL);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSlStatusLayout.release();
    }

    private void initList() {
        mRvDriverSearchResultList.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new DriverSearchResultListAdapter();
        mRvDriverSearchResultList.setAdapter(mListAdapter);

        mListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Taps on the row image do nothing.
                case R.id.imgv_search_item:
                    break;
                case R.id.bt_add_driver_item:
                    CarsAndDriversBean carsAndDriversBean = mListAdapter.getData().get(position);
                    // A flag of 0 lets the add go ahead, and any other value shows the server's
                    // blacklist message instead. A non-empty fleet driver id means the driver is
                    // already a member, so only a tip is shown and no request is sent.
                    if (carsAndDriversBean.getDriverIsBlacklist() == 0) {
                        if (!DataUtils.isNullString(carsAndDriversBean.getFleetDriverId())) {
                            ToastUtils.show(Mode.TIPS, "该司机已加入您的车队");
                        } else {
                            NetUtils.getInstance().startRequest(new JoinFleetRequest(getActivity(),
                                            carsAndDriversBean.getDriverId(), mFleetId),
                                    getLoadingDialog(),
                                    (message, result) -> {
                                        ToastUtils.show(Mode.SUCCESS, message);
                                        // On success the server message is shown and the page
                                        // closes, and the result value is ignored.
                                        finish();
                                    });

                        }
                    } else {
                        ToastUtils.show(Mode.ERROR, carsAndDriversBean.getDriverBlacklistMessage());
                    }
                    break;
            }

        });
    }

    /**
     * 开始搜索司机
     */
    private void startSearchDriver() {
        // Shows the loading state before the request, so a retry from the empty or error state
        // also shows progress.
        mSlStatusLayout.setHint("正在搜索...").resetRetryBtn().show(StatusLayout.LOADING);
        NetUtils.getInstance().startRequest(new SelectDriverForPhoneRequest(getActivity(), mFleetId, mDriverInfo),
                new OnCompatibleResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        List<CarsAndDriversBean> carsAndDrivers = GsonUtils.format(response, SelectDriverForPhoneDataBean.class).getResult().getCarsAndDrivers();
                        // Results hide the status layout and replace the adapter data. No results
                        // shows a hint whose retry repeats the same mDriverInfo, even if the text
                        // has changed since then.
                        if (carsAndDrivers.size() > 0) {
                            mSlStatusLayout.hide();
                            mListAdapter.setNewData(carsAndDrivers);
                        } else {
                            mSlStatusLayout.setHint("不存在该司机")
                                    .setRetryBtnText("重新搜索")
                                    .setOnRetryListener(statusLayout -> startSearchDriver())
                                    .show(StatusLayout.NORMAL);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Shows the failure message from the response listener as the hint, with a
                        // retry that sends the last submitted query again.
                        mSlStatusLayout.setHint(message)
                                .setRetryBtnText("重试")
                                .setOnRetryListener(statusLayout -> startSearchDriver())
                                .show(StatusLayout.NORMAL);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Uses the same empty check and normalising as the keyboard path, but does not hide the
        // keyboard.
        if (v.getId() == R.id.btn_start_search_driver) {
            if (DataUtils.isNullString(mEtDriverInfo.getText())) {
                ToastUtils.show(Mode.WARN, "请输入司机姓名或手机号");
            } else {
                mDriverInfo = mEtDriverInfo.getText().toString().trim().toUpperCase();
                startSearchDriver();
            }
        }
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }
}
