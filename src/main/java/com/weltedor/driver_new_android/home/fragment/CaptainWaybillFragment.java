/*
 * Hosts two swipeable pages, the waybill tab at index 0 and the commission tab at index 1, under a
 * pair of radio buttons. Tapping a button moves the pager to its page, and a page change checks
 * the matching button, so the two controls stay in step whichever one the user uses.
 */
package com.weltedor.driver_new_android.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeRadioGroup;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.commission.fragment.CommissionTabFragment;
import com.weltedor.driver_new_android.home.activity.MainActivity;
import com.weltedor.driver_new_android.waybill.fragment.WaybillTabFragment;
import com.weltedor.tools.adapter.FragmentPagerAdapter;
import com.weltedor.tools.base.BaseFragment;
import com.weltedor.tools.widget.layout.NestedViewPager;

/**
 * desc  : 车队长运单 Fragment
 */
public class CaptainWaybillFragment extends BaseFragment<MainActivity>
        implements ViewPager.OnPageChangeListener {

    public static CaptainWaybillFragment newInstance() {
        return new CaptainWaybillFragment();
    }

    private ShapeRadioGroup mRgFunctionArea;
    private NestedViewPager mViRootLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_captain_waybill;
    }

    @Override
    protected void initView() {
        mRgFunctionArea = (ShapeRadioGroup) findViewById(R.id.rg_function_area);
        mViRootLayout = (NestedViewPager) findViewById(R.id.vi_root_layout);
        setOnClickListener(R.id.rb_waybill_tag, R.id.rb_commission_tag);
        FragmentPagerAdapter<BaseFragment<?>> pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(WaybillTabFragment.newInstance());
        // The add order fixes the indexes that onClick and onPageSelected hard-code: waybill at 0,
        // commission at 1.
        pagerAdapter.addFragment(CommissionTabFragment.newInstance());
        mViRootLayout.setAdapter(pagerAdapter);
        mViRootLayout.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter and this fragment's page listener on destroy, so the pager drops
        // its references to the pages and to this fragment.
        mViRootLayout.setAdapter(null);
        mViRootLayout.removeOnPageChangeListener(this);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void setTitleBarImmersion() {
        // ImmersionBar sizes the placeholder view vi_status_bar to the status bar height, so the
        // content starts below it.
        ImmersionBar.setStatusBarView(this, findViewById(R.id.vi_status_bar));
    }

    @Override
    public void onClick(View v) {
        int viewIdTag = v.getId();
        if (viewIdTag == R.id.rb_waybill_tag) {
            mViRootLayout.setCurrentItem(0);
        } else if (viewIdTag == R.id.rb_commission_tag) {
            mViRootLayout.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any position above 0 checks the commission button: selecting page 1 checks
        // rb_commission_tag, page 0 checks rb_waybill_tag.
        mRgFunctionArea.check(position > 0 ? R.id.rb_commission_tag : R.id.rb_waybill_tag);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
