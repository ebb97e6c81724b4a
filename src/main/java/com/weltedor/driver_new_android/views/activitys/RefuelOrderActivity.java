/*
 * Shows refuel orders in five swipeable tabs, each holding a RefuelOrderListFragment for one order
 * status. The back button closes the screen.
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
import com.weltedor.driver_new_android.views.fragments.RefuelOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class RefuelOrderActivity extends BaseActivity{

  @BindView(R.id.refuel_order_tab_layout)
  TabLayout mTabLayout;//tablayout
  @BindView(R.id.refuel_order_view_pager)
  ViewPager mViewPager;//viewpager

  @Override
  protected int initLayout() {
    return R.layout.activity_refuel_order;
  }

  @Override
  protected void initView() {
    String []title={"全部","待付款","已付款","已退款","已取消"};
    // The arrays pair by index: tab i shows title[i] and gets a fragment built with status[i], so
    // the first tab gets status 4. The loop bound of 5 must match both array lengths.
    int []status ={4,0,1,3,2};//1 已支付， 0未支付
    List<Fragment> fragments=new ArrayList<>();
    for(int i=0;i<5;i++){
      fragments.add(RefuelOrderListFragment.getInstance(status[i]));
    }
    CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, title);
    // With five pages, a limit of 4 keeps every fragment alive, so switching tabs does not rebuild
    // them.
    mViewPager.setOffscreenPageLimit(4);
    mViewPager.setAdapter(adapter);
    mTabLayout.setupWithViewPager(mViewPager);
  }

  @OnClick(R.id.refuel_order_go_back)
  public void onViewClicked() {
    finish();
  }
}
