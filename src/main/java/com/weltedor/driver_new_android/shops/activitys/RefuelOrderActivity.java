/*
 * Shows refuel orders in five swipeable tabs, each a RefuelOrderListFragment for one order status,
 * with a TabLayout linked to the pager. A back button finishes the activity.
 */
package com.weltedor.driver_new_android.shops.activitys;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.CustomPagerAdapter;
import com.weltedor.driver_new_android.shops.fragments.RefuelOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class RefuelOrderActivity extends BaseActivity {
    @BindView(R.id.refuel_order_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.refuel_order_view_pager)
    ViewPager mViewPager;
    @Override
    protected void initView() {
        // titles[i] labels the tab whose fragment gets status[i]. For example, tab 0 "全部" (all)
        // uses status 4, and tab 1 "待付款" (awaiting payment) uses 0. The loop count of 5 must match
        // both arrays.
        String[] titles = new String[]{"全部", "待付款", "已付款", "已退款", "已取消"};
        int[] status = new int[]{4, 0, 1, 3, 2};
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            fragmentList.add(RefuelOrderListFragment.getInstance(status[i]));
        }
        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        // With 5 pages, a limit of 4 keeps every other page alive from any position; from page 0,
        // pages 1 through 4 are retained.
        mViewPager.setOffscreenPageLimit(4); // 防止销毁
        mViewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the tabs are created from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_refuel_order;
    }


    @OnClick(R.id.refuel_order_go_back)
    public void onViewClicked() {
        finish();
    }
}
