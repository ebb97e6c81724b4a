/*
 * Withdrawal screen with four tabbed pages. Each page is a TiDanFragment that gets the xinxi_ti
 * value from the launching intent and its own page index as the string argument "type". A pager
 * adapter serves these prebuilt fragments, and the sliding tab bar takes its titles from mTitles
 * in the same order.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.fragment.TiDanFragment;

import java.util.ArrayList;
import java.util.List;

public class TiDanActivity extends BaseActivity {
    private SlidingTabLayout tabTiDan;
    private ViewPager vpTiDan;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Passed unchanged to every page; it stays 0 when the intent has no extras or lacks the key.
     */
    private int xinxi_ti = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabTiDan = findViewById(R.id.tab_ti_dan);
        vpTiDan = findViewById(R.id.vp_ti_dan);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            xinxi_ti = getIntent().getIntExtra("xinxi_ti", 0);
        }
        // Builds four pages. The count must match the four titles below, because getCount uses the
        // fragment list while getPageTitle indexes the title list.
        for (int i = 0; i < 4; i++) {
            TiDanFragment tiDanFragment = new TiDanFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("xinxi_ti", xinxi_ti);
            // The index becomes the type string, so the third tab gets "2".
            bundle.putString("type", i + "");
            tiDanFragment.setArguments(bundle);
            mFragments.add(tiDanFragment);
        }

        mTitles.clear();
        mTitles.add("待提现");
        mTitles.add("提现中");
        mTitles.add("已提现");
        mTitles.add("提现失败");
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mTitles);
        vpTiDan.setAdapter(mAdapter);
        // Must follow setAdapter because the tab bar reads its pages and titles from the pager's
        // adapter.
        tabTiDan.setViewPager(vpTiDan);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_ti_dan;
    }

    @Override
    public String setTitleText() {
        return "提现";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * Returns the fragments built in onCreate from mFragments instead of creating them in getItem.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
