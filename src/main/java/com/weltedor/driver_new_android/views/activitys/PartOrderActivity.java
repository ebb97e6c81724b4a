/*
 * Shows part orders as six swipeable pages with matching tabs, each page a PartOrderListFragment
 * built from an index 0 to 5. initLayout supplies the layout, and initView wires the fragments,
 * adapter, pager and tabs in that order. The back button closes the screen.
 */
package com.weltedor.driver_new_android.views.activitys;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.views.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.views.adapter.CustomPagerAdapter;
import com.weltedor.driver_new_android.views.fragments.PartOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class PartOrderActivity extends BaseActivity {

    @BindView(R.id.refuel_order_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.refuel_order_view_pager)
    ViewPager mViewPager;

    @Override
    protected void initView() {
        // titles and key are parallel arrays and must keep the same length and order, because the
        // i-th title labels the fragment built from key[i].
        String[] titles = {"待支付", "支付中", "已取消", "待安装", "已完成", "全部"};
        int key[] = {0, 1, 2, 3, 4, 5};
        List<Fragment> fragmentList = new ArrayList<>();
        for (int key2 : key) {
            fragmentList.add(PartOrderListFragment.getInstance(key2));
        }
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        // With six pages, a limit of 5 keeps every other page alive once created, so switching
        // tabs does not rebuild the lists.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        // Placed after setAdapter so the pager already holds its pages when the tabs attach to it.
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
