/*
 * Shows the user's part orders in six tabs, one PartOrderListFragment per status code 0 to 5, held
 * in a ViewPager that the TabLayout follows. The back arrow is bound through @OnClick and finishes
 * the screen.
 */
package com.weltedor.driver_new_android.shops.activitys;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.shops.adapter.OrderPagerAdapter;
import com.weltedor.driver_new_android.shops.fragments.PartOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class PartOrderActivity extends BaseActivity {
    @BindView(R.id.refuel_order_tab_layout) TabLayout mTabLayout;
    @BindView(R.id.refuel_order_view_pager) ViewPager mViewPager;

    @Override
    protected void initView() {
        String[] tabTitle = {"待支付", "支付中", "已取消", "待安装", "已完成", "全部"};
        // status[i] goes to the tab titled tabTitle[i]; the loop runs over status, so both arrays
        // must keep the same length.
        int[] status = {0, 1, 2, 3, 4, 5};
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < status.length; i++) {
            list.add(PartOrderListFragment.getInstance(status[i]));
        }
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), list, tabTitle);
        // With six pages, a limit of 5 on each side keeps every fragment alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        // The tab labels come from the titles given to the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.refuel_order_go_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_part_order;
    }
}
