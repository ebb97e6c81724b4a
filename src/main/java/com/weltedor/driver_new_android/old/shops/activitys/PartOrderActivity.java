/*
 * Shows part orders in six tabs, one PartOrderListFragment per type 0 to 5, paged by a ViewPager
 * and linked to a TabLayout. The back view reaches onViewClicked through @OnClick, and that method
 * closes the screen.
 */
package com.weltedor.driver_new_android.old.shops.activitys;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.shops.activitys.base.BaseActivity;
import com.weltedor.driver_new_android.old.shops.adapter.CustomPagerAdapter;
import com.weltedor.driver_new_android.old.shops.fragments.PartOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class PartOrderActivity extends BaseActivity {

    @BindView(R.id.refuel_order_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.refuel_order_view_pager)
    ViewPager mViewPager;


    @Override
    protected void initView() {

        // The titles and types are index-aligned, so tab i shows strings[i] over the fragment for
        // types[i]; the loop bound of 6 must match both array lengths.
        String[] strings = new String[]{"待支付","支付中","已取消","待安装","已完成","全部"};
        int[] types = new int[]{0,1,2,3,4,5};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            fragments.add(PartOrderListFragment.getInstance(types[i]));
        }
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, strings);
        // A limit of 5 keeps the other five pages alive, so none of the six fragments is destroyed
        // when tabs change.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_part_order;
    }

    @OnClick(R.id.refuel_order_go_back)
    public void onViewClicked() {
        finish();
    }
}
