/*
 * Screen for managing vehicle-driver bindings, showing three CarUseAuditListFragment tabs
 * (auditing, agreed, rejected) in a NestedViewPager linked to a SlidingTabLayout. A plate-number
 * filter can be passed in through start or entered in VehicleDialog. It is kept in mCarPlateNumber
 * and exposed through getCarPlateNumber. Confirming the dialog or pressing search calls
 * refreshAllData. The title-bar button opens CarBindDriverDialog, and after an update the screen
 * switches to the bound tab and refreshes.
 */
package com.weltedor.driver_new_android.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.authentication.dialog.CarBindDriverDialog;
import com.weltedor.driver_new_android.authentication.fragment.CarUseAuditListFragment;
import com.weltedor.driver_new_android.dialog.VehicleDialog;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseActivity;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.util.DataUtils;
import com.weltedor.tools.util.OtherUtils;
import com.weltedor.tools.util.WindowUtils;
import com.weltedor.tools.widget.layout.NestedViewPager;
import com.weltedor.tools.widget.view.DrawableTextView;

public class CarUseAuditListActivity extends NormalActivity {

    /**
     * Intent extra key shared by start and initCreate; when started without a plate, a null value
     * is stored under it.
     */
    private static final String KEY_CAR_PLATE_NUMBER = "carPlateNumber";

    private SlidingTabLayout mStlContentIndicator;

    ///////////////////////////////////////////////// 搜索组件 /////////////////////////////////////////

    private DrawableTextView mTvSearchCarPlateNum;
    private ShapeTextView mTvBindDriver;

    ///////////////////////////////////////////////// 内容区域 /////////////////////////////////////////

    private NestedViewPager mViRootLayout;
    /**
     * Tab order (0 pending, 1 bound, 2 rejected) is fixed by initViewPager and relied on by
     * setCurrentTab(1) in onClick.
     */
    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;

    private VehicleDialog mVehicleDialog;
    private String mCarPlateNumber;

    public static void start(BaseActivity activity) {
        // Starts the screen with no plate filter.
        start(activity, null);
    }

    public static void start(BaseActivity baseActivity, String carPlateNumber) {
        Intent intent = new Intent(baseActivity, CarUseAuditListActivity.class);
        intent.putExtra(KEY_CAR_PLATE_NUMBER, carPlateNumber);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_car_use_audit_list;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        setPageTitle("绑定关系管理");
        setPageBackground(R.color.c_f2f2f2);

        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mTvSearchCarPlateNum = findViewById(R.id.tv_search_car_plate_num);
        mViRootLayout = findViewById(R.id.vi_root_layout);

        setOnClickListener(R.id.tv_search_car_plate_num,
                R.id.tv_start_search);

        // Confirming the dialog replaces the filter, shows it in the search field and refreshes
        // the tabs immediately, without needing the search button.
        mVehicleDialog = new VehicleDialog.Builder(getContext(), "请输入车辆号牌")
                .okClickListener(number -> {
                    mCarPlateNumber = number;
                    mTvSearchCarPlateNum.setText(number);
                    refreshAllData();
                }).create();
        mVehicleDialog.setRequired(false);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // Uses mTvSearchCarPlateNum assigned in initView, and builds the pager only after the
        // plate has been read; a blank plate leaves the field's default text.
        mCarPlateNumber = getString(KEY_CAR_PLATE_NUMBER);
        if (!DataUtils.isNullString(mCarPlateNumber)) {
            mTvSearchCarPlateNum.setText(mCarPlateNumber);
        }
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消 ViewPager 适配器的引用
        mViRootLayout.setAdapter(null);
    }

    @Override
    protected void configTitleBarRightButton(LinearLayout layout) {
        int padding = WindowUtils.dp2px(getContext(), 15);
        // The button is created in code with the activity as its listener, so onClick recognises
        // it by reference instead of by view id.
        mTvBindDriver = createTextButton(padding, padding, this);
        mTvBindDriver.setText("新增绑定");
        mTvBindDriver.setTextColor(OtherUtils.formatColorRes(getContext(), R.color.c_main_text_color));
        addButton(layout, mTvBindDriver, LinearLayout.LayoutParams.WRAP_CONTENT, true);
    }

    public String getCarPlateNumber() {
        return mCarPlateNumber;
    }

    /**
     * 刷新数据
     */
    public void refreshAllData() {
        // Visits every tab, but only calls refreshData on fragments that report isLoading() and
        // are CarUseAuditListFragment instances; all others are skipped.
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            BaseFragment<?> fragment = mPagerAdapter.getItem(i);
            if (fragment.isLoading()) {
                if (fragment instanceof CarUseAuditListFragment) {
                    ((CarUseAuditListFragment) fragment).refreshData();
                }
            }
        }
    }

    private void initViewPager() {
        // mPagerAdapter stays null until this runs, so refreshAllData must not be reached before
        // initViewPager.
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(CarUseAuditListFragment.newInstance(CarUseAuditListFragment.AUDIT_STATE_AUDITING), "待审核");
        mPagerAdapter.addFragment(CarUseAuditListFragment.newInstance(CarUseAuditListFragment.AUDIT_STATE_AGREED), "已绑定");
        mPagerAdapter.addFragment(CarUseAuditListFragment.newInstance(CarUseAuditListFragment.AUDIT_STATE_REJECT), "已拒绝");

        mViRootLayout.setAdapter(mPagerAdapter);
        // The indicator builds its tabs from the pager's adapter, so the adapter is attached
        // first.
        mStlContentIndicator.setViewPager(mViRootLayout);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvBindDriver) {
            CarBindDriverDialog.Builder dialog = new CarBindDriverDialog.Builder(getCurrentActivity(), 0);
            // Jumps to index 1, the 已绑定 tab added second in initViewPager, and then refreshes the
            // tabs.
            dialog.setOnUpdateDataListener(() -> {
                mStlContentIndicator.setCurrentTab(1);
                refreshAllData();
            });
            dialog.show();
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_search_car_plate_num) {
            mVehicleDialog.show();
        } else if (viewId == R.id.tv_start_search) {
            refreshAllData();
        }
    }
}
