/*
 * Hosts four ShopListFragment pages in a ViewPager linked to the TabLayout, one per tab title.
 * Each fragment is created with its index-matching type from 0 to 3 and the same content string.
 * That string comes from the "content" extra and is empty when the extra is absent. The back image
 * closes the screen.
 */
package com.weltedor.driver_new_android.shops.NewCar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.shops.adapter.CustomPagerAdapter;
import com.weltedor.driver_new_android.shops.fragments.ShopListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopDanActivity extends BaseActivity {
    private ImageView imgvBackShopdan;
    private TabLayout tabLayout;
    private ViewPager pager;
    private String contents="";

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_shop_dan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        imgvBackShopdan=(ImageView) findViewById(R.id.imgv_back_shopdan);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        pager = (ViewPager)findViewById(R.id.pager);
        imgvBackShopdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null for a missing key, so the null check keeps contents at its
        // empty default.
        if(getIntent().getStringExtra("content")!=null){
            contents=getIntent().getStringExtra("content");
        }
        // titles and types are matched by index, and the loop below assumes exactly four of each.
        String[] titles = {"待成团","已成团","已核销","我的车辆"};
        int types[]={0,1,2,3};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i <4; i++) {
            fragments.add(ShopListFragment.getInstance(types[i],contents));
        }
        CustomPagerAdapter adapter = new CustomPagerAdapter(
                getSupportFragmentManager(), fragments,titles);
        // With four pages, a limit of 3 keeps every other page alive, so switching tabs never
        // tears down a fragment.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);
    }
}
