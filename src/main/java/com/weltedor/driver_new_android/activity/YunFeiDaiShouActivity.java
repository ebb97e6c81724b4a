/*
 * Shows a two-tab screen, with a SlidingTabLayout over a ViewPager whose pages are two fragments.
 * onCreate fills the fragments and titles lists in matching order, gives them to the inner
 * FragmentPagerAdapter, and then links the tab strip to the pager. The adapter reads the
 * activity's fragments list directly but keeps its own reference to the titles list, so both lists
 * must have the same length and order.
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
import com.weltedor.driver_new_android.fragment.ShoukuanIsMyFragment;
import com.weltedor.driver_new_android.fragment.ShezhiShoukuanFragment;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class YunFeiDaiShouActivity extends BaseActivity {

    @Override
    public int setBaseView() {
        return R.layout.activity_yunfei_daishou;
    }

    @Override
    public String setTitleText() {
        return "运费代收";
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    /**
     * The pager's pages; the fragment at index i is shown under titles.get(i).
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SlidingTabLayout tabYunfeiDaishou = findViewById(R.id.tab_yunfei_daishou);
        ViewPager vpYunfeiDaishou = findViewById(R.id.vp_yunfei_daishou);
        ShezhiShoukuanFragment setPayeeFragment = new ShezhiShoukuanFragment();
        fragments.add(setPayeeFragment);
        ShoukuanIsMyFragment payeeInfoFragment = new ShoukuanIsMyFragment();
        fragments.add(payeeInfoFragment);
        // Titles are reset before the two entries are added, so getPageTitle sees indexes 0 and 1,
        // matching the two fragments added above.
        titles.clear();
        titles.add("设置收款人");
        titles.add("我是收款人");
        vpYunfeiDaishou.setAdapter(new YunFeiPagerAdapter(getSupportFragmentManager(), titles));
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        tabYunfeiDaishou.setViewPager(vpYunfeiDaishou);

    }

    /**
     * A non-static inner class, so getCount and getItem can read the activity's fragments list.
     */
    private class YunFeiPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles;

        public YunFeiPagerAdapter(FragmentManager supportFragmentManager, List<String> titles) {
            super(supportFragmentManager);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // The count comes from fragments, not titles, so getPageTitle throws
            // IndexOutOfBoundsException if titles is ever shorter.
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
