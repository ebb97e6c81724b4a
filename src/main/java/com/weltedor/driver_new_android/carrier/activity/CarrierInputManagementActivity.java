/*
 * Hosts a tabbed page of five list fragments for carrier input management, with a SlidingTabLayout
 * linked to a NestedViewPager. The first tab shows a waybill list, and the other four show batch
 * lists, each created with a status code. When a refresh event of type 1014 arrives, updateData
 * refreshes the waybill list at once, flags every batch list to force a refresh, and can switch to
 * the tab index the event carries.
 */
package com.weltedor.driver_new_android.carrier.activity;

import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.carrier.fragment.CarrierInputManageBatchListFragment;
import com.weltedor.driver_new_android.carrier.fragment.CarrierInputManageWaybillListFragment;
import com.weltedor.tools.activity.NormalActivity;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.eventbus.RefreshDataEvent;
import com.weltedor.tools.widget.layout.NestedViewPager;

/**
 * 承运商：进项管理
 */
public class CarrierInputManagementActivity extends NormalActivity {

    private SlidingTabLayout mStlContentIndicator;
    private NestedViewPager mVpContentView;

    private FragmentPagerAdapter<BaseFragment<?>> mPagerAdapter;

    @Override
    protected int rootLayoutId() {
        return R.layout.activity_carrier_input_management;
    }

    @Override
    protected boolean isUseInternalRefreshLayout() {
        return false;
    }

    @Override
    protected void initView() {
        setPageTitle("进项管理");
        mStlContentIndicator = findViewById(R.id.stl_content_indicator);
        mVpContentView = findViewById(R.id.vp_content_view);
        initViewPager();
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Tab order is pager position: 0 is the waybill list, and 1 to 4 are batch lists with
        // codes 1, 2, 4 and 3, so a tab's position and its status code differ.
        mPagerAdapter = new FragmentPagerAdapter<>(getCurrentActivity());
        mPagerAdapter.addFragment(CarrierInputManageWaybillListFragment.newInstance(), "待申请");
        mPagerAdapter.addFragment(CarrierInputManageBatchListFragment.newInstance(1), "审核中");
        mPagerAdapter.addFragment(CarrierInputManageBatchListFragment.newInstance(2), "待完结");
        mPagerAdapter.addFragment(CarrierInputManageBatchListFragment.newInstance(4), "已完结");
        mPagerAdapter.addFragment(CarrierInputManageBatchListFragment.newInstance(3), "已驳回");
        mVpContentView.setAdapter(mPagerAdapter);
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        mStlContentIndicator.setViewPager(mVpContentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter once the page is destroyed, so the pager stops holding the
        // fragments.
        mVpContentView.setAdapter(null);
    }

    @Override
    public void updateData(RefreshDataEvent event) {
        if (event.getEventType() == 1014) {
            // Visits every page: the waybill list reloads now, while batch lists are only flagged
            // for a forced refresh.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                BaseFragment<?> fragment = mPagerAdapter.getItem(i);
                if (fragment instanceof CarrierInputManageWaybillListFragment) {
                    ((CarrierInputManageWaybillListFragment) fragment).refreshData();
                }
                if (fragment instanceof CarrierInputManageBatchListFragment) {
                    ((CarrierInputManageBatchListFragment) fragment).setForceRefresh(true);
                }
            }
            Object obj = event.getObj();
            if (obj != null) {
                // The event object is cast to int, so it must be an Integer, and it is read as a
                // pager position.
                int pagerIndex = (int) obj;
                // Example: an object of 2 selects the third tab, the batch list with code 2;
                // values of 5 or more are ignored.
                if (pagerIndex < mPagerAdapter.getCount()) {
                    mVpContentView.setCurrentItem(pagerIndex);
                }
            }
        }
    }
}
