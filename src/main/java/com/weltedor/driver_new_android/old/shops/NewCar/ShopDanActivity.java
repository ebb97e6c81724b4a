/*
 * Hosts four ShopListFragment pages in a ViewPager with a linked TabLayout, plus a back image that
 * finishes the activity. Each page is created with its index 0–3 as the status argument. Every
 * page also gets the same content string, read from the launching intent's "content" extra and
 * left as "" when the extra is absent.
 */
package com.weltedor.driver_new_android.old.shops.NewCar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.customViews.tablayout.TabLayout;
import com.weltedor.driver_new_android.old.shops.adapter.CustomPagerAdapter;
import com.weltedor.driver_new_android.old.shops.fragments.ShopListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopDanActivity extends BaseActivity {


    private ImageView imgvBackShopdan;
    private TabLayout tabLayout;
    private ViewPager pager;

    private String contents="";

    @Override
    public int setBaseView() {
        return R.layout.activity_shop_dan;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBarColor(R.color.white);
        imgvBackShopdan = findViewById(R.id.imgv_back_shopdan);
        tabLayout = findViewById(R.id.tab_layout);
        pager = findViewById(R.id.pager);

        imgvBackShopdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // contents stays "" when the extra is missing, so this code never hands null to the
        // fragments.
        if (getIntent().getStringExtra("content")!=null){
            contents=getIntent().getStringExtra("content");
        }
        initFragment();


    }

    private void initFragment() {

        String[] title = new String[]{"待成团", "已成团", "已核销","我的车辆"};
        // Parallel to title: entry i is the status of the page labelled title[i], so both arrays
        // must keep the same length and order.
        int[] orderstatus = new int[]{0, 1, 2,3};
        List<Fragment> fraList = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            fraList.add(ShopListFragment.getInstance(orderstatus[i],contents));
        }
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fraList, title);
        // With four pages, a limit of 3 keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(pager);




    }


}
