/*
 * Shows the agreement screen as two tabs over a ViewPager, each holding a MyXieYiFragment built
 * for one type. The tabs are labelled "待签署" and "已签署".
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.fragment.MyXieYiFragment;
import com.weltedor.driver_new_android.old.shops.adapter.CustomPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyXieyiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabLayout tabLayout = findViewById(R.id.tab_my_xieyi);
        ViewPager viewPager = findViewById(R.id.vp_my_xieyi);
        String[] namesArr = new String[]{"待签署", "已签署"};
        // The two arrays pair by index: type 1 goes with the first name and type 2 with the
        // second, so reordering one means reordering the other.
        int[] typeArr = new int[]{1, 2};
        List<Fragment> fragments = new ArrayList<>();
        for (int type : typeArr) {
            fragments.add(MyXieYiFragment.newInstance(type));
        }
        CustomPagerAdapter orderPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments,namesArr);
        // With only two pages, a limit of 1 keeps both fragments alive while either is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(orderPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_my_xieyi;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "我的协议";
    }
}
