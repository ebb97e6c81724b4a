/*
 * Shows a full-size image gallery by filling a ViewPager, through AdapterHuidan, with the string
 * list passed under the big_pic extra.
 */
package com.weltedor.driver_new_android.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.weltedor.driver_new_android.old.BaseActivity;
import com.weltedor.driver_new_android.R;
import com.weltedor.driver_new_android.adapter.AdapterHuidan;

import java.util.ArrayList;

/**
 * 功能:  大图
 */
public class BigPicActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = findViewById(R.id.vp_big_pic);
        try {
            // Nothing is loaded when the intent has no extras. Any exception while reading the
            // list or building the adapter is only logged, and the pager is left without images.
            if (null != getIntent().getExtras()) {
                ArrayList<String> bigPicList = getIntent().getStringArrayListExtra("big_pic");
                AdapterHuidan adapter = new AdapterHuidan(bigPicList, mContext);
                viewPager.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String setTitleText() {
        return "查看大图";
    }

    @Override
    public boolean showTitle() {
        return true;
    }
}
